package com.talrivel.qh.bean;

import java.util.List;

/** The collected questions of a subject, grouped by question type: {status, msg, data}. */
public class CollectQuestion {
    private int status;
    private List<CollectQuestionBean> data;

    public int getStatus() { return status; }
    public List<CollectQuestionBean> getData() { return data; }
}
