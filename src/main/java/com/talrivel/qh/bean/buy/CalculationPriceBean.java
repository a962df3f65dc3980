package com.talrivel.qh.bean.buy;

/**
 * Price quote for an order; favorablePrice is the discount and totalPrice the amount paid.
 */
public class CalculationPriceBean {
    public float favorablePrice;//优惠金额
    public float totalPrice;//实付金额
    public float courseTotalPrice;//总金额
    public CalculationYouHuiJuanBean shoppinglistchild;//优惠类型
    public String info;//提示内容
    public String remark;//特殊提示
    public FenQiBean spendPayPrice;//分期信息
    public String state;//是否允许提现
}
