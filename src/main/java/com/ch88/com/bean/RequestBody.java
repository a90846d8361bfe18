package com.ch88.com.bean;

import java.io.Serializable;

public class RequestBody implements Serializable {

	private static final long serialVersionUID = 1L;

	// 借款信息
	private Borrow borrow;

	// 意见反馈
	private FeedBack feedBack;

	// 验证码
	private String imageCheck;

	// 投标信息
	private Investment investment;

	// 公告
	private Notice notice;

	// 分页信息
	private PageInfo pageInfo;

	// 回款信息
	private Repaydetail repaydetail;

	// 短信验证码
	private SMS sms;

	// 标信息
	private Tender tender;

	// 类型
	private Integer typeid;

	// 用户信息
	private UserInfo userInfo;

	/**
	 * @return the borrow
	 */
	public Borrow getBorrow() {
		return borrow;
	}

	/**
	 * @return the feedBack
	 */
	public FeedBack getFeedBack() {
		return feedBack;
	}

	/**
	 * @return the imageCheck
	 */
	public String getImageCheck() {
		return imageCheck;
	}

	/**
	 * @return the investment
	 */
	public Investment getInvestment() {
		return investment;
	}

	/**
	 * @return the notice
	 */
	public Notice getNotice() {
		return notice;
	}

	/**
	 * @return the pageInfo
	 */
	public PageInfo getPageInfo() {
		return pageInfo;
	}

	/**
	 * @return the repaydetail
	 */
	public Repaydetail getRepaydetail() {
		return repaydetail;
	}

	/**
	 * @return the sms
	 */
	public SMS getSms() {
		return sms;
	}

	/**
	 * @return the tender
	 */
	public Tender getTender() {
		return tender;
	}

	/**
	 * @return the typeid
	 */
	public Integer getTypeid() {
		return typeid;
	}

	/**
	 * @return the userInfo
	 */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * @param borrow
	 *            the borrow to set
	 */
	public void setBorrow(Borrow borrow) {
		this.borrow = borrow;
	}

	/**
	 * @param feedBack
	 *            the feedBack to set
	 */
	public void setFeedBack(FeedBack feedBack) {
		this.feedBack = feedBack;
	}

	/**
	 * @param imageCheck
	 *            the imageCheck to set
	 */
	public void setImageCheck(String imageCheck) {
		this.imageCheck = imageCheck;
	}

	/**
	 * @param investment
	 *            the investment to set
	 */
	public void setInvestment(Investment investment) {
		this.investment = investment;
	}

	/**
	 * @param notice
	 *            the notice to set
	 */
	public void setNotice(Notice notice) {
		this.notice = notice;
	}

	/**
	 * @param pageInfo
	 *            the pageInfo to set
	 */
	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	/**
	 * @param repaydetail
	 *            the repaydetail to set
	 */
	public void setRepaydetail(Repaydetail repaydetail) {
		this.repaydetail = repaydetail;
	}

	/**
	 * @param sms
	 *            the sms to set
	 */
	public void setSms(SMS sms) {
		this.sms = sms;
	}

	/**
	 * @param tender
	 *            the tender to set
	 */
	public void setTender(Tender tender) {
		this.tender = tender;
	}

	/**
	 * @param typeid
	 *            the typeid to set
	 */
	public void setTypeid(Integer typeid) {
		this.typeid = typeid;
	}

	/**
	 * @param userInfo
	 *            the userInfo to set
	 */
	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

}
