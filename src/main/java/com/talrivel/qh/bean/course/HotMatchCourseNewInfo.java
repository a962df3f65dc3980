/*
 * Bundles activity offers, catalog tree nodes and a course list into one object.
 */
package com.talrivel.qh.bean.course;

import com.talrivel.qh.bean.catalog.CatalogBean;

import java.util.List;

public class HotMatchCourseNewInfo {


    public List<HotMatchActivityBean> activity;
    public List<CatalogBean> catalog;
    public List<CommonCourseListBean> courseList;
}
