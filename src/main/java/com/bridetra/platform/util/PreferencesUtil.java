/*
 * Wraps the private "dk_platform" preferences file, and get builds a new wrapper on each call.
 * Each put is saved through apply(), which updates memory at once and writes to disk in the
 * background.
 */
package com.bridetra.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的偏好设置
 */
public class PreferencesUtil {

	private final SharedPreferences preferences;

	private PreferencesUtil(Context context) {
		preferences = context.getSharedPreferences("dk_platform", Context.MODE_PRIVATE);
	}

	public static PreferencesUtil get(Context context) {
		return new PreferencesUtil(context);
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
