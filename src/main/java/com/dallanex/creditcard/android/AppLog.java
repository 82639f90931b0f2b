/*
 * Forwards an error message and its tag to Android's Log.e.
 */
package com.dallanex.creditcard.android;

import android.util.Log;

/**
 * 日志输出
 */
public class AppLog {

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
