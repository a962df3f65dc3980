/*
 * Holds one order payment string through a lazily created static instance.
 */
package com.talrivel.qh.bean;

/**
 * 订单支付价格
 */
public class OrderPayPriceBean {
	public static OrderPayPriceBean instant;

	public static OrderPayPriceBean getInstant(){
		// The first call creates the instance; later calls return it until something assigns the
		// public field.
		if (instant==null){
			instant = new OrderPayPriceBean();
		}
		return instant;
	}


	private String orderPay;

	public String getOrderPay() {
		return orderPay;
	}

	public void setOrderPay(String orderPay) {
		this.orderPay = orderPay;
	}
}
