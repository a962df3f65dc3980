/*
 * Response wrapper with status, message and a list of VIP tutor entries.
 */
package com.talrivel.qh.bean;

import java.util.List;

public class VipTeacherListInfo {
	public String status;
	public String msg;
	public List<VipTeacherListBean> data;
}
