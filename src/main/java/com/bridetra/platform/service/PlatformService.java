/*
 * One shared PlatformService. Its ensureApplicationContext stores an activity's application
 * context in DkPlatform only while none is stored, so the first caller's context stays.
 */
package com.bridetra.platform.service;

import android.app.Activity;

import com.bridetra.platform.DkPlatform;

public class PlatformService {

	private static final PlatformService INSTANCE = new PlatformService();

	public static PlatformService getInstance() {
		return INSTANCE;
	}

	// 平台还没有应用上下文时，取这个界面的
	public void ensureApplicationContext(Activity activity) {
		if (DkPlatform.getInstance().getApplicationContext() == null) {
			DkPlatform.getInstance().setApplicationContext(activity.getApplicationContext());
		}
	}
}
