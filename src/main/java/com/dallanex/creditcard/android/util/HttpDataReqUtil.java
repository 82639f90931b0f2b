package com.dallanex.creditcard.android.util;

import com.dallanex.creditcard.android.KeyHelper;
import com.dallanex.creditcard.android.RsaEncryptor;
import com.dallanex.creditcard.android.RpidGenerator;
import com.dallanex.creditcard.android.AppLog;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class HttpDataReqUtil
{
  /**
   * Sends the object's toString() form as the plaintext payload.
   */
  public static ArrayList<BasicNameValuePair> getReqPairs(String functionCode, Object requestData)
  {
    return getReqPairs(functionCode, requestData.toString());
  }

  /**
   * Builds funCode, rpid, secretKey and secretData pairs; returns null if encrypting the payload
   * fails.
   */
  private static ArrayList<BasicNameValuePair> getReqPairs(String functionCode, String requestData) {
    ArrayList reqPairs = new ArrayList();
    reqPairs.add(new BasicNameValuePair("funCode", functionCode));
    String rpid = RpidGenerator.generate();
    reqPairs.add(new BasicNameValuePair("rpid", rpid));
    // the session key is sent encrypted with the server's RSA public key
    String secretKey = KeyHelper.generateKey();
    String encedSecretKey = RsaEncryptor.encrypt(secretKey, "30819F300D06092A2C54489674C0F70B585B73CFD19BAD83D094EC473BAE0456F485C7D6147B678E9E477AB1C36A74E18E807EF9EE2B7886DA164AAA04F496B790E842AE685BB175086B97756A041660C2486FF05AE9253F50B9449CBC4EA35300CAF4F3F800E7E664ED3F6BAB3F1CDBF2C84E73A67AC0E4C6010FAA659985EF15DB43AE0C90DCD57F519738C927506C96544F2D582170996209290AD17555D5E5BF");
    reqPairs.add(new BasicNameValuePair("secretKey", encedSecretKey));
    try {
      // The payload is encoded as GBK before encryption, so the server must decode it with the
      // same charset.
      byte[] EncrResult = KeyHelper.encrypt(requestData.getBytes("GBK"), secretKey.getBytes());
      String secretData = KeyHelper.encode(EncrResult);
      reqPairs.add(new BasicNameValuePair("secretData", secretData));
    } catch (Exception e) {
      AppLog.error("HttpPairUtil", "请求参数加密明文错误:");
      e.printStackTrace();
      return null;
    }
    return reqPairs;
  }

  /**
   * Joins entries as key=value pairs separated by "&" in the map's iteration order. An empty map
   * makes substring(0, -1) throw.
   */
  public static ArrayList<BasicNameValuePair> getReqPairs(String functionCode, Map<String, String> requestData)
  {
    StringBuilder rq = new StringBuilder();
    try {
      for (Map.Entry entry : requestData.entrySet()) {
        String key = (String)entry.getKey();
        String value = (String)entry.getValue();
        rq.append(key).append("=").append(value).append("&");
      }
    } catch (Exception e) {
      AppLog.error("HttpDataReqUtil", "请求参数组装明文错误:");
      e.printStackTrace();
      return null;
    }

    // Drops the trailing "&", e.g. "a=1&b=2&" becomes "a=1&b=2".
    return getReqPairs(functionCode, rq.substring(0, rq.length() - 1));
  }

  /**
   * Each row must be a {key, value} pair; any row of another length makes the whole call return
   * null. An empty array throws at the final substring.
   */
  public static ArrayList<BasicNameValuePair> getReqPairs(String functionCode, String[][] requestData)
  {
    StringBuilder rq = new StringBuilder();
    try {
      for (int i = 0; i < requestData.length; i++) {
        if (requestData[i].length != 2) {
          return null;
        }
        rq.append(requestData[i][0]).append("=").append(requestData[i][1]).append("&");
      }
    } catch (Exception e) {
      AppLog.error("HttpDataReqUtil", "请求参数组装明文错误:");
      e.printStackTrace();
      return null;
    }
    return getReqPairs(functionCode, rq.substring(0, rq.length() - 1));
  }
}
