package com.bridetra.platform.ui;

import com.bridetra.platform.util.ActivityStackManager;

public class a {

	private static final a INSTANCE = new a();

	public static a a() {
		return INSTANCE;
	}

	// 关闭SDK打开的界面，回到游戏
	public void b() {
		ActivityStackManager.getInstance().finishAllActivity();
	}
}
