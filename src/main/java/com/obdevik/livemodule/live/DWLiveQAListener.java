/*
 * Callbacks for live questions and answers: single arrivals, the history as two lists, and the id
 * of a published question.
 */
package com.obdevik.livemodule.live;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;

import java.util.List;

public interface DWLiveQAListener {
    void onQuestion(Question question);

    void onAnswer(Answer answer);

    void onHistoryQuestionAnswer(List<Question> questionList, List<Answer> answerList);

    void onPublishQuestion(String quesId);
}
