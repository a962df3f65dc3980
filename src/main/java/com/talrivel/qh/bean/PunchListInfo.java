/*
 * Response whose data wraps a content list of PunchListBean entries, together with message and
 * status.
 */
package com.talrivel.qh.bean;

import java.util.List;

public class PunchListInfo {

	/**
	 * data : {"content":[{"delAt":0,"status":"通过","sinceDate":"2019-08-01","attendnance":[{"name":"英语基础班","courseId":"57920f8e1a7645b1901bca4c077d43c6"},{"name":"数学基础班","courseId":"7802bb94b768447c8983c660567bcf2a"}],"continuedDays":4,"weekDays":"周四","daysNum":22}]}
	 * msg : ok
	 * status : 100
	 */

	public PunchDataBean data;
	public String msg;
	/**
	 * Here status is an int, while most sibling responses hold it as a String.
	 */
	public int status;

	/**
	 * Non-static inner class, so each instance needs an enclosing PunchListInfo.
	 */
	public class PunchDataBean {
		public List<PunchListBean> content;
	}


}
