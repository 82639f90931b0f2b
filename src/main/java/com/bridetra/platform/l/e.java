package com.bridetra.platform.l;

/**
 * 登录管理
 */
public class e {

	private static final a LOGIN = new a();

	public static a a() {
		return LOGIN;
	}
}
