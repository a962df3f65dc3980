package com.obdevik.ccvideo.download.video;

import com.bokecc.sdk.mobile.download.Downloader;
import com.obdevik.download.utils.HdDownLoadUtils;
import com.obdevik.common.bean.arkcatalog.CourseResource;

/**
 * Mutable record shared by the DAO and the service. The live downloader objects are attached to it
 * while a task runs.
 */
public class ArkVideoDownloadInfo {

    public String id;// 语句id
    public String videoId; //视频id,声音id
    public String videoName;// 视频标题
    public String courseId; //课程id
    public String chapterId; //章节id
    public String status; // 下载状态
    public long speed;// 实时速度
    public String path;// 视频存放目录
    public long currentSize;//实时下载的大小
    public long totalSize;//视频文件的总大小
    /**
     * Used for the CC record type. hdDownloader is used for CC playback. Each stays null until
     * that task is started.
     */
    public Downloader ccvideotask; //下载器
    public boolean isCheck; //用于记录是否选中
    public long createTime; //创建时间
    public String pId; //返回的pid,用来标识用户在那个菜单的下载
    public String userId; //每个用户的id
    public String productId; //下载的产品id
    public long sort; //用来标识已经下载完成的视频的先后顺序
    public String errorTip; //用于存放错误提示
    public long preSize;//缓存preszie
    public String videType;
    /**
     * Matches DOWNLOAD_PATH_NOEXPAND ("1") and DOWNLOAD_PATH_EXPAND ("2").
     */
    public String pathType;//记录文件的路径类型，1为内存下载，2为扩展卡下载
    public CourseResource mCourseResource;
    public int bitrate;//记录清晰度
    public HdDownLoadUtils hdDownloader; //下载器
    public String videoToken;
    public String offlinePackageUrl; //离线包地址  zip解压文件用
    public Integer isOpenGroup; //回放是否支持群聊 1支持，0不支持
}
