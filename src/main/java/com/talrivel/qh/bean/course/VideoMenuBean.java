package com.talrivel.qh.bean.course;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter of a course catalogue: its id, its parent's id (pid "-1" for a top chapter), name,
 * sort key, and the sub-chapters gathered under it (CourseMenuInfosFactory fills them).
 */
public class VideoMenuBean {
    private String id;
    private String pid;
    private String name;
    private String sourceSort;
    private List<VideoMenuBean> subMenus = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getSourceSort() {
        return sourceSort;
    }

    public List<VideoMenuBean> getSubMenus() {
        return subMenus;
    }
}
