package com.ch88.screens;

/**
 * The action of user
 */
public enum PasswordAction {

	/**
	 * Register new account
	 */
	REGISTER("注册"),

	/**
	 * Find back password
	 */
	FINDBACK("找回密码"),

	/**
	 * Change password
	 */
	CHANGE("修改密码");

	private String text;

	/**
	 * The label can be changed through setText and is shared by every use of the constant.
	 */
	PasswordAction(String name) {
		this.setText(name);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
