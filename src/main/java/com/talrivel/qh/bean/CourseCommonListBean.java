/*
 * List item for a multi-type adapter with id, title, image path and catalog name. Its catalog-name
 * getter shortens names that contain a known subject keyword.
 */
package com.talrivel.qh.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CourseCommonListBean implements MultiItemEntity {
	/**
	 * id : ed447a59cb594ed6a5494303826d2815
	 * imgurl : 201811/03/4db3730a3bb6492e.jpg
	 */

	public String id;
	public String title;
	public String imgurl;

	public String catalogName;

	/**
	 * Keywords are checked in a fixed order and the first match wins; for example, a name
	 * containing both "数学" and "英语" returns "数学". A null, empty or unmatched name is returned
	 * unchanged.
	 */
	public String getCatalogName() {
		if(!TextUtils.isEmpty(catalogName) && catalogName.contains("数学")) {
			return "数学";
		}else if(!TextUtils.isEmpty(catalogName) && catalogName.contains("政治")) {
			return "政治";
		}else if(!TextUtils.isEmpty(catalogName) && catalogName.contains("英语")) {
			return "英语";
		}else if(!TextUtils.isEmpty(catalogName) && catalogName.contains("管理类联考")) {
			return "管理类联考";
		}else if(!TextUtils.isEmpty(catalogName) && catalogName.contains("经济类联考")) {
			return "经济类联考";
		}else {
			return catalogName;
		}
	}

	@Override
	public int getItemType() {
		// The type is the class's hash code, so every instance maps to the same single view type.
		return CourseCommonListBean.class.hashCode();
	}
}
