package com.talrivel.qh.bean;

import java.util.List;

/** The answer to "buy again" (ORDER_ZAILAI): the courses of the old order that can still be bought. */
public class OrderZailaiBean {
    public List<DataBean> data;

    public static class DataBean {
        public List<String> availableCourses;
    }
}
