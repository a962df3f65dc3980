/*
 * Response with a status and a single QQWechatGroupBean.
 */
package com.talrivel.qh.bean;

/**
 * 学习群微信 QQ
 */
public class QQWechatGroupInfo {
	public String status;
	public QQWechatGroupBean data;
}
