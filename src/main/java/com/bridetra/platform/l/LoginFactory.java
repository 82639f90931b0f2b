/*
 * Hands out one shared LoginManager, created when the class loads.
 */
package com.bridetra.platform.l;

/**
 * 登录管理
 */
public class LoginFactory {

	private static final LoginManager LOGIN = new LoginManager();

	public static LoginManager getLoginManager() {
		return LOGIN;
	}
}
