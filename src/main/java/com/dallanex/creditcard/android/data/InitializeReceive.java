/*
 * Holds an initialization response on top of ReceiveResult: order and merchant details, the
 * amount, the bound card, the bank lists, and the latest package numbers and versions. Every value
 * is plain text or a list set through setters, with no parsing or validation, and each field stays
 * null until it is set.
 */
package com.dallanex.creditcard.android.data;

import com.dallanex.creditcard.android.data.core.ReceiveResult;

import java.util.ArrayList;

/**
 * 初始化的返回
 */
public class InitializeReceive extends ReceiveResult{
	/**
	 * 金额
	 */
	private String amount;
	
	/***
	 * 成功后的银行列表
	 */
	private ArrayList<BankListInfo> bankLists;
	
	/**
	 * 成功后的银行名称
	 */
	private String bankName;
	
	/**
	 * 成功后的绑定银行卡标识
	 */
	private String binBankId;
	
	/**
	 * 成功后的银行卡ID
	 */
	private String cardId;
	
	/**
	 * 银行卡类型
	 */
	private String cardType;
	
	/**
	 * 商品名称
	 */
	private String goodsName;
	
	/**
	 * 商户号
	 */
	private String merId;
	
	/**
	 * 商户名称
	 */
	private String merName;
	
	/**
	 * 手机标识
	 */
	private String mobileId;
	
	/**
	 * 最新的umpay数据包编号
	 */
	private String newestUmpSeq;
	
	/**
	 * 最新的umpay版本
	 */
	private String newestUmpVer;
	
	/**
	 * 最新的upop数据包编号
	 */
	private String newestUpopSeq;
	
	/**
	 * 最新的upop版本
	 */
	private String newestUpopVer;
	
	/**
	 * 下单的日期
	 */
	private String orderDate;
	
	/**
	 * 订单号
	 */
	private String orderId;
	
	/**
	 * 终端号
	 */
	private String terminalId;
	
	/**
	 * Getters return the stored field directly and give null for any value that was never set.
	 */
	public String getAmount() {
		return amount;
	}
	/**
	 * Returns the same list object that was passed to setBankLists, not a copy; null if none was
	 * set.
	 */
	public ArrayList<BankListInfo> getBankLists() {
		return bankLists;
	}
	public String getBankName() {
		return bankName;
	}
	public String getBinBankId() {
		return binBankId;
	}
	public String getCardId() {
		return cardId;
	}
	public String getCardType() {
		return cardType;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getMerId() {
		return merId;
	}
	public String getMerName() {
		return merName;
	}
	public String getMobileId() {
		return mobileId;
	}
	/**
	 * Sequence numbers and versions are held as text; nothing here compares or parses them.
	 */
	public String getNewestUmpSeq() {
		return newestUmpSeq;
	}
	public String getNewestUmpVer() {
		return newestUmpVer;
	}
	public String getNewestUpopSeq() {
		return newestUpopSeq;
	}
	public String getNewestUpopVer() {
		return newestUpopVer;
	}
	/**
	 * The order date is text in whatever format it was set with; no date parsing happens here.
	 */
	public String getOrderDate() {
		return orderDate;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getTerminalId() {
		return terminalId;
	}
	/**
	 * Setters store values as given, with no format or range checks, so an empty or malformed
	 * amount is accepted.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	/**
	 * Keeps the caller's list by reference, so later changes to that list show through
	 * getBankLists.
	 */
	public void setBankLists(ArrayList<BankListInfo> bankLists) {
		this.bankLists = bankLists;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public void setBinBankId(String binBankId) {
		this.binBankId = binBankId;
	}
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setMerId(String merId) {
		this.merId = merId;
	}
	public void setMerName(String merName) {
		this.merName = merName;
	}
	public void setMobileId(String mobileId) {
		this.mobileId = mobileId;
	}
	public void setNewestUmpSeq(String newestUmpSeq) {
		this.newestUmpSeq = newestUmpSeq;
	}
	public void setNewestUmpVer(String newestUmpVer) {
		this.newestUmpVer = newestUmpVer;
	}
	public void setNewestUpopSeq(String newestUpopSeq) {
		this.newestUpopSeq = newestUpopSeq;
	}
	public void setNewestUpopVer(String newestUpopVer) {
		this.newestUpopVer = newestUpopVer;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
}
