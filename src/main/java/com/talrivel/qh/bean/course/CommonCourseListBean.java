/*
 * Describes one course in a list: titles, two prices, pictures, sales and hour counts, sale state,
 * timing, catalog links, teachers, and the book-package choice fields that SelectBookTypeListBean
 * also has. Numeric fields are boxed and can be null after parsing. Several getters return
 * primitives and unbox their field, so such a getter throws NullPointerException when that field
 * is null. Setters for the int and long values box the argument back into the field.
 */
package com.talrivel.qh.bean.course;

import java.util.List;

public class CommonCourseListBean {

    /**
     * id : 2
     * title : 金融基础知识
     * subTitle : 小课题
     * lowPrice : 23.0
     * highPrice : 0.0
     * pcPicture : /file_740f8d26ad4c4f26bbf85ecbb0ed5afc
     * mobilePicture : /file_4bdb1bb5dfd649e2b8c7ace67b2f7869
     */

    public String id;
    public String title;
    public String subTitle;
    public Float lowPrice;//单独报名价格
    public Float highPrice;//媒体学习卡价格
    public String pcPicture;
    public String mobilePicture;
    public String appImgUrl;
    public Integer salesVolume;//销量
    public Integer classHours;//课时数
    public Integer state;//是否可以购买，售卖状态  1 可售卖
    public Long startRecentTime;//课程最近开课时间 有为有时间戳，无为NULL
    public String catalogId;
    public Long delAt;
    public Integer activityType;//课程活动计数 多个活动使用竖线|分割，
    public String catalogIds;
    public String withBook;//此课程是否有图书参加套餐（不随选中状态变化

    /**
     * Lists the book types offered with this course; selectBookTypeId and selectBookTypeName
     * record the one picked from this list.
     */
    public List<BookTypeBean> handout;
    public String selectBookTypeId;//选择的bookId  不参加套餐有和没有都只能0 选择书则传对应的bookid
    public String selectBookTypeName;//选择书的名称
    public int containHandout;//0表示 不支持套餐 1 表示支持

    /**
     * Selection flag held on the data object itself, defaulting to false.
     */
    public boolean isCheck;//直播课中是否被选择 如果被选中则有一个True
    public List<TeachersBean> teachers;
    /**
     * Nested teacher entry with an id and a name; id is a primitive long, so it defaults to 0 when
     * missing.
     */
    public static class TeachersBean {

        public long id;
        public String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Unboxes lowPrice: a stored 23.0f returns 23.0, and a null field throws NullPointerException.
     */
    public float getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(Float lowPrice) {
        this.lowPrice = lowPrice;
    }

    public float getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(Float highPrice) {
        this.highPrice = highPrice;
    }

    public String getPcPicture() {
        return pcPicture;
    }

    public void setPcPicture(String pcPicture) {
        this.pcPicture = pcPicture;
    }

    public String getMobilePicture() {
        return mobilePicture;
    }

    public void setMobilePicture(String mobilePicture) {
        this.mobilePicture = mobilePicture;
    }

    /**
     * Like the other primitive getters below, unboxes its field and throws when that field is
     * null.
     */
    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    public int getClassHours() {
        return classHours;
    }

    public void setClassHours(int classHours) {
        this.classHours = classHours;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Unboxes startRecentTime, which its note says is null when there is no start time, so check
     * the field before calling.
     */
    public long getStartRecentTime() {
        return startRecentTime;
    }

    public void setStartRecentTime(long startRecentTime) {
        this.startRecentTime = startRecentTime;
    }

    public long getDelAt() {
        return delAt;
    }

    public void setDelAt(long delAt) {
        this.delAt = delAt;
    }

    /**
     * Returns activityType as an int; setActivityType boxes an int back into the field.
     */
    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public List<TeachersBean> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<TeachersBean> teachers) {
        this.teachers = teachers;
    }
}
