package com.ch88.com.bean;

import java.io.Serializable;
import java.util.List;

public class Investment implements Serializable {

	private static final long serialVersionUID = 1L;

	// 标名
	private String borrowName;

	private ContractInfo contractInfo;

	private List<ContractInfo> contractList;

	// 利息
	private Double interestAmout;

	// 投标金额
	private Float investAmount;

	// 投标密码
	private String investPwd;

	// 投标时间
	private Long investTime;

	// 投标编号
	private String investmentId;

	// 投标状态
	private EnumInvestmentStatus investmentStatus;

	private String submitUrl;

	// 投标ID
	private String tenderId;

	/**
	 * @return the borrowName
	 */
	public String getBorrowName() {
		return borrowName;
	}

	/**
	 * @return the contractInfo
	 */
	public ContractInfo getContractInfo() {
		return contractInfo;
	}

	/**
	 * @return the contractList
	 */
	public List<ContractInfo> getContractList() {
		return contractList;
	}

	/**
	 * @return the interestAmout
	 */
	public Double getInterestAmout() {
		return interestAmout;
	}

	/**
	 * @return the investAmount
	 */
	public Float getInvestAmount() {
		return investAmount;
	}

	/**
	 * @return the investPwd
	 */
	public String getInvestPwd() {
		return investPwd;
	}

	/**
	 * @return the investTime
	 */
	public Long getInvestTime() {
		return investTime;
	}

	/**
	 * @return the investmentId
	 */
	public String getInvestmentId() {
		return investmentId;
	}

	/**
	 * @return the investmentStatus
	 */
	public EnumInvestmentStatus getInvestmentStatus() {
		return investmentStatus;
	}

	/**
	 * @return the submitUrl
	 */
	public String getSubmitUrl() {
		return submitUrl;
	}

	/**
	 * @return the tenderId
	 */
	public String getTenderId() {
		return tenderId;
	}

	/**
	 * @param borrowName
	 *            the borrowName to set
	 */
	public void setBorrowName(String borrowName) {
		this.borrowName = borrowName;
	}

	/**
	 * @param contractInfo
	 *            the contractInfo to set
	 */
	public void setContractInfo(ContractInfo contractInfo) {
		this.contractInfo = contractInfo;
	}

	/**
	 * @param contractList
	 *            the contractList to set
	 */
	public void setContractList(List<ContractInfo> contractList) {
		this.contractList = contractList;
	}

	/**
	 * @param interestAmout
	 *            the interestAmout to set
	 */
	public void setInterestAmout(Double interestAmout) {
		this.interestAmout = interestAmout;
	}

	/**
	 * @param investAmount
	 *            the investAmount to set
	 */
	public void setInvestAmount(float investAmount) {
		this.investAmount = investAmount;
	}

	/**
	 * @param investPwd
	 *            the investPwd to set
	 */
	public void setInvestPwd(String investPwd) {
		this.investPwd = investPwd;
	}

	/**
	 * @param investTime
	 *            the investTime to set
	 */
	public void setInvestTime(Long investTime) {
		this.investTime = investTime;
	}

	/**
	 * @param investmentId
	 *            the investmentId to set
	 */
	public void setInvestmentId(String investmentId) {
		this.investmentId = investmentId;
	}

	/**
	 * @param investmentStatus
	 *            the investmentStatus to set
	 */
	public void setInvestmentStatus(EnumInvestmentStatus investmentStatus) {
		this.investmentStatus = investmentStatus;
	}

	/**
	 * @param submitUrl the submitUrl to set
	 */
	public void setSubmitUrl(String submitUrl) {
		this.submitUrl = submitUrl;
	}

	/**
	 * @param tenderId
	 *            the tenderId to set
	 */
	public void setTenderId(String tenderId) {
		this.tenderId = tenderId;
	}

}
