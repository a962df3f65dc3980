package com.talrivel.qh.bean;

/** A subject tab of the collected questions: its id and its subject type (shown through IqhUtils.getCatalogName). */
public class CollectCategoryBean {
    private String subjectId;
    private String subjectType;

    public String getSubjectId() { return subjectId; }
    public String getSubjectType() { return subjectType; }
}
