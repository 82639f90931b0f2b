/*
 * Keeps one static login listener that onLoginProcess passes each code to. Codes sent while none
 * is registered are dropped, and a new registration replaces the old one.
 */
package com.bridetra.platform;

/**
 * 把平台流程的结果码交给游戏注册的监听
 */
public class DkProCallbackListener {

	public interface OnLoginProcessListener {
		void onLoginProcess(int code);
	}

	private static OnLoginProcessListener loginListener;

	public static void setOnLoginProcessListener(OnLoginProcessListener listener) {
		loginListener = listener;
	}

	public static void onLoginProcess(int code) {
		if (loginListener != null) {
			loginListener.onLoginProcess(code);
		}
	}
}
