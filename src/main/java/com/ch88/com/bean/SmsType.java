/*
 * Lists the SMS flows: registration and forgotten password, each by text or voice.
 */
package com.ch88.com.bean;

public enum SmsType {
	REGISTER,VOICE_REGISTER,FORGOTPWD,VOICE_FORGOTPWD
}
