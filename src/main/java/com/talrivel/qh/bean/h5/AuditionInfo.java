/*
 * Groups a category id and a course id with a list of videos. Each video gives a type, a content
 * string and a name.
 */
package com.talrivel.qh.bean.h5;

import java.io.Serializable;
import java.util.List;

public class AuditionInfo {
    public String categoryId;
    public String courseId;
    public List<AuditionBean> videoList;
    public static class AuditionBean implements Serializable {
        public String videoType;
        public String content;
        public String name;

    }
}
