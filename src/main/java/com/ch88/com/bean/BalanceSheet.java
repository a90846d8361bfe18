package com.ch88.com.bean;

import java.io.Serializable;

public class BalanceSheet implements Serializable {

	private static final long serialVersionUID = 1L;

	// 总资产
	private Double allTotalAmount;
	// 已收奖励
	private Double collectedAward;
	// 已收利息
	private Double collectedinterest;
	// 代收回款
	private Double toCollectAmount;
	// 代收本金
	private Double toCollectCapital;
	// 待收利息
	private Double toCollectInterest;
	// 待还款
	private Double toRepayAmount;
	// 待还本金
	private Double toRepayCapital;
	// 待还利息
	private Double toRepayInterest;
	// 可用资金
	private Double totalAmount;

	/**
	 * @return the allTotalAmount
	 */
	public Double getAllTotalAmount() {
		return allTotalAmount;
	}

	/**
	 * @return the collectedAward
	 */
	public Double getCollectedAward() {
		return collectedAward;
	}

	/**
	 * @return the collectedinterest
	 */
	public Double getCollectedinterest() {
		return collectedinterest;
	}

	/**
	 * @return the toCollectAmount
	 */
	public Double getToCollectAmount() {
		return toCollectAmount;
	}

	/**
	 * @return the toCollectCapital
	 */
	public Double getToCollectCapital() {
		return toCollectCapital;
	}

	/**
	 * @return the toCollectInterest
	 */
	public Double getToCollectInterest() {
		return toCollectInterest;
	}

	/**
	 * @return the toRepayAmount
	 */
	public Double getToRepayAmount() {
		return toRepayAmount;
	}

	/**
	 * @return the toRepayCapital
	 */
	public Double getToRepayCapital() {
		return toRepayCapital;
	}

	/**
	 * @return the toRepayInterest
	 */
	public Double getToRepayInterest() {
		return toRepayInterest;
	}

	/**
	 * @return the totalAmount
	 */
	public Double getTotalAmount() {
		return totalAmount;
	}

	/**
	 * @param allTotalAmount
	 *            the allTotalAmount to set
	 */
	public void setAllTotalAmount(Double allTotalAmount) {
		this.allTotalAmount = allTotalAmount;
	}

	/**
	 * @param collectedAward
	 *            the collectedAward to set
	 */
	public void setCollectedAward(Double collectedAward) {
		this.collectedAward = collectedAward;
	}

	/**
	 * @param collectedinterest
	 *            the collectedinterest to set
	 */
	public void setCollectedinterest(Double collectedinterest) {
		this.collectedinterest = collectedinterest;
	}

	/**
	 * @param toCollectAmount
	 *            the toCollectAmount to set
	 */
	public void setToCollectAmount(Double toCollectAmount) {
		this.toCollectAmount = toCollectAmount;
	}

	/**
	 * @param toCollectCapital
	 *            the toCollectCapital to set
	 */
	public void setToCollectCapital(Double toCollectCapital) {
		this.toCollectCapital = toCollectCapital;
	}

	/**
	 * @param toCollectInterest
	 *            the toCollectInterest to set
	 */
	public void setToCollectInterest(Double toCollectInterest) {
		this.toCollectInterest = toCollectInterest;
	}

	/**
	 * @param toRepayAmount
	 *            the toRepayAmount to set
	 */
	public void setToRepayAmount(Double toRepayAmount) {
		this.toRepayAmount = toRepayAmount;
	}

	/**
	 * @param toRepayCapital
	 *            the toRepayCapital to set
	 */
	public void setToRepayCapital(Double toRepayCapital) {
		this.toRepayCapital = toRepayCapital;
	}

	/**
	 * @param toRepayInterest
	 *            the toRepayInterest to set
	 */
	public void setToRepayInterest(Double toRepayInterest) {
		this.toRepayInterest = toRepayInterest;
	}

	/**
	 * @param totalAmount
	 *            the totalAmount to set
	 */
	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

}
