/*
 * Study-group contact: QQ, wechat, link, QR image and a type code matched against the constants.
 */
package com.talrivel.qh.bean;

/**
 * 学习群列表
 */
public class QQWechatGroupBean {
	/**
	 * Defaults to an empty string instead of null.
	 */
	public String receiveExplain = "";

	public String QQ;
	public String wechat;
	public String url;
	public String qrCodeUrl;
	public String type;

	/**
	 * Values "1", "2" and "3" are the codes compared with type.
	 */
	public static final String TYPE_QQ = "1";
	public static final String TYPE_WECHAT = "2";
	public static final String TYPE_WECHAT_GROUP = "3";

}
