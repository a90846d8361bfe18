/*
 * Serializable user bean, with getters for every field and setters for all of them but
 * hasChinaPnr.
 */
package com.ch88.com.bean;

import java.io.Serializable;

/**
 * The user: id, md5 passwords, mobile, whether the payment account is bound, and the account.
 */
public class UserInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private String userPwd;
    /**
     * A second password field, so one object can carry both the current and the replacement
     * password.
     */
    private String newUserPwd;
    private String userMobile;
    /**
     * A Boolean object, so it can be null while no value has been set; callers that unbox it must
     * check for null first.
     */
    private Boolean hasChinaPnr;
    /**
     * The account is held by reference; setAccount stores the given object as it is.
     */
    private Account account;

    public String getUserId() {
        return userId;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public String getNewUserPwd() {
        return newUserPwd;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public Boolean getHasChinaPnr() {
        return hasChinaPnr;
    }

    public Account getAccount() {
        return account;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setNewUserPwd(String newUserPwd) {
        this.newUserPwd = newUserPwd;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
