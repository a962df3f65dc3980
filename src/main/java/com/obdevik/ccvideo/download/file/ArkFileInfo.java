package com.obdevik.ccvideo.download.file;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A downloaded handout (PDF) of a curriculum for one user: where it lies and how big it is.
 */
@Entity
public class ArkFileInfo {

    @Id
    public String id;
    public String curriculumId;
    public int businessLineId;
    public String createTime;
    public String lectureUrl;
    public String name;
    public int resourceGroupId;
    public String filePath;
    public String fileName;
    public String userId;
    public long fileSize;

    @Generated
    public ArkFileInfo(String id, String curriculumId, int businessLineId, String createTime, String lectureUrl, String name, int resourceGroupId, String filePath, String fileName, String userId, long fileSize) {
        this.id = id;
        this.curriculumId = curriculumId;
        this.businessLineId = businessLineId;
        this.createTime = createTime;
        this.lectureUrl = lectureUrl;
        this.name = name;
        this.resourceGroupId = resourceGroupId;
        this.filePath = filePath;
        this.fileName = fileName;
        this.userId = userId;
        this.fileSize = fileSize;
    }

    @Generated
    public ArkFileInfo() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCurriculumId() { return curriculumId; }
    public void setCurriculumId(String curriculumId) { this.curriculumId = curriculumId; }
    public int getBusinessLineId() { return businessLineId; }
    public void setBusinessLineId(int businessLineId) { this.businessLineId = businessLineId; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getLectureUrl() { return lectureUrl; }
    public void setLectureUrl(String lectureUrl) { this.lectureUrl = lectureUrl; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getResourceGroupId() { return resourceGroupId; }
    public void setResourceGroupId(int resourceGroupId) { this.resourceGroupId = resourceGroupId; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
}
