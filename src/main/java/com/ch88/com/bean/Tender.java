/*
 * Serializable data holder describing one loan listing offered for investment: amounts, rate,
 * term, guarantee, repayment style, timing and status. It has no logic beyond plain accessors and
 * a JSON toString built with Gson. Every field is a boxed type, so any value never supplied stays
 * null rather than zero or false.
 */
package com.ch88.com.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class Tender implements Serializable {

    /**
     * A fixed id means adding or removing fields does not by itself make older serialized forms
     * unreadable; a Tender travels serialized as an Intent extra from TenderItemClickListener.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 借款金额
     */
    private Double borrowAmount;

    /**
     * 标名
     */
    private String borrowName;

    /**
     * 计算利息的方式
     */
    private String calcuInterestWay;

    /**
     * 计息日
     */
    private String calcuInterestDate;

    /**
     * End time as a boxed Long, null when unset like every other field.
     */
    private Long endTime;
    /**
     * 借款与担保方式。
     * */
    private String ensureType;
    /**
     * 担保方标题
     */
    private String guarantorTitle;

    /**
     *  担保方
     */
    private String guarantor;

    /**
     * 最大投标额度
     */
    private Double maxAmount;

    /**
     * 最小投标额度
     */
    private Double minAmount;

    /**
     * 是否需要交易密码的标
     */
    private Boolean needPwd;

    /**
     * 剩余投标额度
     */
    private Double needamount;

    /**
     * 是否是新手标
     */
    private Boolean newhardFlag;

    /**
     * 借款期限
     */
    private String period;

    /**
     * 标类进度
     */
    private Double progress;

    /**
     * 还款方式
     */
    private String repayType;

    /**
     * 标开始时间
     */
    private Long startTime;


    /**
     * 投标标类名称
     */
    private String statusName;
    /**
     * 投标步进单位
     */
    private Double stepAmount;
    /**
     * 投标描述
     */
    private String tenderDesc;
    /**
     * 投标id
     */
    private String tenderId;
    /**
     * 投标状态
     */
    private Integer tenderStatus;

    /**
     * 年利率 。
     */
    private String yearRate;

    /**
     * Getters return fields as stored, without defaults. Unboxing a null result, e.g. double a =
     * getBorrowAmount(), throws NullPointerException.
     */
    public Double getBorrowAmount() {
        return borrowAmount;
    }

    public String getBorrowName() {
        return borrowName;
    }

    public String getCalcuInterestDate() {
        return calcuInterestDate;
    }

    public String getCalcuInterestWay() {
        return calcuInterestWay;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getEnsureType() {
        return ensureType;
    }

    public String getGuarantor() {
        return guarantor;
    }

    public String getGuarantorTitle() {
        return guarantorTitle;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    /**
     * needPwd and newhardFlag are Boolean, so a missing value is null, and if (getNeedPwd()) then
     * throws instead of reading false.
     */
    public Boolean getNeedPwd() {
        return needPwd;
    }

    public Double getNeedamount() {
        return needamount;
    }

    public Boolean getNewhardFlag() {
        return newhardFlag;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * progress is a Double whose scale this class does not fix or constrain.
     */
    public Double getProgress() {
        return progress;
    }

    public String getRepayType() {
        return repayType;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public Double getStepAmount() {
        return stepAmount;
    }

    public String getTenderDesc() {
        return tenderDesc;
    }

    public String getTenderId() {
        return tenderId;
    }

    public Integer getTenderStatus() {
        return tenderStatus;
    }

    /**
     * yearRate and period are kept as text, so any arithmetic on them needs parsing by the caller.
     */
    public String getYearRate() {
        return yearRate;
    }

    /**
     * Setters store values as given, with no range or cross-field checks; e.g. minAmount above
     * maxAmount is accepted.
     */
    public void setBorrowAmount(Double borrowAmount) {
        this.borrowAmount = borrowAmount;
    }

    public void setBorrowName(String borrowName) {
        this.borrowName = borrowName;
    }

    public void setCalcuInterestDate(String calcuInterestDate) {
        this.calcuInterestDate = calcuInterestDate;
    }

    public void setCalcuInterestWay(String calcuInterestWay) {
        this.calcuInterestWay = calcuInterestWay;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setEnsureType(String ensureType) {
        this.ensureType = ensureType;
    }

    public void setGuarantor(String guarantor) {
        this.guarantor = guarantor;
    }

    public void setGuarantorTitle(String guarantorTitle) {
        this.guarantorTitle = guarantorTitle;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public void setNeedPwd(Boolean needPwd) {
        this.needPwd = needPwd;
    }

    public void setNeedamount(Double needamount) {
        this.needamount = needamount;
    }

    public void setNewhardFlag(Boolean newhardFlag) {
        this.newhardFlag = newhardFlag;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setProgress(Double progress) {
        this.progress = progress;
    }

    public void setRepayType(String repayType) {
        this.repayType = repayType;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setStepAmount(Double stepAmount) {
        this.stepAmount = stepAmount;
    }

    public void setTenderDesc(String tenderDesc) {
        this.tenderDesc = tenderDesc;
    }

    public void setTenderId(String tenderId) {
        this.tenderId = tenderId;
    }

    public void setTenderStatus(Integer tenderStatus) {
        this.tenderStatus = tenderStatus;
    }

    public void setYearRate(String yearRate) {
        this.yearRate = yearRate;
    }

    /**
     * Builds JSON from all instance fields with a fresh Gson on each call. Gson skips static
     * fields and, by default, null ones, so a Tender with only tenderId "T1" prints
     * {"tenderId":"T1"}.
     */
    @Override
    public String toString() {
        return (new Gson()).toJson(this);
    }
}
