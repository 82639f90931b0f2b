/*
 * Turns an XML response into a flat map, and that map into result beans. getData strips
 * whitespace, parses the XML, and records the text of each leaf child of the root. It also
 * rebuilds any bankLists subtree as a list of BankListInfo objects, each holding BankBean entries.
 * ResultMaptoBean and ReceiveMaptoBean then copy known keys from that map into their beans, so
 * getData must run first. Its null result on failure has to be checked before either mapper is
 * called.
 */
package com.dallanex.creditcard.android.util;

import com.dallanex.creditcard.android.AppLog;
import com.dallanex.creditcard.android.data.BankBean;
import com.dallanex.creditcard.android.data.BankListInfo;
import com.dallanex.creditcard.android.data.InitializeReceive;
import com.dallanex.creditcard.android.data.core.ReceiveResult;
import com.dallanex.creditcard.android.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HttpDataRecUtil 
{
  /**
   * All three keys are required here; a missing key makes toString() throw NullPointerException,
   * unlike ResultMaptoBean where each key is optional.
   */
  public static ReceiveResult ReceiveMaptoBean(Map<String, Object> info)
  {
    ReceiveResult RR = new ReceiveResult();
    RR.setRetCode(info.get("retCode").toString());
    RR.setRetMsg(info.get("retMsg").toString());
    RR.setRpid(info.get("rpid").toString());
    return RR;
  }
  
  /**
   * Each absent or null key leaves the matching bean property at its default; "bankLists" is
   * expected to be the ArrayList that getData builds.
   */
  public static InitializeReceive ResultMaptoBean(Map<String, Object> info)
  {
    InitializeReceive IR = new InitializeReceive();
    if (info.get("retCode") != null) {
      IR.setRetCode(info.get("retCode").toString());
    }
    if (info.get("retMsg") != null) {
      IR.setRetMsg(info.get("retMsg").toString());
    }
    if (info.get("rpid") != null) {
      IR.setRpid(info.get("rpid").toString());
    }
    if (info.get("mobileId") != null) {
      IR.setMobileId(info.get("mobileId").toString());
    }
    if (info.get("terminalId") != null) {
      IR.setTerminalId(info.get("terminalId").toString());
    }
    if (info.get("newestUmpVer") != null) {
      IR.setNewestUmpVer(info.get("newestUmpVer").toString());
    }
    if (info.get("newestUmpSeq") != null) {
      IR.setNewestUmpSeq(info.get("newestUmpSeq").toString());
    }
    if (info.get("newestUpopSeq") != null) {
      IR.setNewestUpopSeq(info.get("newestUpopSeq").toString());
    }
    if (info.get("newestUpopVer") != null) {
      IR.setNewestUpopVer(info.get("newestUpopVer").toString());
    }
    if (info.get("merId") != null) {
      IR.setMerId(info.get("merId").toString());
    }
    if (info.get("orderId") != null) {
      IR.setOrderId(info.get("orderId").toString());
    }
    if (info.get("amount") != null) {
      IR.setAmount(info.get("amount").toString());
    }
    if (info.get("merName") != null) {
      IR.setMerName(info.get("merName").toString());
    }
    if (info.get("goodsName") != null) {
      IR.setGoodsName(info.get("goodsName").toString());
    }
    if (info.get("orderDate") != null) {
      IR.setOrderDate(info.get("orderDate").toString());
    }
    if (info.get("cardId") != null) {
      IR.setCardId(info.get("cardId").toString());
    }
    if (info.get("binBankId") != null) {
      IR.setBinBankId(info.get("binBankId").toString());
    }
    if (info.get("bankName") != null) {
      IR.setBankName(info.get("bankName").toString());
    }
    if (info.get("cardType") != null) {
      IR.setCardType(info.get("cardType").toString());
    }
    if (info.get("bankLists") != null) {
      IR.setBankLists((ArrayList)info.get("bankLists"));
    }
    return IR;
  }
  
  public static Map<String, Object> getData(String backxml)
  {
    // Removing all whitespace keeps whitespace-only text nodes from appearing between elements, so
    // child counts and first children below are real content. It also removes spaces inside
    // values, so "Bank A" becomes "BankA".
    backxml = backxml.replace("\n", "").replace("\t", "").replace(" ", "").replace("\r", "");
    Document document = XmlParser.parse(backxml);
    // Only direct children of the root element are examined at this level.
    NodeList nodelist = document.getDocumentElement().getChildNodes();

    Map infoMap = new HashMap();
    try {
      for (int i = 0; i < nodelist.getLength(); i++) {
        Node node = nodelist.item(i);

        // A leaf such as <retCode>0000</retCode> has exactly one text child and is stored. An
        // element with one element child also passes, but its node value is null, so the check
        // below drops it. Empty elements have no children and are never stored.
        if ((node.hasChildNodes()) && (node.getChildNodes().getLength() == 1)) {
          String nodevalue = node.getFirstChild().getNodeValue();

          if ((nodevalue != null) && (!"".equals(nodevalue))) {
            // A repeated element name overwrites the earlier value, so the last occurrence wins.
            infoMap.put(node.getNodeName(), nodevalue);
          }

        }

        if (node.hasChildNodes()) {
          // Expected shape: bankLists contains bankList elements; each holds payDesc, payType,
          // cardType and any number of bank elements with payElements, binBankId and bankName.
          if (node.getNodeName().equals("bankLists")) {
            NodeList node1 = node.getChildNodes();
            ArrayList bankLists = new ArrayList();
            for (int ii = 0; ii < node1.getLength(); ii++) {
              if (node1.item(ii).getNodeName().equals("bankList"))
              {
                Node nodee = node1.item(ii);
                BankListInfo bankListInfo = new BankListInfo();
                NodeList nodeList = nodee.getChildNodes();
                ArrayList bankList = new ArrayList();
                for (int iii = 0; iii < nodeList.getLength(); iii++) {
                  Node node2 = nodeList.item(iii);
                  if (node2.getNodeName().equals("payDesc")) {
                    // An empty element such as <payDesc/> has no first child, so this throws
                    // NullPointerException and the catch below discards the whole result.
                    bankListInfo.setPayDesc(node2.getFirstChild().getNodeValue());
                  }

                  if (node2.getNodeName().equals("payType")) {
                    bankListInfo.setPayType(node2.getFirstChild().getNodeValue());
                  }

                  if (node2.getNodeName().equals("cardType")) {
                    bankListInfo.setCardType(node2.getFirstChild().getNodeValue());
                  }

                  if (node2.getNodeName().equals("bank")) {
                    NodeList bank = node2.getChildNodes();
                    BankBean bankBean = new BankBean();
                    for (int jj = 0; jj < bank.getLength(); jj++) {
                      Node node4 = bank.item(jj);

                      if (node4.getNodeName().equals("payElements")) {
                        bankBean.setPayElements(node4.getFirstChild().getNodeValue());
                      }

                      if (node4.getNodeName().equals("binBankId")) {
                        bankBean.setBinBankId(node4.getFirstChild().getNodeValue());
                      }

                      if (node4.getNodeName().equals("bankName")) {
                        bankBean.setBankName(node4.getFirstChild().getNodeValue());
                      }
                    }

                    // Each bank element adds one BankBean, even when none of its three expected
                    // children is present.
                    bankList.add(bankBean);
                  }

                }

                bankListInfo.setBankList(bankList);
                bankLists.add(bankListInfo);
              }
            }

            // The key is set even when no bankList element was found, giving an empty list.
            infoMap.put("bankLists", bankLists);
          }
        }
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      AppLog.error("HttpDataRecUtil", "解析返回数据出现异常");
      // Any exception during the walk drops the partly filled map, so callers get null rather than
      // incomplete data.
      infoMap = null;
    }

    return infoMap;
  }
}
