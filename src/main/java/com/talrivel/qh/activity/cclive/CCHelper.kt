/*
 * Sizes a live-video player view to fit the screen, and relays a chosen set of live-SDK events to
 * one optional listener. getVideoSizeParams reads the display size and orientation through
 * mContext, takes the player's reported video size, and returns centered RelativeLayout params.
 * setCCLiveListener stores the receiver in mICCLiveListener, which myDWLiveListener reads afresh
 * on each event, so a listener can be set or swapped after myDWLiveListener has been handed out.
 * Events that arrive while no listener is set are dropped, and mContext must be non-null whenever
 * sizes are computed.
 */
package com.talrivel.qh.activity.cclive

import android.content.Context
import android.content.res.Configuration
import android.view.WindowManager
import android.widget.RelativeLayout
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveListener
import com.bokecc.sdk.mobile.live.DWLivePlayer
import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.Answer
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.bokecc.sdk.mobile.live.pojo.LiveLineAudioParams
import com.bokecc.sdk.mobile.live.pojo.LiveLineVideoParams
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo
import com.bokecc.sdk.mobile.live.pojo.Question
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo
import com.bokecc.sdk.mobile.live.pojo.SettingInfo
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction
import org.json.JSONObject
import java.util.ArrayList

/**
 * Holds only a context and one listener slot, and builds its own myDWLiveListener when
 * constructed.
 */
class CCHelper constructor(context: Context){

    companion object {
        @JvmStatic
        fun with(context: Context): CCHelper {
            return CCHelper(context)
        }
    }

    /**
     * 全局上下文
     */
    var mContext: Context? = context

    /**
     * 根据屏幕方向计算视频显示尺寸
     */
    fun getVideoSizeParams(player: DWLivePlayer): RelativeLayout.LayoutParams {
        // mContext is a public var and can be nulled after construction, in which case this !!
        // throws NullPointerException instead of returning params.
        val wm = mContext!!
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        val height: Int
        // The target box is the full display width and, in portrait, one third of the display
        // height; in landscape it is the whole height, so a 1080x1920 portrait screen gives a
        // 1080x640 box.
        if (isPortrait()) {
            height = wm.defaultDisplay.height / 3
        } else {
            height = wm.defaultDisplay.height
        }

        var videoWidth = player.videoWidth
        var videoHeight = player.videoHeight
        val params: RelativeLayout.LayoutParams
        // A reported size of 0 is replaced by 600 or 400 so the ratios below stay finite.
        if (videoWidth == 0) {
            videoWidth = 600
        }
        if (videoHeight == 0) {
            videoHeight = 400
        }
        // When the video fits inside the box on both axes, it is scaled up by the smaller ratio,
        // filling one axis while keeping its shape: a 600x400 video in a 1080x640 box gives ratios
        // 1.8 and 1.6, so 1.6 is used and the view becomes 960x640.
        if (videoWidth <= width && videoHeight <= height) {
            val ratio = Math.min(width / videoWidth.toFloat(),
                    height / videoHeight.toFloat())
            params = RelativeLayout.LayoutParams(
                    Math.ceil(videoWidth.toDouble() * ratio)
                            .toInt(), Math.ceil(videoHeight.toDouble() * ratio)
                    .toInt())
        } else {
            // Otherwise it is shrunk by the larger overshoot ratio, so the side that overshoots
            // most fits exactly: 1920x1080 in a 1080x640 box gives ratios of about 1.78 and 1.69,
            // and dividing by 1.78 yields 1080 by 607.5, which Math.ceil rounds up to 608.
            val ratio = Math.max(videoWidth / width.toFloat(),
                    videoHeight / height.toFloat())
            params = RelativeLayout.LayoutParams(
                    Math.ceil(videoWidth.toDouble() / ratio)
                            .toInt(), Math.ceil(videoHeight.toDouble() / ratio)
                    .toInt())
        }

        // CENTER_IN_PARENT only takes effect when these params are set on a child of a
        // RelativeLayout.
        params.addRule(RelativeLayout.CENTER_IN_PARENT)

        return params
    }
    /***
     * 判断当前是否不是横屏
     */
    private fun isPortrait(): Boolean {
        // Reads the application context's configuration; any orientation other than landscape,
        // including undefined, counts as portrait.
        val mConfiguration = mContext!!.applicationContext.resources.configuration
        val orientation = mConfiguration.orientation
        return orientation != Configuration.ORIENTATION_LANDSCAPE
    }



    /**
     * The single event receiver; while it is null, every relayed callback below does nothing.
     */
    var mICCLiveListener: com.obdevik.ccvideo.video.CCLiveListener? = null

    /**
     * Replaces any earlier listener, so only one receiver is held at a time; this setter takes no
     * null, though the public property can be set to null directly.
     */
    fun setCCLiveListener(mICCLiveListener: com.obdevik.ccvideo.video.CCLiveListener){
        this.mICCLiveListener =mICCLiveListener
    }

    /**
     * Implements the SDK's DWLiveListener by forwarding twelve callbacks unchanged to
     * mICCLiveListener; every other callback has an empty body, so those events, such as
     * exceptions and stream start, go no further.
     */
    val myDWLiveListener = object :DWLiveListener{
        override fun isPlayedBack(playedBack: Boolean)  {
        }
        override fun onLiveStatus(playStatus: DWLive.PlayStatus?) {
            // The null check makes the event a no-op before a listener is set; the !! is still
            // needed because Kotlin cannot smart-cast a mutable property.
            if (mICCLiveListener!=null)
                mICCLiveListener!!.onLiveStatus(playStatus)
        }
        override fun onLivePlayedTime(playedTime: Int) {
        }

        override fun onChatMessageStatus(status: String) {
        }

        override fun onStreamEnd(isNormal: Boolean) {
            if (mICCLiveListener!=null)
                mICCLiveListener!!.onStreamEnd(isNormal)

        }

        // chatLogs may be null and is passed on as it arrives, with no copying or filtering.
        override fun onHistoryChatMessage(chatLogs: java.util.ArrayList<ChatMessage>?) {
            if (mICCLiveListener!=null)
                mICCLiveListener!!.onHistoryChatMessage(chatLogs)
        }

        override fun onPublicChatMessage(chatMessage: ChatMessage?) {
            if (mICCLiveListener!=null)
                mICCLiveListener!!.onPublicChatMessage(chatMessage)
        }

        override fun onPrivateChat(privateChatInfo: PrivateChatInfo) {
        }

        override fun onPrivateChatSelf(privateChatInfo: PrivateChatInfo) {
        }

        override fun onSilenceUserChatMessage(chatMessage: ChatMessage?) {
            if (mICCLiveListener!=null)
                mICCLiveListener!!.onSilenceUserChatMessage(chatMessage)
        }

        override fun onHistoryBroadcastMsg(broadcastMsgs: ArrayList<BroadCastMsg>) {
        }

        override fun onBroadcastMsg(msg: String?) {
        }

        override fun onBroadcastMsg(broadcastMsg: BroadCastMsg?) {
        }

        override fun onBanDeleteChat(data: String?) {
        }

        override fun onBroadcastMsgAction(action: BroadCastAction?) {
        }

        override fun onBanChat(type: Int) {
        }

        override fun onUnBanChat(type: Int) {
        }

        override fun onAnnouncement(isRemove: Boolean, announcement: String?) {
        }

        override fun onVoteStop() {
        }

        override fun onUnbanStream() {
        }

        override fun onUserCountMessage(count: Int) {
            if (mICCLiveListener!=null)
                mICCLiveListener!!.onUserCountMessage(count)
        }

        override fun onStatisticsParams(params: Map<String, String>) {
        }

        override fun onBanStream(reason: String) {
        }

        override fun onVoteResult(jsonObject: JSONObject) {
        }

        override fun onCustomMessage(message: String) {
        }

        override fun onNotification(notification: String) {
        }

        override fun onInformation(msg: String?) {
            if (mICCLiveListener!=null)
                mICCLiveListener!!.onInformation(msg)
        }

        override fun onKickOut(type: Int) {
            if (mICCLiveListener!=null)
                mICCLiveListener!!.onKickOut(type)
        }

        override fun onRollCall(duration: Int) {
            if (mICCLiveListener!=null)
                mICCLiveListener!!.onRollCall(duration)
        }

        override fun onStartLottery(lotteryId: String?) {
            if (mICCLiveListener!=null)
                mICCLiveListener!!.onStartLottery(lotteryId)
        }

        // All four lottery values are forwarded in the order they arrive.
        override fun onLotteryResult(isWin: Boolean, lotteryCode: String?, lotteryId: String?, winnerName: String?) {
            if (mICCLiveListener!=null)
                mICCLiveListener!!.onLotteryResult(isWin,lotteryCode,lotteryId,winnerName)
        }

        override fun onStopLottery(lotteryId: String?) {
            if (mICCLiveListener!=null)
                mICCLiveListener!!.onStopLottery(lotteryId)
        }

        override fun onPrizeSend(type: Int, id: String, name: String) {
        }

        // SDK exceptions stop here, so nothing reaches the registered listener.
        override fun onException(exception: DWLiveException) {
        }

        override fun onSwitchVideoDoc(switched: Boolean) {
        }

        // Stream start is not relayed; the listener learns the playback state only through
        // onLiveStatus and onStreamEnd.
        override fun onStreamStart() {
        }

        override fun onOnlineTeachers(teachers: List<TeacherInfo>) {
        }

        override fun onQuestion(question: Question) {
        }

        override fun onHistoryQuestionAnswer(questions: List<Question>?, answers: List<Answer>?) {

        }

        override fun onPublishQuestion(questionId: String) {
        }

        override fun onAnswer(answer: Answer) {
        }

        override fun onRoomSettingInfo(settingInfo: SettingInfo) {
        }

        override fun onSwitchSource(source: String) {
        }

        override fun onVoteStart(voteCount: Int, voteType: Int) {
        }

        override fun onLivePlayedTimeException(e: Exception) {
        }

        override fun onInitFinished() {
        }

        override fun HDBanChatBroadcastWithData(broadcast: BanChatBroadcast?) {
        }

        override fun onPracticePublish(practiceInfo: PracticeInfo) {
        }

        override fun onPracticeStop(practiceId: String) {
        }

        override fun onPracticeSubmitResult(practiceSubmitResultInfo: PracticeSubmitResultInfo) {
        }

        override fun onPracticRanking(practiceRankInfo: PracticeRankInfo) {
        }

        override fun onPracticStatis(practiceStatisInfo: PracticeStatisInfo) {
        }

        override fun onPracticeClose(practiceId: String) {
        }

        override fun onQuestionnairePublish(questionnaireInfo: QuestionnaireInfo) {
        }

        override fun onQuestionnaireStatis(questionnaireStatisInfo: QuestionnaireStatisInfo) {
        }

        override fun onQuestionnaireStop(questionnaireId: String) {
        }

        override fun HDUserRemindWithAction(action: UserRedminAction?) {
        }

        override fun onExeternalQuestionnairePublish(title: String, url: String) {
        }

        override fun onPageChange(docId: String, docName: String, width: Int, height: Int, pageNum: Int, pageTotal: Int) {
        }

        // The video and audio line lists are ignored, so the listener never sees which lines are
        // offered.
        override fun HDReceivedVideoAudioLines(videoLines: List<LiveLineVideoParams>?, audioLine: LiveLineAudioParams?) {
        }

    }
}
