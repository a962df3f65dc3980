package com.talrivel.qh.bean.downloadBean;

import com.bokecc.sdk.mobile.download.Downloader;

public class VideoDownloadInfo {
    /**
     * status is a free String, so it must match the listed codes exactly.
     */
    public String id; //防止直播课的 videoId id一样
    public String videoId; //视频id
    public String videoIdIqh;// 用另一个参数存储videoId 在覆盖videoId 方便视频播放通过videoId 判断是否按时间线播放
    public String videoName; // 视频名称
    public String videType; // video 是专题视频 live 是直播回放 questions 是辅导答疑
    public String pathType; //路径类型 cc,tsSwf
    public String status; // 状态 下载中 WAIT 等待 DOWNLOADING 下载中 STOP 停止 FINISH 下载完成 ERROR 下载失败 FAILED 下载失败 PATHLOSE 路径缺失
    public long currentSize; // 当前下载的大小
    public long totalSize; // 视频大小
    public long speed; //简单算下当前速度
    public long preSize; // 上次下载的字节数
    public long createTime; //下载任务产生时间
    public String errorTip;
    public int bitrate; // 清晰度
    public Downloader ccvideotask; //cc 视频下载任务
    public boolean isCheck;
    public String courseId;
    public String pId;//父节点 父节点是视频的id 里部节点是clarityId
    public long sort; // 排序字段
    public String userId;



    /**
     * Sizes start at 0, so any progress ratio currentSize / totalSize must guard against totalSize
     * being 0.
     */
    public VideoDownloadInfo() {

    }

}
