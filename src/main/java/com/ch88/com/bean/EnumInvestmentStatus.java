package com.ch88.com.bean;

/* 投标状态 */
public enum EnumInvestmentStatus {
	TENDERING, // 标记投资
	REPAYING, // 还款收款
	COMPLETED, // 完成投资
	FAILURE; // 投资失败

}
