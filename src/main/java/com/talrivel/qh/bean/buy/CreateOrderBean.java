package com.talrivel.qh.bean.buy;

import java.util.List;

/**
 * Prices and times are boxed, so fields the server omits stay null, and unboxing them throws
 * NullPointerException.
 */
public class CreateOrderBean {
    public String address; //可以不传 （手机号）
    public String activityInfos;//参与的活动
    public String agreement; //此参数作废
    public Float totalPrice; //总金额
    public Float promotionPrice;//参与活动时返回
    public String payStatus; //支付状态
    public String orderCode; //订单号
    public String promotion; //参与活动
    public String spendPayPrice; //分期付款方式
    public String consignee;//收件人名称（可以不传）
    public String contactTel; //（收件人手机号） （可以不传）
    public Float payPrice;//实付金额（参与活动时返回）
    public String status;//订单状态，如果为2或7表示已购买直接跳课程学习					7表示半买半送成功					8表示半买半送半送项课程与线上课冲突
    public String isWithbook;//是否有包含教材项 1 包含教材  0 不包含 （可以不传）
    public Float payPriceWithoutBalance;//实付金额（参与活动时返回）
    public Float balancePrice;//扣除的余额
    public Long intervalTime;//订单生成时间至过期时间毫秒
    public List<OrderItemsBean> orderItems;
    public CalculationYouHuiJuanBean shoppinglistchild;//优惠内容

    public static class OrderItemsBean {
        public String productId; //产品id
        public String productName; //产品名称
        public String activityTypes;//参与的活动
        public Float activityPrice;//活动价
        public Float price;//原价
        public String classType; //类型 书或线上课 具体见枚举
        public String handoutCatalogInfo;//选择的教材信息
        public String mainPicture;//产品图片
        public String pictures;//图片装书图片
        /**
         * Checks codes by substring, first match wins: "1" gives 3, "2" gives 1, "6" gives 4,
         * otherwise 0. "12" and "16" both give 3 because they contain "1", and null gives 0.
         */
        public int getActivityType() {
            if (activityTypes != null  && activityTypes.contains("1"))
                return 3;
            else if (activityTypes != null  && activityTypes.contains("2"))
                return 1;
            else if (activityTypes != null  && activityTypes.contains("6"))
                return 4;
            return 0;
        }
    }
}
