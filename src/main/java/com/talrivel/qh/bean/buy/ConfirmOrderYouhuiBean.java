/*
 * Holds one activity discount entry (amount, rate, count and type) behind plain getters and
 * setters.
 */
package com.talrivel.qh.bean.buy;

public class ConfirmOrderYouhuiBean {

    /**
     * disMoney : 0.0
     * discount : 1.0
     * num : 0
     * type : dadl
     */

    private float disMoney;
    private float discount;
    private float num;
    private String type;

    public float getDisMoney() {
        return disMoney;
    }

    public void setDisMoney(float disMoney) {
        this.disMoney = disMoney;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getNum() {
        return num;
    }

    /**
     * Takes an int that is widened into the float field, so a count set as 2 comes back from
     * getNum as 2.0.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
