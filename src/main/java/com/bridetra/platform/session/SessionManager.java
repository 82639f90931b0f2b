/*
 * One shared holder of the session id and user name. LoginManager writes both after a successful
 * login, and each stays null until some caller sets it.
 */
package com.bridetra.platform.session;

/**
 * 当前登录会话：会话id和用户名
 */
public class SessionManager {

	private static final SessionManager INSTANCE = new SessionManager();

	private String sessionId;
	private String userName;

	public static SessionManager getInstance() {
		return INSTANCE;
	}

	public String getSessionId() {
		return sessionId;
	}
	public String getUserName() {
		return userName;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
