package com.ch88.com.bean;

import java.io.Serializable;

public class Repaydetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String borrowName;

	// 收款时间
	private Long collectTime;

	// 收款状态
	private CollectionStatus collectionStatus;

	// 投标编号
	private String investmentId;

	// 回款时间
	private Long repayDate;

	// 投标ID
	private String tenderId;
	
	//收款金额
	private Double tocollectAmount;

	// 代收本金
	private Double tocollectCapital;

	// 待收利息
	private Double tocollectInterest;

	/**
	 * @return the borrowName
	 */
	public String getBorrowName() {
		return borrowName;
	}
	
	/**
	 * @return the collectTime
	 */
	public Long getCollectTime() {
		return collectTime;
	}

	/**
	 * @return the collectionStatus
	 */
	public CollectionStatus getCollectionStatus() {
		return collectionStatus;
	}

	/**
	 * @return the investmentId
	 */
	public String getInvestmentId() {
		return investmentId;
	}

	/**
	 * @return the repayDate
	 */
	public Long getRepayDate() {
		return repayDate;
	}

	/**
	 * @return the tenderId
	 */
	public String getTenderId() {
		return tenderId;
	}

	/**
	 * @return the tocollectAmount
	 */
	public Double getTocollectAmount() {
		return tocollectAmount;
	}

	/**
	 * @return the tocollectCapital
	 */
	public Double getTocollectCapital() {
		return tocollectCapital;
	}

	/**
	 * @return the tocollectInterest
	 */
	public Double getTocollectInterest() {
		return tocollectInterest;
	}

	/**
	 * @param borrowName
	 *            the borrowName to set
	 */
	public void setBorrowName(String borrowName) {
		this.borrowName = borrowName;
	}
	
	/**
	 * @param collectTime
	 *            the collectTime to set
	 */
	public void setCollectTime(Long collectTime) {
		this.collectTime = collectTime;
	}

	/**
	 * @param collectionStatus
	 *            the collectionStatus to set
	 */
	public void setCollectionStatus(CollectionStatus collectionStatus) {
		this.collectionStatus = collectionStatus;
	}

	/**
	 * @param investmentId
	 *            the investmentId to set
	 */
	public void setInvestmentId(String investmentId) {
		this.investmentId = investmentId;
	}

	/**
	 * @param repayDate
	 *            the repayDate to set
	 */
	public void setRepayDate(Long repayDate) {
		this.repayDate = repayDate;
	}

	/**
	 * @param tenderId
	 *            the tenderId to set
	 */
	public void setTenderId(String tenderId) {
		this.tenderId = tenderId;
	}

	/**
	 * @param tocollectAmount
	 *            the tocollectAmount to set
	 */
	public void setTocollectAmount(Double tocollectAmount) {
		this.tocollectAmount = tocollectAmount;
	}

	/**
	 * @param tocollectCapital
	 *            the tocollectCapital to set
	 */
	public void setTocollectCapital(Double tocollectCapital) {
		this.tocollectCapital = tocollectCapital;
	}

	/**
	 * @param tocollectInterest
	 *            the tocollectInterest to set
	 */
	public void setTocollectInterest(Double tocollectInterest) {
		this.tocollectInterest = tocollectInterest;
	}

}
