package com.talrivel.qh.bean;

import java.util.List;

/** The subjects the user has collected questions in (COLLECT_QUESTION_* categories): {status, msg, data}. */
public class CollectCategory {
    private int status;
    private List<CollectCategoryBean> data;

    public int getStatus() { return status; }
    public List<CollectCategoryBean> getData() { return data; }
}
