/*
 * Shows a short toast of the two strings joined with nothing between them.
 */
package com.bridetra.platform.view;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	// 把两段文字连起来用Toast显示
	public static void show(Context context, String name, String text) {
		Toast.makeText(context, name + text, Toast.LENGTH_SHORT).show();
	}
}
