package standin;

import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the payment server's side of a request. It holds the private half of the 1024-bit RSA
 * key pair made for it (the public half is written in HttpDataReqUtil; the real server's replaces
 * both) and opens what the client sends: the session key from secretKey, then the GBK payload from
 * secretData.
 */
public class PaymentServer {

  private static final String PRIVATE_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBALN1q9fBRfgPYGzsHiHl8uZAle/QaLvUnh4x8DU+X4mnyZG3dbT42On0WH/0X1iEuGFMVivqOCUnJ74fZWtbNIU72fStopEowUHtxTU0PV9hTwEDZrbqvMBhwmaBR0NIEt4KhBonjLx+XZHbmamKqnUjRacUq+i7oh+H0Lbmd9jfAgMBAAECgYBh28PGFh1qZDAnlSXlRDgM+KEKMXI7InjKbF7ZGdcNAFK5Q/pKofver6BmvcIUSeMlI3RF5CWTlONmGEa8oPJk3t1pVl6O+4ycKbn5uRzsbvOm33A9RArIavI/wXATc+3DOjSAjCeN2YaHtgqEj687q/vjBhVilCbpRq93IMqroQJBANzi+XR+DGooNRqUDIoJZdxbPJOuRtVEbFEdb01huLyPLEU7LJupwd/m4Hin/Ny7X0QYzKhYfBpnoDo5rm9gSzECQQDP/NFu6YZpr3AbnuDLG3Ucc4dTDTKkGAbjVLG4NOfgoQGQga2xps5XV52/ViUJxVAWaJT7Hnl90sDSpUhRfEEPAkEAowiUfrsahrAuofNsXeYZ3M8qowYbGgZqvGQxZrgeFm7GikLm5e4iPxS10diL9pAF/MkhJZBJ6WNbDB7O9T3pwQJBAL0E3rEVufpCXng7o7/ybDQ3KjzoOaW30Eq5penq6vDSYkGaGOji15O5JLvG5lJC5831ra+qum8HIgZN/7NOYTECQB+lsAZOKFff2lv56AcqJkmKBL2ZZo7PHlrZpwBeK3l1uCPw7dgcAS2gVYWa616Su5Rt7A3hBcwTC9QI+nJZI80=";

  public static String sessionKey(String secretKey) throws Exception {
    Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
        .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
    return new String(rsa.doFinal(Base64.getDecoder().decode(secretKey)));
  }

  public static String payload(String secretData, String sessionKey) throws Exception {
    Cipher des = Cipher.getInstance("DESede/ECB/PKCS5Padding");
    des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(sessionKey.getBytes(), "DESede"));
    return new String(des.doFinal(Base64.getDecoder().decode(secretData)), Charset.forName("GBK"));
  }
}
