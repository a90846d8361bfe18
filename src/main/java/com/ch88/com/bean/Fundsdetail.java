package com.ch88.com.bean;

import java.io.Serializable;

public class Fundsdetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double amount;

	private Long createTime;

	private Integer fundsType;

	private String fundsTypeName;

	private String remark;

	/**
	 * @return the amount
	 */
	public Double getAmount() {
		return amount;
	}

	/**
	 * @return the createTime
	 */
	public Long getCreateTime() {
		return createTime;
	}

	/**
	 * @return the fundsType
	 */
	public Integer getFundsType() {
		return fundsType;
	}

	/**
	 * @return the fundsTypeName
	 */
	public String getFundsTypeName() {
		return fundsTypeName;
	}

	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(Double amount) {
		this.amount = amount;
	}

	/**
	 * @param createTime
	 *            the createTime to set
	 */
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	/**
	 * @param fundsType
	 *            the fundsType to set
	 */
	public void setFundsType(Integer fundsType) {
		this.fundsType = fundsType;
	}

	/**
	 * @param fundsTypeName
	 *            the fundsTypeName to set
	 */
	public void setFundsTypeName(String fundsTypeName) {
		this.fundsTypeName = fundsTypeName;
	}

	/**
	 * @param remark
	 *            the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
