/*
 * One shared UiManager whose returnToGame finishes every activity ActivityStackManager tracks and
 * empties that record.
 */
package com.bridetra.platform.ui;

import com.bridetra.platform.util.ActivityStackManager;

public class UiManager {

	private static final UiManager INSTANCE = new UiManager();

	public static UiManager getInstance() {
		return INSTANCE;
	}

	// 关闭SDK打开的界面，回到游戏
	public void returnToGame() {
		ActivityStackManager.getInstance().finishAllActivity();
	}
}
