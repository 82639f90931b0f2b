/*
 * Returns, as a string, the label the package manager loads for the application's info.
 */
package com.bridetra.platform.util;

import android.content.Context;

public class AppInfoUtil {

	// 应用的名称(label)
	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
}
