// Stand-in for the BJY live SDK's speaker queue (com.baijiayun.livecore.viewmodels.SpeakQueueVM): who
// publishes audio/video in the room. Nobody publishes in the stand-in's room, so asking for the active
// users answers an empty list (no media).
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.imodels.IMediaModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class SpeakQueueVM {
    private final List<IMediaModel> activeUsers = new ArrayList<>();
    private final PublishSubject<IMediaModel> mediaPublish = PublishSubject.create();
    private final PublishSubject<List<IMediaModel>> active = PublishSubject.create();

    public Observable<IMediaModel> getObservableOfMediaPublish() {
        return mediaPublish;
    }

    public Observable<List<IMediaModel>> getObservableOfActiveUsers() {
        return active;
    }

    public void requestActiveUsers() {
        active.onNext(new ArrayList<>(activeUsers));
    }
}
