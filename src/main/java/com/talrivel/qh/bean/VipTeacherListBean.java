/*
 * Entry for a VIP tutor listing, with picture, title, catalog and continue-study fields.
 */
package com.talrivel.qh.bean;

/**
 * VIP辅导员
 */
public class VipTeacherListBean {
	public String id;
	public String mainPicture;
	public boolean continueStudy;
	public String catalogId;
	public String title;
	public String catalogName;
	public String pictures;

}
