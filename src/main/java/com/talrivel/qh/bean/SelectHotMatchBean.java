/*
 * Tracks selected hot courses in one static list that every instance shares, reached through the
 * lazily created getInstents. Entries are added, counted, cleared, tested and removed by course
 * id.
 */
package com.talrivel.qh.bean;

import java.util.ArrayList;

public class SelectHotMatchBean {

	public static SelectHotMatchBean instents;

	public static SelectHotMatchBean getInstents() {
		if (instents == null) {
			instents = new SelectHotMatchBean();
		}
		return instents;
	}

	public void setArrayList() {
	}

	/**
	 * Static, so all instances share it. It is created on the first getArrayList call; until then
	 * cleanArr finds it null and does nothing.
	 */
	private static ArrayList<HotCourseBean> goods_list;

	public ArrayList<HotCourseBean> getArrayList() {
		if (goods_list == null) {
			goods_list = new ArrayList<HotCourseBean>();
		}
		return goods_list;
	}

	public void cleanArr() {
		if (goods_list != null) {
			goods_list.clear();
		}

	}

	public void addSelectedCommodityBean(HotCourseBean commdityBea) {
		getArrayList().add(commdityBea);
	}

	/**
	 * Removes only the first entry whose course id equals spuId; a null spuId throws
	 * NullPointerException.
	 */
	public void removeSelectedCommodityBean(String spuId) {
		ArrayList<HotCourseBean> aList = getArrayList();
		for (int i = 0; i < aList.size(); i++) {
			if (spuId.equals(aList.get(i).getCourse_id())) {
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
	 * 判断包含的内容
	 */
	public boolean isContents(String spuId) {
		ArrayList<HotCourseBean> productHElist = getArrayList();
		for (int i = 0; i < productHElist.size(); i++) {
			if (spuId.equals(productHElist.get(i).getCourse_id())) {
				return true;
			}
		}
		return false;
	}
}
