package com.ch88.screens;

/**
 * Which payment page CommonWebActivity shows, with its title.
 */
public enum CommonWebFlag {

	RECHAGER("充值"),

	DOCASH("提现"),

	BINDCARD("绑定银行卡"),

	DOINVESTMENT("投资");

	private final String title;

	CommonWebFlag(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
