/*
 * Exchanges a uid and access token for a platform session. login posts them with the app id as a
 * form to loginUrl on a new thread and delivers the outcome on the main thread. Each call installs
 * a new request token, so only the latest call not followed by cancel() reaches its callback. A
 * JSON code of 0 stores sessionId and userName in SessionManager before onSuccess. A missing or
 * non-zero code, or no parsed answer, goes to onFailure.
 */
package com.bridetra.platform.l;

import android.os.Handler;
import android.os.Looper;

import com.bridetra.platform.session.SessionManager;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * 平台登录：用微博的uid和token换取平台会话
 */
public class LoginManager {

	// 平台的登录地址；测试和示例把它指向本机的替身服务
	public static String loginUrl = "https://api.m.platform.example/sdk/login";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private Object request; // 当前的登录请求，取消后为null

	public void login(final String uid, final String accessToken, final int appId, final LoginCallback callback) {
		// A fresh object per call is the identity the main-thread check compares against; a later
		// login or cancel() replaces it, and that silences this call.
		final Object current = new Object();
		request = current;
		new Thread() {
			public void run() {
				int status = -1;
				JSONObject answer = null;
				String error = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(loginUrl).openConnection();
					conn.setDoOutput(true);
					OutputStream out = conn.getOutputStream();
					out.write(("uid=" + URLEncoder.encode(uid, "UTF-8") + "&access_token="
							+ URLEncoder.encode(accessToken, "UTF-8") + "&app_id=" + appId).getBytes("UTF-8"));
					out.close();
					status = conn.getResponseCode();
					// The \A delimiter reads the whole body as one token. An error status makes
					// getInputStream throw, and so does an empty body, through Scanner.next.
					// Either way answer stays null while status keeps the code read just before.
					answer = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
				} catch (Exception e) {
					error = e.toString();
				}
				final int state = status;
				final JSONObject result = answer;
				final String message = error;
				handler.post(new Runnable() {
					public void run() {
						// 已取消或已有新的请求：丢弃这个应答
						if (request != current) {
							return;
						}
						request = null;
						if (result == null) {
							callback.onFailure(state, -1, message);
						} else if (result.optInt("code", -1) != 0) {
							callback.onFailure(state, result.optInt("code", -1), result.optString("msg"));
						} else {
							SessionManager.getInstance().setSessionId(result.optString("sessionId"));
							SessionManager.getInstance().setUserName(result.optString("userName"));
							callback.onSuccess(state, result);
						}
					}
				});
			}
		}.start();
	}

	// 取消正在进行的登录
	public void cancel() {
		request = null;
	}
}
