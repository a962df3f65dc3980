package com.talrivel.qh.bean.questionanswer;

/** Reply of the VIP-teacher class query ({status, msg, data}): the class the student is in, and its year. */
public class VipTeacherClassInfo {
    public String status;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public long classId;
        public String year;
    }
}
