package com.obdevik.record.main.listener

/**
 * video控制事件
 */
interface OnVideoControlListener {
    fun onToggleFullScreen()//全屏更换：竖屏转成全屏
    fun changePlayStatus(isPlay: Boolean)//播放和暂停的切换

    fun onSeekTo(position: Long)//播放进度切换

    fun onReplay()//重新播放

    fun setDefinition(definition: Int)//清晰度设置

    fun setSubtitle()//字幕设置

    /**
     * Both parameters have defaults, so callers may pass neither.
     */
    fun videoFeedBack(isUpload: Boolean = false, message: String = "")//视频播放异常以及难点反馈等等

    fun showAiStudentAssistance()//展示AI伴学
}
