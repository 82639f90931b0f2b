package com.bridetra.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的偏好设置
 */
public class o {

	private final SharedPreferences preferences;

	private o(Context context) {
		preferences = context.getSharedPreferences("dk_platform", Context.MODE_PRIVATE);
	}

	public static o a(Context context) {
		return new o(context);
	}

	public void a(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public void a(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
