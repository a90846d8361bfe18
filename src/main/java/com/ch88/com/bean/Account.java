package com.ch88.com.bean;

import java.io.Serializable;

public class Account implements Serializable {

	private static final long serialVersionUID = 1L;

	// 账户总资金
	private Double accountAmount;

	private BalanceSheet balanceSheet;

	// 提现金额
	private Double cashAmount;
	// 提现说明
	private String cashDesc;

	// 可提现金额
	private Double cashableAmount;

	// 充值费率
	private Double chargeRate;
	// 是否收费
	private Boolean chargeable;

	// 冻结投资金额
	private Double freezeAmount;
	// 最小充值费
	private Double minCharge;
	// 充值说明
	private String rechargeDesc;

	private Double rechargeAmount;
	
	//链接
	private String submitUrl;
	
	// 可投资总额
	private Double usableAmount;

	/**
	 * @return the accountAmount
	 */
	public Double getAccountAmount() {
		return accountAmount;
	}

	/**
	 * @return the balanceSheet
	 */
	public BalanceSheet getBalanceSheet() {
		return balanceSheet;
	}

	/**
	 * @return the cashAmount
	 */
	public Double getCashAmount() {
		return cashAmount;
	}

	/**
	 * @return the cashDesc
	 */
	public String getCashDesc() {
		return cashDesc;
	}

	/**
	 * @return the cashableAmount
	 */
	public Double getCashableAmount() {
		return cashableAmount;
	}

	/**
	 * @return the chargeRate
	 */
	public Double getChargeRate() {
		return chargeRate;
	}

	/**
	 * @return the chargeable
	 */
	public Boolean getChargeable() {
		return chargeable;
	}

	/**
	 * @return the freezeAmount
	 */
	public Double getFreezeAmount() {
		return freezeAmount;
	}

	/**
	 * @return the minCharge
	 */
	public Double getMinCharge() {
		return minCharge;
	}

	/**
	 * @return the rechargeAmount
	 */
	public Double getRechargeAmount() {
		return rechargeAmount;
	}

	/**
	 * @return the rechargeDesc
	 */
	public String getRechargeDesc() {
		return rechargeDesc;
	}

	/**
	 * @return the submitUrl
	 */
	public String getSubmitUrl() {
		return submitUrl;
	}

	/**
	 * @return the usableAmount
	 */
	public Double getUsableAmount() {
		return usableAmount;
	}

	/**
	 * @param accountAmount the accountAmount to set
	 */
	public void setAccountAmount(Double accountAmount) {
		this.accountAmount = accountAmount;
	}

	/**
	 * @param balanceSheet the balanceSheet to set
	 */
	public void setBalanceSheet(BalanceSheet balanceSheet) {
		this.balanceSheet = balanceSheet;
	}

	/**
	 * @param cashAmount the cashAmount to set
	 */
	public void setCashAmount(Double cashAmount) {
		this.cashAmount = cashAmount;
	}

	/**
	 * @param cashDesc the cashDesc to set
	 */
	public void setCashDesc(String cashDesc) {
		this.cashDesc = cashDesc;
	}

	/**
	 * @param cashableAmount the cashableAmount to set
	 */
	public void setCashableAmount(Double cashableAmount) {
		this.cashableAmount = cashableAmount;
	}

	/**
	 * @param chargeRate the chargeRate to set
	 */
	public void setChargeRate(Double chargeRate) {
		this.chargeRate = chargeRate;
	}

	/**
	 * @param chargeable the chargeable to set
	 */
	public void setChargeable(Boolean chargeable) {
		this.chargeable = chargeable;
	}

	/**
	 * @param freezeAmount the freezeAmount to set
	 */
	public void setFreezeAmount(Double freezeAmount) {
		this.freezeAmount = freezeAmount;
	}

	/**
	 * @param minCharge the minCharge to set
	 */
	public void setMinCharge(Double minCharge) {
		this.minCharge = minCharge;
	}

	/**
	 * @param rechargeAmount the rechargeAmount to set
	 */
	public void setRechargeAmount(Double rechargeAmount) {
		this.rechargeAmount = rechargeAmount;
	}

	/**
	 * @param rechargeDesc the rechargeDesc to set
	 */
	public void setRechargeDesc(String rechargeDesc) {
		this.rechargeDesc = rechargeDesc;
	}

	/**
	 * @param submitUrl the submitUrl to set
	 */
	public void setSubmitUrl(String submitUrl) {
		this.submitUrl = submitUrl;
	}

	/**
	 * @param usableAmount the usableAmount to set
	 */
	public void setUsableAmount(Double usableAmount) {
		this.usableAmount = usableAmount;
	}

}
