// Stand-in for the CC live SDK's questionnaire socket handler (com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler):
// only its submit-result listener, which the in-tree QuestionnaireEvents answers.
package com.bokecc.sdk.mobile.live.socket;

public class SocketQuestionnaireHandler {
    public interface QuestionnaireListener {
        void onSubmitResult(boolean success, String message);
    }
}
