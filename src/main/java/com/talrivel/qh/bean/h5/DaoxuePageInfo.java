package com.talrivel.qh.bean.h5;

/** The page's goDirectoryPage argument: which course catalogue (and chapter) to open; classType "5" is a VIP-teacher course. */
public class DaoxuePageInfo {
    private String courseId;
    private String chapterId;
    private String classType;

    public String getCourseId() { return courseId; }
    public String getChapterId() { return chapterId; }
    public String getClassType() { return classType; }
}
