/*
 * Serializable holder for one bank's name, gate id, bound-card id and payment elements, filled
 * through setters with no checks.
 */
package com.dallanex.creditcard.android.data;

import java.io.Serializable;

/**
 * 单个银行信息
 */
public class BankBean implements Serializable {

	/**
	 * A fixed value, so objects serialized by one build can be deserialized by another as long as
	 * the field layout stays compatible.
	 */
	private static final long serialVersionUID = 4394510311278526383L;
	
	private String bankName;		//银行名称
	private String gateId;			//银行标识
	private String binBankId;		//绑定的银行卡的唯一标识
	private String payElements;		//支付要素
	
	public String getBankName() {
		return bankName;
	}
	public String getBinBankId() {
		return binBankId;
	}
	public String getGateId() {
		return gateId;
	}
	public String getPayElements() {
		return payElements;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBinBankId(String binBankId) {
		this.binBankId = binBankId;
	}
	public void setGateId(String gateId) {
		this.gateId = gateId;
	}
	public void setPayElements(String payElements) {
		this.payElements = payElements;
	}
}
