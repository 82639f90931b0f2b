package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the platform's account server, which turns a Weibo identity into a platform session.
 * An HTTP server on 127.0.0.1 (a free port). POST /login takes the form uid, access_token, app_id and
 * answers {"code":0,"sessionId":new id,"userName":"weibo_"+uid}, or for an empty token
 * {"code":40001,"msg":...}.
 */
public class AccountServer {

  private final HttpServer server;

  public AccountServer() throws IOException {
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/login", exchange -> {
      Map<String, String> form = new HashMap<>();
      for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
        String[] kv = pair.split("=", 2);
        form.put(kv[0], kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
      }
      JSONObject answer = new JSONObject();
      try {
        if (form.getOrDefault("access_token", "").isEmpty()) {
          answer.put("code", 40001).put("msg", "access_token is empty");
        } else {
          answer.put("code", 0).put("sessionId", UUID.randomUUID().toString())
              .put("userName", "weibo_" + form.get("uid"));
        }
      } catch (Exception e) {
        throw new IOException(e);
      }
      byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
  }

  public String loginUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/login";
  }

  public void stop() {
    server.stop(0);
  }
}
