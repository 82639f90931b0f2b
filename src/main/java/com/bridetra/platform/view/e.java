package com.bridetra.platform.view;

import android.content.Context;
import android.widget.Toast;

public class e {

	// 把两段文字连起来用Toast显示
	public static void a(Context context, String name, String text) {
		Toast.makeText(context, name + text, Toast.LENGTH_SHORT).show();
	}
}
