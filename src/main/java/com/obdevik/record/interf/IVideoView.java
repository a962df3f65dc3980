/*
 * Contract for the view that plays recorded replay video, on top of activity lifecycle and screen
 * orientation callbacks. The host activity sets it up through setPlayerParams and setHostActivity
 * and passes on network changes. It delivers asynchronous results through the on...Success and
 * onCourseResource callbacks: the video token, the user's marks, every paid user's marks, the
 * course summary and the courseware. Two setters turn subtitles and the summary on or off.
 */
package com.obdevik.record.interf;

import com.obdevik.ccvideo.interf.IActivityLifecycle;
import com.obdevik.ccvideo.model.CourseSummary;
import com.obdevik.ccvideo.model.CourseVideoMark;
import com.obdevik.common.bean.TokenDetail;
import com.obdevik.common.bean.video.VideoMark;

import java.util.List;
import com.obdevik.ccvideo.interf.IHostActivity;
import com.obdevik.ccvideo.interf.IScreenOrientation;
import com.obdevik.common.bean.arkcatalog.CourseResource;
import com.obdevik.common.bean.study.RecordingVideoInfo;
import com.obdevik.record.RecordingReplayVideoPlayActivity;

/**
 * @Package: com.obdevik.record.interf
 * @Description: 视频播放View需要实现的接口
 */
public interface IVideoView extends IActivityLifecycle,IScreenOrientation {
    /**
     * 播放器参数
     *
     * @param params 参数
     * @param isHasHd 是否有高清
     */
    void setPlayerParams(RecordingVideoInfo params, Boolean isHasHd);

    //课件返回
    //courseResource:课件信息
    //isFirstLoad:是否是首次进入播放页面
    //notifyToCancelLocalLayout:是否需要通知主播放器去取消css布局
    void onCourseResource(CourseResource courseResource, boolean isFirstLoad, boolean notifyToCancelLocalLayout);

    /**
     * 设置父容器
     *
     * @param hostActivity
     */
    void setHostActivity(IHostActivity hostActivity);

    /**
     * NetworkStatus is nested in RecordingReplayVideoPlayActivity, so this interface depends on
     * that activity class.
     */
    void onNetworkChange(RecordingReplayVideoPlayActivity.NetworkStatus networkStatus);

    //百家云视频Token
    void onTokenSuccess(TokenDetail tokenDetail);

    //用户的视频批注列表
    void onVideoMarkListSuccess(List<VideoMark> videoMarkList);

    //课程概述
    void onCourseSummarySuccess(CourseSummary courseSummary);

    //该课程付费用户的所有批注
    void onCourseVideoMarkListSuccess(List<CourseVideoMark> courseVideoMarks);

    //是否显示字幕
    void setShowSubtitles(boolean showSubtitles);

    //是否显示课程概述
    void setShowCourseSummary(boolean showCourseSummary);

}
