// Stand-in for the BJY playback SDK's room (com.baijiayun.playback.PBRoom): entering needs the BJY
// service, which is not here, so it answers the launch listener with an error; its chat has no messages.
package com.baijiayun.playback;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.baijiayun.playback.mocklive.LPLaunchListener;
import com.baijiayun.videoplayer.IBJYVideoPlayer;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public class PBRoom {
    /** The code the stand-in's launch fails with. */
    public static final int ERROR_NO_SDK = -1;

    private final ChatVM chatVM = new ChatVM();
    private IBJYVideoPlayer player;

    public void enterRoom(LPLaunchListener listener) {
        if (listener != null) {
            listener.onLaunchError(new LPError(ERROR_NO_SDK, "回放服务不可用"));
        }
    }

    public void bindPlayer(IBJYVideoPlayer player) {
        this.player = player;
    }

    public void quitRoom() {
        player = null;
    }

    public ChatVM getChatVM() {
        return chatVM;
    }

    public LPConstants.TemplateType getTemplateType() {
        return LPConstants.TemplateType.LIVE;
    }

    /** The room's chat: the expressions it offers and its message list. */
    public static class ChatVM {
        private final HashMap<String, String> expressions = new HashMap<>();
        private final BehaviorSubject<List<IMessageModel>> messages = BehaviorSubject.create();

        public HashMap<String, String> getExpressions() {
            return expressions;
        }

        public Observable<List<IMessageModel>> getObservableOfNotifyDataChange() {
            return messages;
        }
    }
}
