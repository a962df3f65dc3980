// Stand-in for the CC live SDK's live-room listener (com.bokecc.sdk.mobile.live.DWLiveListener). Callers override
// different sets of its methods, so every one has an empty default body.
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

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
}
