/*
 * Plain bean of the return code, message and request id common to responses; each field stays null
 * until its setter runs.
 */
package com.dallanex.creditcard.android.data.core;

/**
 * 返回结果的公共部分
 */
public class ReceiveResult {

	private String retCode;	//返回码
	private String retMsg;	//返回信息
	private String rpid;	//请求标识

	public String getRetCode() {
		return retCode;
	}
	public String getRetMsg() {
		return retMsg;
	}
	public String getRpid() {
		return rpid;
	}
	public void setRetCode(String retCode) {
		this.retCode = retCode;
	}
	public void setRetMsg(String retMsg) {
		this.retMsg = retMsg;
	}
	public void setRpid(String rpid) {
		this.rpid = rpid;
	}
}
