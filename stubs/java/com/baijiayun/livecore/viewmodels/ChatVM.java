// Stand-in for the BJY live SDK's chat (com.baijiayun.livecore.viewmodels.ChatVM). The stand-in's room
// has no chat server and nobody else in it: the history starts empty, the room offers no expressions,
// and a message the user sends comes back to the room's listeners as the user's own message, the way the
// service echoes it; nothing is sent anywhere.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IExpressionModel;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.models.imodels.IUserModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class ChatVM {
    private final IUserModel currentUser;
    private final List<IMessageModel> history = new ArrayList<>();
    private final List<IExpressionModel> expressions = new ArrayList<>();
    private final PublishSubject<IMessageModel> received = PublishSubject.create();
    private final BehaviorSubject<List<IMessageModel>> dataChange = BehaviorSubject.createDefault(Collections.<IMessageModel>emptyList());
    private final PublishSubject<String> revoked = PublishSubject.create();
    private final PublishSubject<IMessageModel> translated = PublishSubject.create();
    private final BehaviorSubject<List<IMessageModel>> sticky = BehaviorSubject.createDefault(Collections.<IMessageModel>emptyList());
    private boolean closed;

    public ChatVM(IUserModel currentUser) {
        this.currentUser = currentUser;
    }

    public List<IExpressionModel> getExpressions() {
        return expressions;
    }

    /** Sends a text message; an empty one, or one after the room was left, goes nowhere. */
    public void sendMessage(String content) {
        if (closed || content == null || content.trim().isEmpty()) return;
        IMessageModel message = new TextMessage(content, currentUser);
        history.add(message);
        received.onNext(message);
        dataChange.onNext(new ArrayList<>(history));
    }

    public Observable<IMessageModel> getObservableOfReceiveMessage() {
        return received;
    }

    /** The whole message list, first on subscription and again after each change. */
    public Observable<List<IMessageModel>> getObservableOfNotifyDataChange() {
        return dataChange;
    }

    public Observable<String> getObservableOfMsgRevoke() {
        return revoked;
    }

    public Observable<IMessageModel> getObservableOfReceiveTranslateMessage() {
        return translated;
    }

    public Observable<List<IMessageModel>> getObservableOfMsgStickyList() {
        return sticky;
    }

    public void close() {
        closed = true;
    }

    private static final class TextMessage implements IMessageModel {
        private final String content;
        private final IUserModel from;

        TextMessage(String content, IUserModel from) {
            this.content = content;
            this.from = from;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public IUserModel getFrom() {
            return from;
        }

        @Override
        public String getUrl() {
            return null;
        }

        @Override
        public LPConstants.MessageType getMessageType() {
            return LPConstants.MessageType.Text;
        }
    }
}
