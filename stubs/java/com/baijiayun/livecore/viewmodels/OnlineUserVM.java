// Stand-in for the BJY live SDK's online users (com.baijiayun.livecore.viewmodels.OnlineUserVM): the
// stand-in's room holds only the user who entered it.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.models.imodels.IUserModel;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class OnlineUserVM {
    private final BehaviorSubject<Integer> count = BehaviorSubject.createDefault(1);
    private final PublishSubject<IUserModel> userOut = PublishSubject.create();

    public Observable<Integer> getObservableOfOnLineUserCount() {
        return count;
    }

    public Observable<IUserModel> getObservableOfUserOut() {
        return userOut;
    }
}
