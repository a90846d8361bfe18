/*
 * Plain holder for one tender notice: name, amount, time and yearly rate. Each value is kept as a
 * String, so formatting and any number parsing are left to the code that fills or reads it.
 */
package com.ch88.com.bean;

public class Notification {
    private String tenderName;
    private String tenderAmount;
    private String tenderTime;
    private String yearRate;

    public String getTenderAmount() {
        return tenderAmount;
    }

    public void setTenderAmount(String tenderAmount) {
        this.tenderAmount = tenderAmount;
    }

    public String getTenderName() {
        return tenderName;
    }

    public void setTenderName(String tenderName) {
        this.tenderName = tenderName;
    }

    public String getTenderTime() {
        return tenderTime;
    }

    public void setTenderTime(String tenderTime) {
        this.tenderTime = tenderTime;
    }

    public String getYearRate() {
        return yearRate;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }
}
