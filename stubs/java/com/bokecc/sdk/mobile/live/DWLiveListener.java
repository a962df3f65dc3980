// Stand-in for the CC live SDK's live-room listener (com.bokecc.sdk.mobile.live.DWLiveListener). Callers override
// different sets of its methods, so every one has an empty default body.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.LiveLineAudioParams;
import com.bokecc.sdk.mobile.live.pojo.LiveLineVideoParams;
import com.bokecc.sdk.mobile.live.pojo.LotteryAction;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.bokecc.sdk.mobile.live.pojo.TeacherInfo;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Declares the callbacks a live room reports events through: chat and private messages, questions
 * and answers, practices, questionnaires, votes, lotteries, roll calls, broadcasts and
 * announcements, stream and play status, bans and kick-outs, document page changes, and video and
 * audio lines. Any event whose method an implementation leaves unoverridden falls to its empty
 * default and is dropped, so a listener that handles only chat ignores everything else.
 */
public interface DWLiveListener {
    default void onInformation(String message) {
    }

    default void onQuestion(Question question) {
    }

    default void onPublishQuestion(String questionId) {
    }

    default void onAnswer(Answer answer) {
    }

    default void onPublicChatMessage(ChatMessage message) {
    }

    default void onSilenceUserChatMessage(ChatMessage message) {
    }

    default void onPrivateChat(PrivateChatInfo info) {
    }

    default void onPrivateChatSelf(PrivateChatInfo info) {
    }

    default void onChatMessageStatus(String status) {
    }

    default void onCustomMessage(String message) {
    }

    default void onBanChat(int mode) {
    }

    default void onUnBanChat(int mode) {
    }

    default void onBanDeleteChat(String viewerId) {
    }

    default void onPracticePublish(PracticeInfo info) {
    }

    default void onPracticeClose(String practiceId) {
    }

    default void onPracticeStop(String practiceId) {
    }

    default void onPracticStatis(PracticeStatisInfo info) {
    }

    default void onPracticeSubmitResult(PracticeSubmitResultInfo info) {
    }

    default void onPracticRanking(PracticeRankInfo info) {
    }

    default void onQuestionnairePublish(QuestionnaireInfo info) {
    }

    default void onQuestionnaireStatis(QuestionnaireStatisInfo info) {
    }

    default void onQuestionnaireStop(String questionnaireId) {
    }

    default void onExeternalQuestionnairePublish(String title, String externalUrl) {
    }

    default void isPlayedBack(boolean playedBack) {
    }

    default void onLiveStatus(DWLive.PlayStatus status) {
    }

    default void onLivePlayedTime(int playedTime) {
    }

    default void onLivePlayedTimeException(Exception e) {
    }

    default void onStreamStart() {
    }

    default void onStreamEnd(boolean isNormal) {
    }

    default void onInitFinished() {
    }

    default void onHistoryChatMessage(ArrayList<ChatMessage> chatLogs) {
    }

    default void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> msgs) {
    }

    default void onBroadcastMsg(String msg) {
    }

    default void onBroadcastMsg(BroadCastMsg msg) {
    }

    default void onBroadcastMsgAction(BroadCastAction action) {
    }

    default void onAnnouncement(boolean isRemove, String announcement) {
    }

    default void onUserCountMessage(int count) {
    }

    default void onStatisticsParams(Map<String, String> params) {
    }

    default void onBanStream(String reason) {
    }

    default void onUnbanStream() {
    }

    default void onNotification(String notification) {
    }

    default void onKickOut(int type) {
    }

    default void onRollCall(int duration) {
    }

    default void onLottery(LotteryAction action) {
    }

    default void onStartLottery(String lotteryId) {
    }

    default void onLotteryResult(boolean isWin, String lotteryCode, String lotteryId, String winnerName) {
    }

    default void onStopLottery(String lotteryId) {
    }

    default void onPrizeSend(int type, String id, String name) {
    }

    default void onException(DWLiveException exception) {
    }

    default void onSwitchVideoDoc(boolean switched) {
    }

    default void onSwitchSource(String source) {
    }

    default void onOnlineTeachers(List<TeacherInfo> teachers) {
    }

    default void onHistoryQuestionAnswer(List<Question> questions, List<Answer> answers) {
    }

    default void onRoomSettingInfo(SettingInfo info) {
    }

    default void onVoteStart(int voteCount, int voteType) {
    }

    default void onVoteStop() {
    }

    default void onVoteResult(JSONObject result) {
    }

    default void HDBanChatBroadcastWithData(BanChatBroadcast broadcast) {
    }

    default void HDUserRemindWithAction(UserRedminAction action) {
    }

    default void onPageChange(String docId, String docName, int width, int height, int pageNum, int pageTotal) {
    }

    default void HDReceivedVideoAudioLines(List<LiveLineVideoParams> videoLines, LiveLineAudioParams audioLine) {
    }
}
