package com.obdevik.ccvideo.download.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * One downloaded (or queued) video or replay of a course for one user. Status, type and path type
 * are the string codes of ArkVideoDownloadHelper. The table keeps the name VIDEO_INFO that the
 * download SQL reads.
 */
@Entity(nameInDb = "VIDEO_INFO")
public class ArkVideoInfo {

    @Id
    public String id;
    public String courseId;
    public String pId;
    public String videoName;
    public String chapterId;
    public String videoId;
    public String vid;
    public String status;
    public long currentSize;
    public long totalSize;
    public long createTime;
    public String userId;
    public long sort;
    public String videType;
    public String pathType;
    public int bitrate;
    public String path;
    public String offlinePackageUrl;
    public Integer resourceId;
    public String resourceName;
    public Integer resourceType;
    public Integer type;
    public String teacherIds;
    public String roomId;
    public Integer duration;
    public String imageUrl;
    public String expandParam1;
    public String expandParam2;//资源来源 ResourceSourceEnum.code
    public Integer isOpenGroup;//回放是否支持群聊 1支持，0不支持

    @Generated
    public ArkVideoInfo(String id, String courseId, String pId, String videoName, String chapterId, String videoId, String vid, String status, long currentSize, long totalSize, long createTime, String userId, long sort, String videType, String pathType, int bitrate, String path, String offlinePackageUrl, Integer resourceId, String resourceName, Integer resourceType, Integer type, String teacherIds, String roomId, Integer duration, String imageUrl, String expandParam1) {
        this.id = id;
        this.courseId = courseId;
        this.pId = pId;
        this.videoName = videoName;
        this.chapterId = chapterId;
        this.videoId = videoId;
        this.vid = vid;
        this.status = status;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.createTime = createTime;
        this.userId = userId;
        this.sort = sort;
        this.videType = videType;
        this.pathType = pathType;
        this.bitrate = bitrate;
        this.path = path;
        this.offlinePackageUrl = offlinePackageUrl;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.type = type;
        this.teacherIds = teacherIds;
        this.roomId = roomId;
        this.duration = duration;
        this.imageUrl = imageUrl;
        this.expandParam1 = expandParam1;
    }

    @Generated
    public ArkVideoInfo() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getPId() { return pId; }
    public void setPId(String pId) { this.pId = pId; }
    public String getVideoName() { return videoName; }
    public void setVideoName(String videoName) { this.videoName = videoName; }
    public String getChapterId() { return chapterId; }
    public void setChapterId(String chapterId) { this.chapterId = chapterId; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getVid() { return vid; }
    public void setVid(String vid) { this.vid = vid; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public long getCurrentSize() { return currentSize; }
    public void setCurrentSize(long currentSize) { this.currentSize = currentSize; }
    public long getTotalSize() { return totalSize; }
    public void setTotalSize(long totalSize) { this.totalSize = totalSize; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public long getSort() { return sort; }
    public void setSort(long sort) { this.sort = sort; }
    public String getVideType() { return videType; }
    public void setVideType(String videType) { this.videType = videType; }
    public String getPathType() { return pathType; }
    public void setPathType(String pathType) { this.pathType = pathType; }
    public int getBitrate() { return bitrate; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getOfflinePackageUrl() { return offlinePackageUrl; }
    public void setOfflinePackageUrl(String offlinePackageUrl) { this.offlinePackageUrl = offlinePackageUrl; }
    public Integer getResourceId() { return resourceId; }
    public void setResourceId(Integer resourceId) { this.resourceId = resourceId; }
    public String getResourceName() { return resourceName; }
    public void setResourceName(String resourceName) { this.resourceName = resourceName; }
    public Integer getResourceType() { return resourceType; }
    public void setResourceType(Integer resourceType) { this.resourceType = resourceType; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public String getTeacherIds() { return teacherIds; }
    public void setTeacherIds(String teacherIds) { this.teacherIds = teacherIds; }
    public String getRoomId() { return roomId; }
    public void setRoomId(String roomId) { this.roomId = roomId; }
    public Integer getDuration() { return duration; }
    public void setDuration(Integer duration) { this.duration = duration; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public String getExpandParam1() { return expandParam1; }
    public void setExpandParam1(String expandParam1) { this.expandParam1 = expandParam1; }
    public String getExpandParam2() { return expandParam2; }
    public void setExpandParam2(String expandParam2) { this.expandParam2 = expandParam2; }
    public Integer getIsOpenGroup() { return isOpenGroup; }
    public void setIsOpenGroup(Integer isOpenGroup) { this.isOpenGroup = isOpenGroup; }
}
