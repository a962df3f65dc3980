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
    public String spendPayPrice;//分期信息 (FenQiBean JSON)
    public String activityInfos;//参与的活动 (ConfirmOrderYouhuiInfo JSON)
    public float promotionPrice;//优惠总额
    public float finalPriceWithoutBalance;//应付金额
    public float payMoney;//分期实收金额
    public String state;//是否允许提现
}
