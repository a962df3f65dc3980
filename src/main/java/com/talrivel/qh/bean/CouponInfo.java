package com.talrivel.qh.bean;

import java.util.List;

/**
 * 优惠券
 */
public class CouponInfo {
	/**
	 * status : 100
	 * msg : OK
	 */
	public String status;
	public String msg;


	/**
	 * Coupons of the response; the sample pairs status 100 with OK.
	 */
	public List<CouponBean> data;
}
