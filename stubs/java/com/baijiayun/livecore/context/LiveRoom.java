// Stand-in for the BJY live SDK's live room (com.baijiayun.livecore.context.LiveRoom). There is no live
// service here: the room holds only the user who entered it, no teacher comes, so the class has not
// started and nobody publishes a stream (no media); it has no announcement, and the chat only carries
// the user's own messages. Nothing is kicked, forbidden or started by the stand-in.
package com.baijiayun.livecore.context;

import com.baijiayun.livecore.listener.OnLiveRoomListener;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.models.imodels.IAnnouncementModel;
import com.baijiayun.livecore.models.imodels.IUserInModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.viewmodels.ChatVM;
import com.baijiayun.livecore.viewmodels.OnlineUserVM;
import com.baijiayun.livecore.viewmodels.SpeakQueueVM;
import com.baijiayun.livecore.wrapper.LPPlayer;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Builds one User from the signed entry model and shares it with the ChatVM, so messages the user
 * sends come back carrying that user's name and type. quitRoom sets the quit flag, after which
 * requestAnnouncement emits nothing and the chat accepts no more messages. LiveSDK checks isQuit
 * before reporting the launch, so a room left before its posted callback runs is never reported as
 * launched or refused.
 */
public class LiveRoom {
    private final long roomId;
    private final IUserModel currentUser;
    private final ChatVM chatVM;
    private final SpeakQueueVM speakQueueVM = new SpeakQueueVM();
    private final OnlineUserVM onlineUserVM = new OnlineUserVM();
    private final LPPlayer player = new LPPlayer();
    private final PublishSubject<Boolean> selfChatForbid = PublishSubject.create();
    private final PublishSubject<LPError> kickOut = PublishSubject.create();
    private final PublishSubject<Integer> classStart = PublishSubject.create();
    private final PublishSubject<Integer> classEnd = PublishSubject.create();
    private final PublishSubject<IUserInModel> userIn = PublishSubject.create();
    private final BehaviorSubject<IAnnouncementModel> announcement = BehaviorSubject.create();
    private OnLiveRoomListener onLiveRoomListener;
    private boolean quit;

    public LiveRoom(LPSignEnterRoomModel model) {
        this.roomId = model.roomId;
        this.currentUser = new User(model.userNumber, model.userName, model.userAvatar, model.userType);
        this.chatVM = new ChatVM(currentUser);
    }

    public long getRoomId() {
        return roomId;
    }

    /** The title is kept by the live service; the stand-in's room has none. */
    public String getRoomTitle() {
        return "";
    }

    public LPConstants.TemplateType getTemplateType() {
        return LPConstants.TemplateType.LIVE;
    }

    public boolean isClassStarted() {
        return false;
    }

    public IUserModel getCurrentUser() {
        return currentUser;
    }

    public ChatVM getChatVM() {
        return chatVM;
    }

    public SpeakQueueVM getSpeakQueueVM() {
        return speakQueueVM;
    }

    public OnlineUserVM getOnlineUserVM() {
        return onlineUserVM;
    }

    public LPPlayer getPlayer() {
        return player;
    }

    /** Answers the room's current announcement (an empty one) on the announcement observable. */
    public void requestAnnouncement() {
        if (quit) return;
        announcement.onNext(new Announcement("", ""));
    }

    public void setOnLiveRoomListener(OnLiveRoomListener listener) {
        this.onLiveRoomListener = listener;
    }

    public Observable<Boolean> getObservableOfIsSelfChatForbid() {
        return selfChatForbid;
    }

    public Observable<LPError> getObservableOfKickOut() {
        return kickOut;
    }

    public Observable<Integer> getObservableOfClassStart() {
        return classStart;
    }

    public Observable<Integer> getObservableOfClassEnd() {
        return classEnd;
    }

    public Observable<IUserInModel> getObservableOfUserIn() {
        return userIn;
    }

    public Observable<IAnnouncementModel> getObservableOfAnnouncementChange() {
        return announcement;
    }

    public void quitRoom() {
        quit = true;
        chatVM.close();
    }

    public boolean isQuit() {
        return quit;
    }

    private static final class User implements IUserModel {
        private final String number;
        private final String name;
        private final String avatar;
        private final LPConstants.LPUserType type;

        User(String number, String name, String avatar, LPConstants.LPUserType type) {
            this.number = number;
            this.name = name;
            this.avatar = avatar;
            this.type = type;
        }

        @Override
        public String getNumber() {
            return number;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public LPConstants.LPUserType getType() {
            return type;
        }
    }

    private static final class Announcement implements IAnnouncementModel {
        private final String content;
        private final String link;

        Announcement(String content, String link) {
            this.content = content;
            this.link = link;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public String getLink() {
            return link;
        }
    }
}
