package com.bridetra.platform.l;

/**
 * 登录回调
 */
public interface LoginCallback {

	// 成功
	void onSuccess(int state, Object obj);

	// 失败：stateCode为HTTP状态(无应答时为-1)，code和error为服务器给出的错误码和信息
	void onFailure(int stateCode, int code, String error);
}
