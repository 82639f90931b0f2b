/*
 * Groups the banks offered for one card type with that group's payment type and description; the
 * fields start null and are set without checks.
 */
package com.dallanex.creditcard.android.data;

import java.util.ArrayList;

/**
 * 银行列表信息
 */
public class BankListInfo {

	private ArrayList<BankBean> bankList;  	//银行列表
	private String cardType;				//卡类型
	private String payDesc;					//支付说明
	private String payType;					//支付类型
	
	/**
	 * Returns the stored list itself, so changes made through it affect this object.
	 */
	public ArrayList<BankBean> getBankList() {
		return bankList;
	}
	public String getCardType() {
		return cardType;
	}
	public String getPayDesc() {
		return payDesc;
	}
	public String getPayType() {
		return payType;
	}
	public void setBankList(ArrayList<BankBean> bankList) {
		this.bankList = bankList;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}
}
