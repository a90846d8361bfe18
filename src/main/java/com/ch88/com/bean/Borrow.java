/*
 * Serializable data holder for a borrow request, with a getter and a setter for each of name,
 * mobile, email and gendar.
 */
package com.ch88.com.bean;

import java.io.Serializable;

/**
 * A borrow request: who asks and how to reach them. gendar is "1" for 先生, "2" for 女士.
 */
public class Borrow implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String mobile;
    private String email;
    /**
     * Stored as a code string rather than an enum, so any value other than the two documented ones
     * passes through unchecked.
     */
    private String gendar;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getGendar() {
        return gendar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGendar(String gendar) {
        this.gendar = gendar;
    }
}
