/*
 * Two kinds of verification code request: new registration and forgotten password.
 */
package com.ch88.screens;

public enum SmsCodeType {

	USER_NEW_REGISTER, USER_FORGET_PWD,
}
