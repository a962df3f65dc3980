package com.obdevik.living.interf

import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import java.util.ArrayList

/**
 * Callbacks for DWLive playback, chat, lottery and room events. No method has a default body, so
 * every implementer must handle all of them.
 */
interface CCLiveListener {
    fun onLiveStatus(playStatus: DWLive.PlayStatus)
    fun onPublicChatMessage(chatMessage: ChatMessage)

    /**
     * 历史公聊记录
     *
     * @param [chatLogs]
     */
    fun onHistoryChatMessage(chatLogs: ArrayList<ChatMessage>)

    /**
     * 禁言的聊天信息
     *
     * @param [chatMessage]
     */
    fun onSilenceUserChatMessage(chatMessage: ChatMessage)

    /**
     * 在线人数
     *
     * @param [count]在线人数
     */
    fun onUserCountMessage(count: Int)

    /**
     * 抽奖开始
     *
     * @param [lotteryId]
     */
    fun onStartLottery(lotteryId: String)

    /**
     * 停止抽奖
     *
     * @param [lotteryId]
     */
    fun onStopLottery(lotteryId: String)

    /**
     * 抽奖结果
     *
     * @param [isWin]
     * @param [lotteryCode]
     * @param [lotteryId]
     * @param [winnerName]
     */
    fun onLotteryResult(isWin: Boolean, lotteryCode: String, lotteryId: String, winnerName: String)



    fun onKickOut(type: Int)

    /**
     * 直播间结束
     *
     * @param [isNormal] 是否正常结束
     */
    fun onStreamEnd(isNormal: Boolean)

    /**
     * 随机点名后续处理
     *
     * @param [duration]
     */
    fun onRollCall(duration: Int)

    /**
     * 课堂信息回调
     *
     * @param [msg]
     */
    fun onInformation(msg: String)
}
