package com.ch88.com.bean;

import java.util.ArrayList;
import java.util.List;

public enum EnumAction {
	//版本控制
	VERSION("version"),
	
	// 登录处理
	LOGIN("login"),

	// 投标列表
	TENDERLIST("tenderList"),

	// 标明细
	TENDERDETAIL("tenderDetail"),

	// 协议清单
	CONTRACTLIST("contractList"),

	// 协议
	CONTRACT("contract"),

	// 去投标
	TOINVEST("toInvest"),

	// 投标
	DOINVEST("doInvest"),

	// 发送短信验证码
	GETSMSCODE("getSmsCode"),

	// 验证短信验证码
	CHECKSMSCODE("checkSmsCode"),

	// 验证身份证
	CHECKUSERID("checkUserId"),

	// 注册
	REGISTER("register"),

	// 重置密码
	RESETPWD("resetPwd"),

	// 账户管理
	MYACCOUNT("myAccount"),

	// 账户资产信息
	BALANCESHEET("balanceSheet"),

	// 我的投标
	MYINVESTMENTS("myInvestments"),

	// 我的收款
	MYCOLLECTIONS("myCollections"),

	// 交易明细
	MYFUNDSDETAIL("myFundsDetail"),

	// 去充值
	TORECHARGE("toRecharge"),

	// 充值
	DORECHARGE("doRecharge"),

	// 去提现
	TOCASH("toCash"),

	// 提现
	DOCASH("doCash"),

	// 去绑定银行卡
	TOBINDCARD("toBindCard"),

	// 修改密码
	CHANGEPWD("changePwd"),

	// 借款
	DOBORROW("doBorrow"),

	// 意见反馈
	FEEDBACK("feedback"),

	// 公告列表
	NOTICELIST("noticelist"),

	// 公告明细
	NOTICEDETAIL("noticeDetail"),

	//推送
	PUSH("push");

	public static List<EnumAction> conToList() {
		List<EnumAction> enumActionlist = new ArrayList<EnumAction>();
		for (EnumAction action : EnumAction.values()) {
			enumActionlist.add(action);
		}
		return enumActionlist;
	}

	private String action;

	private EnumAction(String action) {
		this.action = action;
	}

	public String getAction() {
		return action;
	}

}
