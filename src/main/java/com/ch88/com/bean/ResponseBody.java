/*
 * Payload half of a Response, holding every kind of data the server can return. Each field is
 * either a single object or a list. Response.tojson serializes it through Gson, so the field names
 * here become JSON keys.
 */
package com.ch88.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Accessors come before the fields, which Java allows. Any field not filled stays null, so readers
 * must null-check whatever their action does not return.
 */
public class ResponseBody implements Serializable{
	public List<Fundsdetail> getFundsdetailList() {
		return fundsdetailList;
	}

	public Investment getInvestment() {
		return investment;
	}

	public List<Investment> getInvestmentList() {
		return investmentList;
	}

	public Notice getNotice() {
		return notice;
	}

	public List<Notice> getNoticeList() {
		return noticeList;
	}

	public PackageInfo getPackageInfo() {
        return packageInfo;
    }

	public PageInfo getPageInfo() {
        return pageInfo;
    }

	public List<Repaydetail> getRepaydetailList() {
		return repaydetailList;
	}

	public Tender getTender() {
		return tender;
	}

	public List<Tender> getTenderList() {
		return tenderList;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public void setFundsdetailList(List<Fundsdetail> fundsdetailList) {
		this.fundsdetailList = fundsdetailList;
	}

	public void setInvestment(Investment investment) {
		this.investment = investment;
	}

	public void setInvestmentList(List<Investment> investmentList) {
		this.investmentList = investmentList;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}

	public void setNoticeList(List<Notice> noticeList) {
		this.noticeList = noticeList;
	}

	public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

	public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

	public void setRepaydetailList(List<Repaydetail> repaydetailList) {
		this.repaydetailList = repaydetailList;
	}

	public void setTender(Tender tender) {
		this.tender = tender;
	}

	public void setTenderList(List<Tender> tenderList) {
		this.tenderList = tenderList;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * Fixed at 1L. Java serialization compares it when reading a stored copy, so it stays the same
	 * even when fields are added.
	 */
	private static final long serialVersionUID = 1L;

	// 交易明细
	private List<Fundsdetail> fundsdetailList;
	
	// 投标信息
	private Investment investment;
	
	// 我的投标
	private List<Investment> investmentList;
	
	/**
	 * Single notice, beside noticeList for a list of them; they follow the same single-or-list
	 * pattern as tender and tenderList.
	 */
	private Notice notice;
	
	private List<Notice> noticeList;
	
	/**
	 * Version data returned to the client, with the same shape the request header sends.
	 */
	private PackageInfo packageInfo;
	
	// 分页信息
	private PageInfo pageInfo;

	// 回款信息
	private List<Repaydetail> repaydetailList;

	// 标
	private Tender tender;

	// 标列表
	private List<Tender> tenderList;

	// 用户
	private UserInfo userInfo;

}
