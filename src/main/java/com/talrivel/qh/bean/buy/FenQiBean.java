/*
 * Carries installment pricing for 3, 6 and 12 periods, with every figure kept as a string, so
 * callers must parse a value before doing arithmetic on it. All fields are public. Getters and
 * setters exist only for the capital, platform-fee and per-period-cost groups, so the remaining
 * fields are read and written directly.
 */
package com.talrivel.qh.bean.buy;

public class FenQiBean {
    /**
     * A single value not tied to a period count, unlike the suffixed fields below.
     */
    public String monthPayPrice;//每月应付
    public String avgCapital_3;//_3个月，平均金
    public String avgCapital_6;//_6个月，平均金       平均金+每期平台手续费+每期分期费=每期费用
    public String avgCapital_12;//_12个月，平均金

    public String avgFee_3;//每期平台手续费
    public String avgFee_6;
    public String avgFee_12;

    public String avgCountPrice_3;//3期，每期费用
    public String avgCountPrice_6;//6期，每期费用
    public String avgCountPrice_12;//12期，每期费用

    /**
     * Totals over the whole term, one per period count; these have no accessors.
     */
    public String avgFeeCount_3;//实际金额+3期期间的手续费
    public String avgFeeCount_6;//实际金额+6期期间的手续费
    public String avgFeeCount_12;//实际金额+12期期间的手续费

    /**
     * Installment-fee totals per term, also reachable only as public fields.
     */
    public String fqSumPrice_3;//3期分期费
    public String fqSumPrice_6;
    public String fqSumPrice_12;

    /**
     * Each accessor only reads or writes its matching field and does no formatting or parsing.
     */
    public String getAvgCapital_3() {
        return avgCapital_3;
    }

    public void setAvgCapital_3(String avgCapital_3) {
        this.avgCapital_3 = avgCapital_3;
    }

    public String getAvgCapital_6() {
        return avgCapital_6;
    }

    public void setAvgCapital_6(String avgCapital_6) {
        this.avgCapital_6 = avgCapital_6;
    }

    public String getAvgCapital_12() {
        return avgCapital_12;
    }

    public void setAvgCapital_12(String avgCapital_12) {
        this.avgCapital_12 = avgCapital_12;
    }

    public String getAvgFee_3() {
        return avgFee_3;
    }

    public void setAvgFee_3(String avgFee_3) {
        this.avgFee_3 = avgFee_3;
    }

    public String getAvgFee_6() {
        return avgFee_6;
    }

    public void setAvgFee_6(String avgFee_6) {
        this.avgFee_6 = avgFee_6;
    }

    public String getAvgFee_12() {
        return avgFee_12;
    }

    public void setAvgFee_12(String avgFee_12) {
        this.avgFee_12 = avgFee_12;
    }

    public String getAvgCountPrice_3() {
        return avgCountPrice_3;
    }

    public void setAvgCountPrice_3(String avgCountPrice_3) {
        this.avgCountPrice_3 = avgCountPrice_3;
    }

    public String getAvgCountPrice_6() {
        return avgCountPrice_6;
    }

    public void setAvgCountPrice_6(String avgCountPrice_6) {
        this.avgCountPrice_6 = avgCountPrice_6;
    }

    public String getAvgCountPrice_12() {
        return avgCountPrice_12;
    }

    public void setAvgCountPrice_12(String avgCountPrice_12) {
        this.avgCountPrice_12 = avgCountPrice_12;
    }
}
