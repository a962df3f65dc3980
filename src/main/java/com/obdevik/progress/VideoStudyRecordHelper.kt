/*
 * Stores video study progress records in the local study-progress database, driven by player
 * events and a shared global timer. init observes TimerGlobalLiveData and, every 300 ticks, stores
 * the current record with reportTime 300 and the position from the listener.
 * controlStudyProgressTimer takes player events. It saves the given record, status and listener
 * into the object's shared state, then fills position, reportTime and isDrag by status and stores
 * the record. After each store the timer is cancelled unless the status is first-play or resume. A
 * drag restarts the timer under the first-play status. Periodic reports only happen once init has
 * attached the observer.
 */
package com.obdevik.progress

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.utils.time.TimerGlobalLiveData
import com.obdevik.database.entity.study.VideoStudyRecord
import com.qh.tool.log.QHLog

object VideoStudyRecordHelper {

    /**
     * Ticks between periodic reports, and also the modulus for the remainder reported on drag,
     * pause and play finish.
     */
    const val INTERVAL_TIME = 300
    val VIDEO_STUDY_RECORD_HELPER_TAG = "VideoStudyRecordHelper:"


    //    1.每次进入都会计时 每5分钟会进行上报
    const val TIMER_STUDY_STATUS_FIRST_AND_TIMING = 0

    // 2.拖拽状态 上报本段计时余数并重新开启定时器
    const val TIMER_STUDY_STATUS_DRAG = 1

    //3. 暂停状态 会一次本地缓存 position 反应用户上次观看的位置
    const val TIMER_STUDY_STATUS_PAUSE = 2

    //4. 继续计时状态 每次定时器 会增加一次本地缓存 position 做一次累计
    const val TIMER_STUDY_STATUS_RESUME = 3

    //7. 暂停拖拽状态 会重置time =0
    const val TIMER_STUDY_STATUS_PAUSE_DRAG = 6

    //8.暂停完成状态 重置为0
    const val TIMER_STUDY_STATUS_PAUSE_FINISH = 4

    //9.播放完成状态 上报本段计时余数
    const val TIMER_STUDY_STATUS_PLAY_FINISH = 5


    private var mLearnProgress = VideoStudyRecord()
    /**
     * Holds the last tick value from the timer; for example, at tick 420 a pause reports 420 % 300
     * = 120.
     */
    private var intervalTime = 0
    private var studyTimerStatus = 0
    private var currentTimeListener: CurrentTimeListener? = null

    fun init() {
        // Observation follows the current activity's lifecycle.
        TimerGlobalLiveData.get().observe(BaseApplication.currentActivity(),
            { time: Long ->
                intervalTime = time.toInt()
                // Tick 0 is skipped, so periodic reports fire at 300, 600 and so on.
                if (time != 0L && time % INTERVAL_TIME == 0L) {
                    mLearnProgress.reportTime = INTERVAL_TIME
                    // Without a listener the position stays at whatever the last event set.
                    currentTimeListener?.let { mLearnProgress.position = it.currentTime }
                    intervalTime=0
                    mLearnProgress.isDrag=0
                    reportLearnProgress(mLearnProgress)
                }

            })
    }

    //控制播放进度定时器 开关 计时功能
    fun controlStudyProgressTimer(
        learnProgress: VideoStudyRecord,
        timerStatus: Int,
        currentTime: Int,
        currentTimeListener: CurrentTimeListener?
    ) {
        studyTimerStatus = timerStatus
        this.currentTimeListener = currentTimeListener
        mLearnProgress = learnProgress
        QHLog.e(VIDEO_STUDY_RECORD_HELPER_TAG, "timer studyTimerStatus $studyTimerStatus")
        when (timerStatus) {
            TIMER_STUDY_STATUS_FIRST_AND_TIMING -> {
                startStudyProgressTimer()
                mLearnProgress.position = currentTime
                mLearnProgress.reportTime=0
                // isDrag codes used in this object: 0 periodic, 1 first play, 2 pause, 3 finish, 4
                // drag.
                mLearnProgress.isDrag=1
                reportLearnProgress(mLearnProgress)
            }
            //拖拽
            TIMER_STUDY_STATUS_PAUSE_DRAG,
            TIMER_STUDY_STATUS_DRAG -> {
                mLearnProgress.position = currentTime
                // A drag while paused reports no time; a drag during playback reports the ticks
                // since the last multiple of 300.
                mLearnProgress.reportTime = if (timerStatus == TIMER_STUDY_STATUS_PAUSE_DRAG) 0 else (intervalTime % INTERVAL_TIME)
                mLearnProgress.isDrag=4
                reportLearnProgress(mLearnProgress)
            }
            //暂停
            TIMER_STUDY_STATUS_PAUSE -> {
                mLearnProgress.position = currentTime
                mLearnProgress.reportTime = (intervalTime % INTERVAL_TIME)
                mLearnProgress.isDrag=2
                reportLearnProgress(mLearnProgress)
            }
            //继续播放
            TIMER_STUDY_STATUS_RESUME -> {
                mLearnProgress = learnProgress
                startStudyProgressTimer()
            }
            TIMER_STUDY_STATUS_PAUSE_FINISH,
            TIMER_STUDY_STATUS_PLAY_FINISH -> {
                mLearnProgress.position = currentTime
                mLearnProgress.isDrag=3
                // Pause-finish reports zero time, while play-finish reports the remainder since
                // the last periodic report.
                mLearnProgress.reportTime = if (timerStatus == TIMER_STUDY_STATUS_PAUSE_FINISH) 0 else (intervalTime % INTERVAL_TIME)
                reportLearnProgress(mLearnProgress)
            }
        }
    }





    /** Whether a record of this chapter is stored already, i.e. its first report was made. */
    fun alreadyUploaded(learnProgress: VideoStudyRecord): Boolean =
        StudyProgressDbHelper.getLocalLearnProgressToChapterId(learnProgress.userProductId, learnProgress.chapterId) != null

    fun reportLearnProgress(learnProgress: VideoStudyRecord) {
        StudyProgressDbHelper.insertLearnProgress(learnProgress)
        // Storing comes first, so the record is written even when the timer keeps running.
        cancelStudyProgressTimer()
    }


    //取消播放进度 定时器
    private fun cancelStudyProgressTimer() {
        // First-play and resume have just started the timer, so it is left running.
        if (studyTimerStatus == TIMER_STUDY_STATUS_FIRST_AND_TIMING ||
            studyTimerStatus == TIMER_STUDY_STATUS_RESUME
        ) {
            return
        }
        TimerGlobalLiveData.get().cancelTimer()
        QHLog.e(VIDEO_STUDY_RECORD_HELPER_TAG, "定时器取消")
        // A drag cancels the timer and starts it again, with the status set to first-play so the
        // next store does not cancel it.
        if (studyTimerStatus == TIMER_STUDY_STATUS_DRAG) {
            studyTimerStatus = TIMER_STUDY_STATUS_FIRST_AND_TIMING
            startStudyProgressTimer()
        }
    }

    //开启播放进度 定时器
    private fun startStudyProgressTimer() {
        TimerGlobalLiveData.get().startTimer()
    }


    /**
     * Supplies the player's current position when a periodic report fires.
     */
    interface CurrentTimeListener {
        val currentTime: Int
    }


}
