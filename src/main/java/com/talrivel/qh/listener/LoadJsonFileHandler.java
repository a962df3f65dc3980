/*
 * Forwards each message it handles to a CallBackHandler and keeps a copy of each one.
 * removeAllMessage later removes any queued messages whose what codes match those copies, then
 * forgets them.
 */
package com.talrivel.qh.listener;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class LoadJsonFileHandler extends Handler {

    private Context context;
    private CallBackHandler callBackHandler;
    List<Message> messagesList = new ArrayList<Message>();

    public LoadJsonFileHandler(Context context, CallBackHandler callBackHandler) {
        super();
        this.context = context;
        this.callBackHandler = callBackHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message.obtain(msg) stores a copy because the dispatched message is recycled after
        // handling; only the copy's what is read later.
        messagesList.add(Message.obtain(msg));
        callBackHandler.callBack(msg);
    }

    public void removeAllMessage(){
        for (Message message :messagesList){
            removeMessages(message.what);
        }
        messagesList.clear();
    }

    public interface CallBackHandler {
        public void callBack( Message msg);
    }

}
