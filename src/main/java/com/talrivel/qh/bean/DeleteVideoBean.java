/*
 * Response with status, message and a list of per-item results, each holding a content string and
 * course ids.
 */
package com.talrivel.qh.bean;

import java.util.List;

public class DeleteVideoBean {

	/**
	 * status : 100
	 * msg : ok
	 * data : [{"content":"success","courseId":"57920f8e1a7645b1901bca4c077d43c6，7802bb94b768447c8983c660567bcf2a"}]
	 */

	public String status;
	public String msg;
	public List<DataBean> data;

	public static class DataBean {
		/**
		 * content : success
		 * courseId : 57920f8e1a7645b1901bca4c077d43c6，7802bb94b768447c8983c660567bcf2a
		 */

		public String content;
		/**
		 * In the sample, several ids share one string, joined by a full-width comma.
		 */
		public String courseId;
	}
}
