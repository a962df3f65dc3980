package com.talrivel.qh.bean;

/**
 * Coupon from the server. When range is 2, rangeId holds comma-separated course ids.
 */
public class CouponBean {
	/**
	 * cardNumber : JF445331943754274816
	 * startTime : 0
	 * endTime : 0
	 * type : 2
	 * price : 10.0
	 * achievePrice : 10.0
	 * describe : 10
	 * range : 1
	 * id : 445331943754274816
	 * name : 通用优惠券/现金券
	 * discount :
	 * rangeId : 7802bb94b768447c8983c660567bcf2a,57920f8e1a7645b1901bca4c077d43c6
	 */
	public String cardNumber;
	public long startTime;
	public long endTime;
	public String type;//卡券类型
	public String price;
	public String achievePrice;//满 achieve 使用
	public String describe;
	public String range;// 1 全部可用  2 指定 课程
	public String id;
	public String name;
	public String discount;
	public String rangeId;
	public String state;
	public String ifcourse;
}
