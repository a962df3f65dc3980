/*
 * Holds selected LineCourseChildNameBean entries in one static list that all instances share,
 * behind the lazily created getInstents. Entries are added, counted, cleared, tested and removed
 * by course id.
 */
package com.talrivel.qh.bean;

import java.util.ArrayList;

public class SelectLineCourseBean {
	public static SelectLineCourseBean instents;

	public static SelectLineCourseBean getInstents() {
		if (instents == null) {
			instents = new SelectLineCourseBean();
		}
		return instents;
	}

	public void setArrayList() {
	}

	private static ArrayList<LineCourseChildNameBean> goods_list;

	public ArrayList<LineCourseChildNameBean> getArrayList() {
		if (goods_list == null) {
			goods_list = new ArrayList<LineCourseChildNameBean>();
		}
		return goods_list;
	}

	public void cleanArr() {
		if (goods_list != null) {
			goods_list.clear();
		}

	}

	public void addSelectedCommodityBean(LineCourseChildNameBean commdityBea) {
		getArrayList().add(commdityBea);
	}

	/**
	 * Removes only the first entry whose getCourseId equals propertyId, so an entry added twice
	 * needs two calls; a null propertyId throws NullPointerException.
	 */
	public void removeSelectedCommodityBean(String propertyId) {
		ArrayList<LineCourseChildNameBean> usePayOrd = getArrayList();
		for (int i = 0; i < usePayOrd.size(); i++) {
			if (propertyId.equals(usePayOrd.get(i).getCourseId())) {
				getArrayList().remove(i);
				break;
			}
		}
	}

	/**
	 * 获取商品请求记录条数
	 */
	public int getCount() {
		return getArrayList().size();
	}

	/**
	 * Scans the list in order and returns true on the first id match.
	 */
	public boolean isContents(String id) {
		ArrayList<LineCourseChildNameBean> productHElist = getArrayList();
		for (int i = 0; i < productHElist.size(); i++) {
			if (id.equals(productHElist.get(i).getCourseId())) {
				return true;
			}
		}
		return false;
	}
}
