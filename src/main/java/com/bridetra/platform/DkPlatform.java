/*
 * Keeps one process-wide DkPlatform whose application context callers such as PlatformService set.
 * Its settings object is created once and handed out by reference, so callers change it in place.
 */
package com.bridetra.platform;

import android.content.Context;

/**
 * 平台入口：保存游戏传入的应用上下文和游戏设置
 */
public class DkPlatform {

	private static final DkPlatform INSTANCE = new DkPlatform();

	private Context applicationContext;
	private final DkPlatformSettings gameSettings = new DkPlatformSettings();

	public static DkPlatform getInstance() {
		return INSTANCE;
	}

	public Context getApplicationContext() {
		return applicationContext;
	}

	public void setApplicationContext(Context context) {
		this.applicationContext = context;
	}

	public DkPlatformSettings getGameSettings() {
		return gameSettings;
	}
}
