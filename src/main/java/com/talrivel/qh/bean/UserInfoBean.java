package com.talrivel.qh.bean;

/** Reply of the legacy user-session request (HTTPInterface.USER_SESSION): unread flag, balance, recent exam type. */
public class UserInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** "1" when there are unread messages. */
        private String messageNum;
        private double money;
        private String recentTypeId;
        private String recentType;

        public String getMessageNum() {
            return messageNum;
        }

        public double getMoney() {
            return money;
        }

        public String getRecentTypeId() {
            return recentTypeId;
        }

        public String getRecentType() {
            return recentType;
        }
    }
}
