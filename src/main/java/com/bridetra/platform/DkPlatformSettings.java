/*
 * Plain holder of the app id, app key and screen orientation. Orientation starts as portrait (1),
 * and its setter accepts any int without checking it against the two constants.
 */
package com.bridetra.platform;

/**
 * 游戏设置：应用id、应用key和屏幕方向
 */
public class DkPlatformSettings {

	public static final int SCREEN_ORIENTATION_LANDSCAPE = 0;
	public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

	private String mAppid;
	private String mAppkey;
	private int mOrient = SCREEN_ORIENTATION_PORTRAIT;

	public String getmAppid() {
		return mAppid;
	}
	public String getmAppkey() {
		return mAppkey;
	}
	public int getmOrient() {
		return mOrient;
	}
	public void setmAppid(String mAppid) {
		this.mAppid = mAppid;
	}
	public void setmAppkey(String mAppkey) {
		this.mAppkey = mAppkey;
	}
	public void setmOrient(int mOrient) {
		this.mOrient = mOrient;
	}
}
