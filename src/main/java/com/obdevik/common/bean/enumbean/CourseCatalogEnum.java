/*
 * Lists the catalog kinds a course request may pass as its type, each an int code with a label:
 * audition, online and offline course and PDF catalogs, pre- and post-class practice, daily tasks
 * and knowledge points.
 */
package com.obdevik.common.bean.enumbean;

/**
 * 课程目录可传的type
 *
 *
 */
public enum CourseCatalogEnum {

    /**
     * Codes run 1 to 8 with no gaps.
     */
    COURSE_CATALOG_AUDITION(1, "试听目录"),
    COURSE_CATALOG_COURSE_ONLINE(2, "课程在线目录"),
    COURSE_CATALOG_COURSE_OFFLINE(3, "课程离线目录"),
    COURSE_CATALOG_PDF_ONLINE(4, "PDF在线列表"),
    COURSE_CATALOG_PDF_OFFLINE(5, "PDF离线目录"),
    COURSE_CATALOG_PREVIEW_PRACTISE(6, "课前课后预习"),
    COURSE_CATALOG_DAY_TASK(7, "每日任务列表"),
    COURSE_CATALOG_KNOWLEDGE(8, "知识点"),
    ;

    private int type;
    private String name;

    CourseCatalogEnum(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
