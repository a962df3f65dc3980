/*
 * Mirrors the answer's nesting in three levels: the outer class holds status and msg, DataBean
 * holds version and the record list, and VideoRecordBean holds one video's record. Every field is
 * public and also has a getter and setter, so both ways of access read and write the same value.
 */
package com.talrivel.qh.bean;

import java.util.List;

/**
 * Answer of the watch-record download: status, msg and data (version and the user's video records).
 */
public class HistoryRequestAllBean {
    /**
     * Unlike the other beans here, these Strings have no "" default, so status, msg and data stay
     * null until set; status is text, so it must be compared as a string, not as an int.
     */
    public String status;
    public String msg;
    public DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * version is a long and reads as 0 when unset; the primitive fields below behave the same
         * way, so a missing value cannot be told apart from a real 0.
         */
        public long version;
        /**
         * videoRecord stays null until set, so a reader must check for null as well as for an
         * empty list.
         */
        public List<VideoRecordBean> videoRecord;

        public long getVersion() {
            return version;
        }

        public void setVersion(long version) {
            this.version = version;
        }

        public List<VideoRecordBean> getVideoRecord() {
            return videoRecord;
        }

        public void setVideoRecord(List<VideoRecordBean> videoRecord) {
            this.videoRecord = videoRecord;
        }

        public static class VideoRecordBean {
            /**
             * Named userid in lower case, unlike the userId of other beans here, so code that
             * copies between them must map the names by hand.
             */
            public String userid;
            public String courseId;
            public String videoId;
            public String videoName;
            public long createdAt;
            /**
             * progress is the only floating-point field of a record; createdAt, totalDuration and
             * viewingNode are longs and the counts below are ints.
             */
            public double progress;
            public long totalDuration;
            public long viewingNode;
            public int viewingTimes;
            public int videoType;
            public int classHours;

            public String getUserid() {
                return userid;
            }

            public void setUserid(String userid) {
                this.userid = userid;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getVideoId() {
                return videoId;
            }

            public void setVideoId(String videoId) {
                this.videoId = videoId;
            }

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public long getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(long createdAt) {
                this.createdAt = createdAt;
            }

            public double getProgress() {
                return progress;
            }

            public void setProgress(double progress) {
                this.progress = progress;
            }

            public long getTotalDuration() {
                return totalDuration;
            }

            public void setTotalDuration(long totalDuration) {
                this.totalDuration = totalDuration;
            }

            public long getViewingNode() {
                return viewingNode;
            }

            public void setViewingNode(long viewingNode) {
                this.viewingNode = viewingNode;
            }

            public int getViewingTimes() {
                return viewingTimes;
            }

            public void setViewingTimes(int viewingTimes) {
                this.viewingTimes = viewingTimes;
            }

            public int getVideoType() {
                return videoType;
            }

            public void setVideoType(int videoType) {
                this.videoType = videoType;
            }

            public int getClassHours() {
                return classHours;
            }

            public void setClassHours(int classHours) {
                this.classHours = classHours;
            }
        }
    }
}
