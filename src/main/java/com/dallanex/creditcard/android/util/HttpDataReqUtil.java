/*
 * Builds the form pairs for an encrypted request: function code, a fresh rpid, a new session key
 * encrypted with a fixed RSA public key, and the payload encrypted under that session key and
 * encoded. The public overloads turn their payload into one string, "k=v&k=v" for maps and pair
 * arrays, and pass it to the private builder. Every failure path returns null instead of a partial
 * list.
 */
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
  public static ArrayList<BasicNameValuePair> getReqPairs(String functionCode, Object requestData)
  {
    // Because toString() is typed String, this call resolves to the private String overload, not
    // back to this method.
    return getReqPairs(functionCode, requestData.toString());
  }

  private static ArrayList<BasicNameValuePair> getReqPairs(String functionCode, String requestData) {
    ArrayList reqPairs = new ArrayList();
    reqPairs.add(new BasicNameValuePair("funCode", functionCode));
    // A new rpid and a new session key are generated on every call.
    String rpid = RpidGenerator.generate();
    reqPairs.add(new BasicNameValuePair("rpid", rpid));
    // the session key is sent encrypted with the server's RSA public key
    String secretKey = KeyHelper.generateKey();
    String encedSecretKey = RsaEncryptor.encrypt(secretKey, "30819F300D06092A70B54031E9A031A96CCC1F394CC77BF31FE7C5A9A4F39511EB428EE53A9A2ED04B4109ACC9CAA90E307CFC33F93599931FB782A1DB3D12AF4EE4FD054E46BE44EED8EE11450FCA93C1B868A4967188772CBF1BD16DF1E5EF3432679D3D03E465E3BEDCE7E49B56DFE2F50096EBCD3E257C0C10BEE6D64A652701056F0FFD1F48DDF0945FDE43F122F6985913C8C01C454671AA6EDCFBBFD782EB");
    reqPairs.add(new BasicNameValuePair("secretKey", encedSecretKey));
    try {
      // The plaintext is encoded as GBK before encryption, while the key bytes use the platform
      // default charset. Any exception returns null, so a list without secretData is never
      // returned.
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

  public static ArrayList<BasicNameValuePair> getReqPairs(String functionCode, Map<String, String> requestData)
  {
    StringBuilder rq = new StringBuilder();
    try {
      for (Map.Entry<String, String> entry : requestData.entrySet()) {
        String key = entry.getKey();
        String value = entry.getValue();
        // Pairs follow the map's iteration order, and a null value is appended as the text "null".
        // For example, {a=1, b=2} builds "a=1&b=2&", and the trailing "&" is cut below.
        rq.append(key).append("=").append(value).append("&");
      }
    } catch (Exception e) {
      AppLog.error("HttpDataReqUtil", "请求参数组装明文错误:");
      e.printStackTrace();
      return null;
    }

    // With an empty map, rq is empty and substring(0, -1) throws StringIndexOutOfBoundsException;
    // this is outside the try, so it reaches the caller.
    return getReqPairs(functionCode, rq.substring(0, rq.length() - 1));
  }

  public static ArrayList<BasicNameValuePair> getReqPairs(String functionCode, String[][] requestData)
  {
    StringBuilder rq = new StringBuilder();
    try {
      for (int i = 0; i < requestData.length; i++) {
        // Each row must be exactly {key, value}; any other length rejects the whole request with
        // null.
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
    // The trailing "&" is cut the same way as in the Map overload, so an empty array also throws
    // here.
    return getReqPairs(functionCode, rq.substring(0, rq.length() - 1));
  }
}
