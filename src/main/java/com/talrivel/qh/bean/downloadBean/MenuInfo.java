/*
 * Row for one menu level of a downloaded course, holding its ids, parent link, order and owner
 * plus five spare text columns, and two in-memory lists that neither constructor touches. The
 * thirteen-argument constructor copies its arguments into the stored fields in declaration order;
 * the empty one leaves every field at its default for the setters, which only assign. Because the
 * fields are public, code may also bypass the accessors entirely.
 */
package com.talrivel.qh.bean.downloadBean;

/**
 * Entity stored by the greenDAO {@link com.talrivel.qh.greendao.MenuInfoDao} (table "MENU_INFO").
 */
public class MenuInfo {
    public String id;
    public String menuName;
    public String courseId;
    public String menuId;
    /**
     * Parent link; its accessors are spelled getPId and setPId, with a capital P, and any code
     * that maps fields by accessor name must use that spelling.
     */
    public String pId;
    public long sort;
    public long createTime;
    public String userId;
    /**
     * The five expandParam columns carry no meaning in this class: nothing here reads them, and
     * they stay null unless a caller sets them.
     */
    public String expandParam1;
    public String expandParam2;
    public String expandParam3;
    public String expandParam4;
    public String expandParam5;
    /** The tree the downloaded-lessons list builds in memory (not stored): this menu's sub-menus and lessons. */
    public java.util.List<MenuInfo> menuInfos;
    /**
     * Like menuInfos, this list is null after either constructor, so code building the tree must
     * create it before adding and treat null as having no lessons.
     */
    public java.util.List<VideoInfo> videoInfos;

    /**
     * Eleven of the thirteen parameters are Strings, so swapping two of them, such as menuId and
     * pId, still compiles and silently stores the wrong values.
     */
    public MenuInfo(String id, String menuName, String courseId, String menuId, String pId, long sort, long createTime, String userId, String expandParam1, String expandParam2, String expandParam3, String expandParam4, String expandParam5) {
        this.id = id;
        this.menuName = menuName;
        this.courseId = courseId;
        this.menuId = menuId;
        this.pId = pId;
        this.sort = sort;
        this.createTime = createTime;
        this.userId = userId;
        this.expandParam1 = expandParam1;
        this.expandParam2 = expandParam2;
        this.expandParam3 = expandParam3;
        this.expandParam4 = expandParam4;
        this.expandParam5 = expandParam5;
    }

    public MenuInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getExpandParam1() {
        return expandParam1;
    }

    public void setExpandParam1(String expandParam1) {
        this.expandParam1 = expandParam1;
    }

    public String getExpandParam2() {
        return expandParam2;
    }

    public void setExpandParam2(String expandParam2) {
        this.expandParam2 = expandParam2;
    }

    public String getExpandParam3() {
        return expandParam3;
    }

    public void setExpandParam3(String expandParam3) {
        this.expandParam3 = expandParam3;
    }

    public String getExpandParam4() {
        return expandParam4;
    }

    public void setExpandParam4(String expandParam4) {
        this.expandParam4 = expandParam4;
    }

    public String getExpandParam5() {
        return expandParam5;
    }

    public void setExpandParam5(String expandParam5) {
        this.expandParam5 = expandParam5;
    }
}
