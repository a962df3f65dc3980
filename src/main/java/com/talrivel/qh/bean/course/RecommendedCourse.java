package com.talrivel.qh.bean.course;

/**
 * A course recommended beside a recorded lesson (api/v2/course-details/recorded-recommend). With an
 * activity (activityType 1-4) the list shows activityPrice as the price and the old price struck out.
 */
public class RecommendedCourse {
    private String courseId;
    private String recommendedCourseName;
    private String imgUrl;
    private String teacher;
    private float price;
    private float originalPrice;
    private float activityPrice;
    private int activityType;
    private int salesVolume;

    public String getCourseId() {
        return courseId;
    }

    public String getRecommendedCourseName() {
        return recommendedCourseName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTeacher() {
        return teacher;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getActivityPrice() {
        return activityPrice;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getSalesVolume() {
        return salesVolume;
    }
}
