package com.obdevik.ccvideo.video

import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.pojo.ChatMessage

/**
 * 直播间事件监听
 *
 */
interface CCLiveListener {
    /**
     * 直播状态改变
     */
    fun onLiveStatus(playStatus: DWLive.PlayStatus?)

    /**
     * 当前浏览直播间的人数
     */
    fun onUserCountMessage(count: Int)

    /**
     * 直播间信息通知
     */
    fun onInformation(msg: String?)

    /**
     * 公聊信息
     */
    fun onPublicChatMessage(chatMessage: ChatMessage?)

    /**
     * 直播结束事件，isNormal 表示是否正常结束
     */
    fun onStreamEnd(isNormal: Boolean)

    /**
     * 被禁言
     */
    fun onSilenceUserChatMessage(chatMessage: ChatMessage?)

    /**
     * 踢出直播间
     */
    fun onKickOut(type: Int)

    /**
     * 历史聊天记录
     */
    fun onHistoryChatMessage(chatLogs: ArrayList<ChatMessage>?)

    /**
     * 开始点名
     */
    fun onRollCall(duration: Int)

    /**
     * 开始抽奖
     */
    fun onStartLottery(lotteryId: String?)

    /**
     * 停止抽奖
     */
    fun onStopLottery(lotteryId: String?)

    /**
     * 抽奖结果
     * @param isWin        true中奖，false未中奖
     * @param lotteryCode  中奖码
     * @param lotteryId    抽奖ID
     * @param winnerName   获奖者名字
     */
    fun onLotteryResult(isWin: Boolean, lotteryCode: String?, lotteryId: String?, winnerName: String?)
}
