package com.talrivel.qh.bean.downloadBean;

import java.util.List;

//可扩展的二级列表数据源
public class DownloadElement {
    /**
     * NO_PARENT is a String, so compare parendId to it with equals(), not ==.
     */
    public static final String NO_PARENT = "-1";  //无父节点的父id
    public static final int TOP_LEVEL = 0;  //顶层级别
    public String parendId; //父节点id 最大父节点为-1

    public String id; //节点id 作为课程id，也作为课程下载设置为全部视频的id
    public String contentText; //显示内容文本
    public int level; //节点等级level
    /**
     * children, parent and hasChildren are separate fields. Nothing here keeps them in step.
     */
    public List<DownloadElement> children;  //子节点清单
    public DownloadElement parent; //父节点对象
    public boolean hasChildren; //是否含有子节点
    public boolean isExpanded;  //子视图是否展开
    public boolean isCheck; //子视图是否打钩
    public double process; //进度
    public VideoInfo videoInfo; //视频信息
    public int count;
}
