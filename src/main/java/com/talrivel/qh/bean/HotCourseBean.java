/*
 * Holds a course's id, name, pictures, prices and related values as strings, each with a plain
 * getter and setter and no other logic.
 */
package com.talrivel.qh.bean;

/**
 * A hot-match course picked on a course-detail page (held by SelectHotMatchBean).
 */
public class HotCourseBean {
    /**
     * Every field starts as "", so an unset field reads as empty text rather than null; this field
     * is named course_id with an underscore while the rest are camel case, so its accessors are
     * getCourse_id and setCourse_id.
     */
    private String course_id = "";
    private String courseName = "";
    private String mpic = "";
    private String pcpic = "";
    /**
     * price and highPrice are text, not numbers; a caller that computes with them must parse them
     * and handle the "" default.
     */
    private String price = "";
    private String highPrice = "";
    private String userId = "";
    /**
     * delAt, agreement, material and businessId are stored as given; nothing in the class reads or
     * checks them.
     */
    private String delAt = "";
    private String agreement = "";
    private String material = "";
    private String businessId = "";

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getMpic() {
        return mpic;
    }

    public void setMpic(String mpic) {
        this.mpic = mpic;
    }

    public String getPcpic() {
        return pcpic;
    }

    public void setPcpic(String pcpic) {
        this.pcpic = pcpic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDelAt() {
        return delAt;
    }

    public void setDelAt(String delAt) {
        this.delAt = delAt;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }
}
