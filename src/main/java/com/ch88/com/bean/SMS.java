/*
 * Plain serializable holder for an SMS verification request: the code, the mobile number and the
 * SmsType flow it belongs to.
 */
package com.ch88.com.bean;

import java.io.Serializable;

public class SMS implements Serializable {

    private static final long serialVersionUID = 1L;

    private String smsCode;
    private String smsMobile;
    /**
     * Fields stay null until set; no setter validates its value.
     */
    private SmsType smsType;


    public String getSmsCode() {
        return smsCode;
    }

    public String getSmsMobile() {
        return smsMobile;
    }

    public SmsType getSmsType() {
        return smsType;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSmsMobile(String smsMobile) {
        this.smsMobile = smsMobile;
    }

    public void setSmsType(SmsType smsType) {
        this.smsType = smsType;
    }

}
