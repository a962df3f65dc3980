package com.obdevik.replay

import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.ccvideo.controller.AgreementController
import com.obdevik.progress.VideoStudyRecordHelper
import kotlinx.coroutines.delay

// Runs shortly after the replay video is first prepared: restores progress, loads the questionnaire and uploads the first
// record if this video has none stored yet
internal suspend fun ReplayPlayActivity.onReplayVideoPrepared() {
    if (mReplayVideoInfo == null) return
    // Waits 500 ms first; a null mReplayVideoInfo returns before any delay.
    delay(500)
    onLastLearnDurationSuccess(mReplayVideoInfo!!.courseId, mReplayVideoInfo!!.chapterId)

    // Questionnaire is requested only when online; firstUpload still runs offline.
    if (NetworkUtils.isConnected()) {
        AgreementController.getLearnQuestionnaire(this@onReplayVideoPrepared, mReplayVideoInfo!!.courseId)
    }
    if (!VideoStudyRecordHelper.alreadyUploaded(uploadBean())) {
        firstUpload()
    }
}
