package com.obdevik.ccvideo.interf;

import com.obdevik.ccvideo.video.model.RecordingViewModel;
import com.obdevik.common.bean.study.CourseStudyProgressInfo;

/**
 * These are actions a hosted view asks of its activity: downloading, playing, switching videos and
 * tracking study progress.
 */
public interface IHostActivity {
    //下载视频
    void downloadVideo();

    //视频下载播放成功
    void playSuccess();

    void getAssignCourseResource(final String assignId);

    void playNextVideo();

    void playPreVideo();

    void controlStudyProgressTimer(final CourseStudyProgressInfo progressInfo, int startSec, int intervalSec, final RecordingViewModel.CurrentTimeListener currentTimeListener);

}
