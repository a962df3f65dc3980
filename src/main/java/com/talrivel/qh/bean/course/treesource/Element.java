/*
 * Tree-node model for a course catalogue list: each Element holds a title, a level, its own id and
 * parendId, an expanded flag, and display state such as watch and download progress. Nodes can be
 * linked both ways through childElement and pElement and can carry a VideoMenuBean and a
 * CourseItemChildBean as payloads. TOP_LEVEL and NO_PARENT are the root level and parent id that
 * DownloadParseToElement also gives to root menus.
 */
package com.talrivel.qh.bean.course.treesource;

import com.talrivel.qh.bean.course.VideoMenuBean;
import com.talrivel.qh.bean.course.item.CourseItemChildBean;

import java.util.ArrayList;
import java.util.List;

public class Element {


    private String contentText; //标题
    private int level; //级别
    private String id; //自己id
    private String parendId ;
    private boolean hasChildren;

    private VideoMenuBean menuBean; //单课实体类
    private CourseItemChildBean videoDetail; //单课的下的view实体类
    /**
     * Root rows get level 0 and parendId NO_PARENT, as parseTreeData assigns them.
     */
    public static final int TOP_LEVEL = 0;
    public static final String NO_PARENT = "-1";

    /**
     * Starts empty and is filled by whoever builds the tree; nothing in this class keeps it in
     * step with pElement.
     */
    public List<Element> childElement = new ArrayList<>(); //子view或者子模块

    /**
     * Stays null unless set, as for a root.
     */
    public Element pElement ; //父

    /**
     * Public, so it can be changed without going through setVideoIndex.
     */
    public int videoIndex;

    private VideoMenuBean parentMenu; //上一级的父目录
    private int childVideos;
    private boolean isChecked;
    private boolean isExpanded;
    private int watchNumber;
    private boolean isCache; //是否加载过
    /**
     * Plain long with no range check.
     */
    private long sourceSort;
    private double watchProcess; //视频进度
    private String downProcess; //下载进度
    private boolean hasLive; //是否有直播数据

    public int getVideoIndex() {
        return videoIndex;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    public boolean isHasLive() {
        return hasLive;
    }

    public void setHasLive(boolean hasLive) {
        this.hasLive = hasLive;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * Leaves every field at its default: null strings, level 0, zero counts and all flags false.
     */
    public Element() {
    }

    /**
     * Sets only the six identity and state fields; payloads, links, counts and progress keep their
     * defaults.
     */
    public Element(String contentText, int level, String id, String parendId, boolean hasChildren, boolean isExpanded) {
        this.contentText = contentText;
        this.level = level;
        this.id = id;
        this.parendId = parendId;
        this.hasChildren = hasChildren;
        this.isExpanded = isExpanded;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParendId() {
        return parendId;
    }

    public void setParendId(String parendId) {
        this.parendId = parendId;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public VideoMenuBean getMenuBean() {
        return menuBean;
    }

    public void setMenuBean(VideoMenuBean menuBean) {
        this.menuBean = menuBean;
    }

    public CourseItemChildBean getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(CourseItemChildBean videoDetail) {
        this.videoDetail = videoDetail;
    }

    public VideoMenuBean getParentMenu() {
        return parentMenu;
    }

    public void setParentMenu(VideoMenuBean parentMenu) {
        this.parentMenu = parentMenu;
    }

    public int getChildVideos() {
        return childVideos;
    }

    public void setChildVideos(int childVideos) {
        this.childVideos = childVideos;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getWatchNumber() {
        return watchNumber;
    }

    public void setWatchNumber(int watchNumber) {
        this.watchNumber = watchNumber;
    }

    public long getSourceSort() {
        return sourceSort;
    }

    public void setSourceSort(long sourceSort) {
        this.sourceSort = sourceSort;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public String getDownProcess() {
        return downProcess;
    }

    public void setDownProcess(String downProcess) {
        this.downProcess = downProcess;
    }

    public double getWatchProcess() {
        return watchProcess;
    }

    public void setWatchProcess(double watchProcess) {
        this.watchProcess = watchProcess;
    }

    @Override
    public String toString() {
        // Prints identity fields, counts and two flags only; payloads, links, progress, isChecked
        // and isExpanded are left out.
        return "Element{" +
                "contentText='" + contentText + '\'' +
                ", level=" + level +
                ", id='" + id + '\'' +
                ", parendId='" + parendId + '\'' +
                ", hasChildren=" + hasChildren +
                ", childVideos=" + childVideos +
                ", isCache=" + isCache +
                ", hasLive=" + hasLive +
                ", watchNumber=" + watchNumber +
                '}';
    }
}
