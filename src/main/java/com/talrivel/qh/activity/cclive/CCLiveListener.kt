package com.talrivel.qh.activity.cclive

import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import java.util.ArrayList

/**
 * The methods an activity must implement to receive forwarded live-room events. Several parameters
 * are nullable, so implementations must handle null values.
 */
interface CCLiveListener {
	/**
	 * 视频播放状态
	 * @param playStatus
	 */
	fun onLiveStatus(playStatus: DWLive.PlayStatus?)
	/**
	 * 流断开
	 *
	 * @param isNormal
	 */
	fun onStreamEnd(isNormal: Boolean)
	/**
	 * 得到聊天消息
	 *
	 * @param chatLogs
	 * 聊天消息列表
	 */
	fun onHistoryChatMessage(chatLogs: ArrayList<ChatMessage>?)
	/**
	 * 获取公共消息
	 */
	fun onPublicChatMessage(chatMessage: ChatMessage?)
	/**
	 * 收到禁言用户消息
	 *
	 * @param chatMessage
	 * 聊天消息
	 */
	fun onSilenceUserChatMessage(chatMessage: ChatMessage?)
	/**
	 * 在线用户数量消息
	 */
	fun onUserCountMessage(count: Int)

	/**
	 * 服务器错误信息
	 *
	 * @param msg
	 */
	fun onInformation(msg: String?)
	//当前面播放端被踢出
	fun onKickOut(type: Int)
	/**
	 * 点名
	 */
	fun onRollCall(duration: Int)
	/**
	 * 抽奖开始
	 */
	fun onStartLottery(lotteryId: String?)
	/**
	 * 抽奖结果
	 */
	fun onLotteryResult(isWin: Boolean, lotteryCode: String?, lotteryId: String?, winnerName: String?)
	/**
	 * 抽奖停止
	 */
	fun onStopLottery(lotteryId: String?)
}
