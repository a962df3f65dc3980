/*
 * Unpaged response whose data is a plain list of ProtocolListBean entries, together with status
 * and message.
 */
package com.talrivel.qh.bean;

import java.util.List;

public class ProtocolListInfo {


	/**
	 * data : [{"courseId":"57920f8e1a7645b1901bca4c077d43c6","name":"","content":"/static/file/协议/5(9).jpg","createTime":1569332157000,"id":1},{"courseId":"7802bb94b768447c8983c660567bcf2a","name":"","content":"/static/file/协议/NIH-和核对电子病历信息表_看.jpg","createTime":1569332157000,"id":2}]
	 * msg : ok
	 * status : 100
	 */

	public String msg;
	public String status;
	/**
	 * The sample gives each entry a course id and a content path under a static file directory.
	 */
	public List<ProtocolListBean> data;

}
