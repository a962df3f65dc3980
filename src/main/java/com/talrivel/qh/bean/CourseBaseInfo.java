package com.talrivel.qh.bean;

/** Reply of the course base-info request: {status, msg, data}; data.classType "5" is a VIP course. */
public class CourseBaseInfo {
    private String status;
    private String msg;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String classType;
    }
}
