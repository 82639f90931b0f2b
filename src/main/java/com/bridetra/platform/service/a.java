package com.bridetra.platform.service;

import android.app.Activity;

import com.bridetra.platform.DkPlatform;

public class a {

	private static final a INSTANCE = new a();

	public static a a() {
		return INSTANCE;
	}

	// 平台还没有应用上下文时，取这个界面的
	public void a(Activity activity) {
		if (DkPlatform.getInstance().getApplicationContext() == null) {
			DkPlatform.getInstance().setApplicationContext(activity.getApplicationContext());
		}
	}
}
