/*
 * Declares the operations a host activity exposes to its video components: downloading and paging
 * between videos, opening the catalog and course summary, listing, posting, updating and deleting
 * video marks, timing study progress, and sending feedback. It holds no logic; the behavior lives
 * in each implementer.
 */
package com.obdevik.ccvideo.interf;

import android.graphics.Bitmap;

import com.obdevik.common.bean.feedback.FeedBack;
import com.obdevik.common.bean.video.VideoMark;
import com.obdevik.database.entity.study.VideoStudyRecord;
import com.obdevik.progress.VideoStudyRecordHelper;

public interface IHostActivity {
    //下载视频
    void downloadVideo();

    //视频下载播放成功
    void playSuccess();

    void getAssignCourseResource(final String assignId);

    void playNextVideo();

    void playPreVideo();

    /**
     * Takes the record to track, a starting second and an interval in seconds, plus a listener fed
     * the current time.
     */
    void controlStudyProgressTimer(final VideoStudyRecord progressInfo, int startSec, int intervalSec, final VideoStudyRecordHelper.CurrentTimeListener currentTimeListener);

    //打开课程目录
    void openCourseCatalogFrag();

    //课程概述
    void getCourseSummary(int videoId);

    //用户的视频批注列表
    void getVideoMarkList(int nodeId, int videoId, boolean isShowLoading);

    //该课程付费用户的所有批注
    void getCourseVideoMarkList(int videoId);

    void postVideoMark(VideoMark videoMark, Bitmap file);

    void deleteVideoMark(VideoMark videoMark);

    void putVideoMark(VideoMark videoMark);

    //反馈异常
    void videoFeedBack(FeedBack feedBack);

}
