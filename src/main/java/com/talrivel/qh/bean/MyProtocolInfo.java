/*
 * Paged response: status and message, plus a data block with total count, page counters and the
 * current page's entries.
 */
package com.talrivel.qh.bean;

import java.util.List;

public class MyProtocolInfo {


	/**
	 * data : {"totalNum":0,"collection":[{"courseId":"","name":"","content":"","createTime":0,"id":0},{"courseId":"","name":"","content":"","createTime":0,"id":0}],"totalPage":0,"pageIndex":0,"pageSize":0}
	 * msg : 用户不存在
	 * status : 102
	 */

	public String msg;
	public String status;
	public DataBean data;

	/**
	 * Paging block; totalNum, totalPage, pageIndex and pageSize are plain ints and read 0 when
	 * absent.
	 */
	public static class DataBean {
		/**
		 * totalNum : 0
		 * collection : [{"courseId":"","name":"","content":"","createTime":0,"id":0},{"courseId":"","name":"","content":"","createTime":0,"id":0}]
		 * totalPage : 0
		 * pageIndex : 0
		 * pageSize : 0
		 */

		public int totalNum;
		public int totalPage;
		public int pageIndex;
		public int pageSize;
		/**
		 * Entries of the current page, of the same ProtocolListBean type as the unpaged list
		 * response.
		 */
		public List<ProtocolListBean> collection;

	}


}
