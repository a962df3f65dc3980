/*
 * Serializable protocol entry with course id, name, content path and time. Its status is compared
 * with the three constants.
 */
package com.talrivel.qh.bean;

import java.io.Serializable;

public class ProtocolListBean implements Serializable {


	/**
	 * courseId : 57920f8e1a7645b1901bca4c077d43c6
	 * name :
	 * content : /static/file/协议/5(9).jpg
	 * createTime : 15693321578
	 * id : 1
	 */

	public String courseId;
	public String name;
	public String content;
	public long createTime;
	public long id;
	public int status;
	/**
	 * Not in the sample payload, so it stays false unless set after parsing.
	 */
	public boolean isCheck;
	/**
	 * The values 1, 2 and 3 are the status codes for unsigned, signed and expired.
	 */
	public static final int STATUS_UNSIGIN = 1;
	public static final int STATUS_SIGINED = 2;

	public static final int STATUS_EXPIRED = 3;



}
