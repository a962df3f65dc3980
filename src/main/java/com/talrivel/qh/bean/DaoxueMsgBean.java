package com.talrivel.qh.bean;

/**
 * 答疑室辅导员消息数量
 */
public class DaoxueMsgBean {
	/**
	 * status : 100
	 * data : 0 辅导员数量
	 * msg : ok
	 */
	public String status;
	/**
	 * Message count as an int, 0 in the sample.
	 */
	public int data;
	public String msg;
}
