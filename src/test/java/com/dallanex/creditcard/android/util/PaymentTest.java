/*
 * Robolectric tests of the payment request builder and response parser.
 * HttpDataReqUtil.getReqPairs is checked by opening its pairs with PaymentServer and comparing the
 * plain payload for map, two-dimensional array and plain object inputs. HttpDataRecUtil parses a
 * sample XML response into a map. That map then becomes an InitializeReceive with nested bank
 * lists, and separately a ReceiveResult.
 */
package com.dallanex.creditcard.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.dallanex.creditcard.android.data.BankListInfo;
import com.dallanex.creditcard.android.data.InitializeReceive;
import com.dallanex.creditcard.android.data.core.ReceiveResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.PaymentServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

  // what the payment server's stand-in reads from the pairs, after checking their names
  private static String opened(List<BasicNameValuePair> pairs) throws Exception {
    // The pairs must come in the order funCode, rpid, secretKey, secretData, with funCode holding
    // the requested function code.
    assertEquals("funCode", pairs.get(0).getName());
    assertEquals("F100", pairs.get(0).getValue());
    assertEquals("rpid", pairs.get(1).getName());
    assertEquals("secretKey", pairs.get(2).getName());
    assertEquals("secretData", pairs.get(3).getName());
    // secretKey carries the session key in a form PaymentServer recovers. It must be 24
    // characters, the length KeyHelper.generateKey produces.
    String sessionKey = PaymentServer.sessionKey(pairs.get(2).getValue());
    assertEquals(24, sessionKey.length());
    // secretData is then opened with that session key to give the plain payload.
    return PaymentServer.payload(pairs.get(3).getValue(), sessionKey);
  }

  @Test
  public void requestPairsCarryTheEncryptedPayloadInEachForm() throws Exception {
    Map<String, String> map = new LinkedHashMap<String, String>();
    map.put("a", "1");
    map.put("b", "2");
    ArrayList<BasicNameValuePair> fromMap = HttpDataReqUtil.getReqPairs("F100", map);
    // A map and a two-dimensional array both serialize as name=value pairs joined by &, in
    // insertion or row order.
    assertEquals("a=1&b=2", opened(fromMap));
    ArrayList<BasicNameValuePair> fromArray =
        HttpDataReqUtil.getReqPairs("F100", new String[][] {{"a", "1"}, {"b", "2"}});
    assertEquals("a=1&b=2", opened(fromArray));
    // A plain object's text passes through as it is, non-ASCII characters included.
    assertEquals("金额=5", opened(HttpDataReqUtil.getReqPairs("F100", (Object) new StringBuilder("金额=5"))));
    // Two separate builds must carry different rpid values.
    assertNotEquals(fromMap.get(1).getValue(), fromArray.get(1).getValue());
  }

  @Test
  public void aRowOfAnotherLengthGivesNull() {
    // A row of three beside a row of two makes the builder return null instead of pairs.
    assertNull(HttpDataReqUtil.getReqPairs("F100", new String[][] {{"a", "1"}, {"b", "2", "3"}}));
  }

  @Test
  public void responseBecomesInitializeReceiveWithItsBankLists() {
    // Whitespace must not reach the beans: "Bank A" is read back as BankA.
    String xml = "<upay>\n"
        + "  <retCode>0000</retCode>\n  <retMsg>ok</retMsg>\n  <rpid>r1</rpid>\n  <merId>m9</merId>\n"
        + "  <amount>100</amount>\n  <bankLists>\n"
        + "    <bankList><payDesc>debit</payDesc><payType>1</payType><cardType>D</cardType>\n"
        + "      <bank><payElements>p1</payElements><binBankId>b1</binBankId><bankName>Bank A</bankName></bank>\n"
        + "      <bank><payElements>p2</payElements><binBankId>b2</binBankId><bankName>BankB</bankName></bank>\n"
        + "    </bankList>\n"
        + "    <bankList><payDesc>credit</payDesc><payType>2</payType><cardType>C</cardType>\n"
        + "      <bank><payElements>p3</payElements><binBankId>b3</binBankId><bankName>BankC</bankName></bank>\n"
        + "    </bankList>\n  </bankLists>\n</upay>";
    Map<String, Object> data = HttpDataRecUtil.getData(xml);
    InitializeReceive receive = HttpDataRecUtil.ResultMaptoBean(data);
    assertEquals("0000", receive.getRetCode());
    assertEquals("r1", receive.getRpid());
    assertEquals("m9", receive.getMerId());
    assertEquals("100", receive.getAmount());
    // An element absent from the XML leaves its field null.
    assertNull(receive.getOrderId());
    ArrayList<BankListInfo> lists = receive.getBankLists();
    // Each bankList becomes one BankListInfo in document order, holding its bank entries in order.
    assertEquals(2, lists.size());
    assertEquals("debit", lists.get(0).getPayDesc());
    assertEquals("D", lists.get(0).getCardType());
    assertEquals(2, lists.get(0).getBankList().size());
    assertEquals("BankA", lists.get(0).getBankList().get(0).getBankName());
    assertEquals("b2", lists.get(0).getBankList().get(1).getBinBankId());
    assertEquals("2", lists.get(1).getPayType());
    assertEquals("p3", lists.get(1).getBankList().get(0).getPayElements());

    // The same map also yields the common return fields alone.
    ReceiveResult result = HttpDataRecUtil.ReceiveMaptoBean(data);
    assertEquals("0000", result.getRetCode());
    assertEquals("ok", result.getRetMsg());
    assertEquals("r1", result.getRpid());
  }

  @Test
  public void anEmptyPayDescMakesGetDataReturnNull() {
    // An empty payDesc makes getData return null for the whole response.
    assertNull(HttpDataRecUtil.getData("<upay><retCode>0</retCode><bankLists><bankList><payDesc></payDesc>"
        + "<payType>1</payType></bankList></bankLists></upay>"));
  }
}
