package com.talrivel.qh.bean;

public class PunchDetail {
	/**
	 * data : {"delAt":0,"status":"edit"}
	 * msg : ok
	 * status : 100
	 */

	public PunchDetailBean data;
	public String msg;
	public String status;

	public static class PunchDetailBean {
		/**
		 * delAt : 0
		 * status : edit
		 */

		public long delAt;
		/**
		 * Text status, for example edit in the sample.
		 */
		public String status;
	}
}
