package com.talrivel.qh.bean;

public class KaoYanDayBean {

	/**
	 * status : 100
	 * data : {"year":2020,"day":371}
	 * msg : 100
	 */

	public String status;
	public DataBean data;
	public String msg;

	public static class DataBean {
		/**
		 * year : 2020
		 * day : 371
		 */

		public int year;
		/**
		 * The sample pairs year 2020 with day 371, so day can exceed 365.
		 */
		public int day;
	}
}
