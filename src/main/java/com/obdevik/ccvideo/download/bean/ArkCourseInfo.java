package com.obdevik.ccvideo.download.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A course the user downloaded from, keyed by the course id.
 */
@Entity
public class ArkCourseInfo {

    @Id
    public String id;
    public String productId;
    public String productCurriculumId;
    public String courseName;
    public String courseImg;
    public long courseExpiredTime;
    public long createTime;
    public String userId;
    public Integer skuId;

    @Generated
    public ArkCourseInfo(String id, String productId, String productCurriculumId, String courseName,
                         String courseImg, long courseExpiredTime, long createTime, String userId) {
        this.id = id;
        this.productId = productId;
        this.productCurriculumId = productCurriculumId;
        this.courseName = courseName;
        this.courseImg = courseImg;
        this.courseExpiredTime = courseExpiredTime;
        this.createTime = createTime;
        this.userId = userId;
    }

    @Generated
    public ArkCourseInfo() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductCurriculumId() { return productCurriculumId; }
    public void setProductCurriculumId(String productCurriculumId) { this.productCurriculumId = productCurriculumId; }
    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public String getCourseImg() { return courseImg; }
    public void setCourseImg(String courseImg) { this.courseImg = courseImg; }
    public long getCourseExpiredTime() { return courseExpiredTime; }
    public void setCourseExpiredTime(long courseExpiredTime) { this.courseExpiredTime = courseExpiredTime; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public Integer getSkuId() { return skuId; }
    public void setSkuId(Integer skuId) { this.skuId = skuId; }
}
