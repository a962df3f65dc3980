// Stand-in for the CC live SDK's questionnaire submit request (com.bokecc.sdk.mobile.live.chat.network.request.api.SubmitQuestionnaireRequest)
// as the in-tree QuestionnaireEvents calls it: the in-tree QuestionnaireSubmitRequest with the arguments in that
// caller's order (its query has no field for the "other" answer text, so that one is not sent).
package com.bokecc.sdk.mobile.live.chat.network.request.api;

import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.request.QuestionnaireSubmitRequest;

public class SubmitQuestionnaireRequest extends QuestionnaireSubmitRequest {
    public SubmitQuestionnaireRequest(String questionnaireId, String roomId, String answers, String viewerId,
                                      String viewerName, String otherAnswer, String sessionId,
                                      CCRequestCallback<String> callback) {
        super(null, roomId, questionnaireId, viewerId, viewerName, answers, sessionId, callback);
    }
}
