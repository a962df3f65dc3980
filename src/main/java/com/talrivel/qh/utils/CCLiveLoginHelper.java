package com.talrivel.qh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.talrivel.qh.activity.cclive.CCLiveActivity;
import com.talrivel.qh.api.ParamNames;

/**
 * Logs the viewer in to a CC live room and opens CCLiveActivity once the room accepts the login;
 * a refused login is shown to the user.
 */
public class CCLiveLoginHelper {
    /** Name of the course whose catalogue was opened last (set by the catalogue). */
    public static String COURSE_NAME = "";
    /** Which control the user tapped to enter the room (set by the caller before entering). */
    public static String CLICK_SECTION = "";

    /** Opens the room named by a live URL's roomid/userid (and optional courseId) parameters. */
    public static void goLiveRoomPage(Context context, String url) {
        String roomId = StringUtil.getParameter(url, "roomid", "");
        String userId = StringUtil.getParameter(url, "userid", "");
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            ToastUtils.showMsg(context, "参数错误");
            return;
        }
        login(context, roomId, userId, getUserName(), COURSE_NAME, StringUtil.getParameter(url, "courseId", ""));
    }

    public static void login(final Context context, final String roomId, String userId, String viewerName,
                             final String title, final String courseId) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setRoomId(roomId);
        loginInfo.setUserId(userId);
        loginInfo.setViewerName(viewerName);
        final Handler main = new Handler(Looper.getMainLooper());
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                main.post(() -> {
                    Intent intent = new Intent(context, CCLiveActivity.class);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra(ParamNames.CCLiveRoomId, roomId);
                    intent.putExtra("courseid", courseId);
                    intent.putExtra("title", title);
                    context.startActivity(intent);
                });
            }

            @Override
            public void onException(DWLiveException exception) {
                main.post(() -> ToastUtils.showMsg(context, exception.getMessage()));
            }
        }, loginInfo);
        DWLive.getInstance().startLogin();
    }

    /** The viewer's name in the room: the real name, else the user name. */
    public static String getUserName() {
        UserManager user = UserManager.getInstance();
        return TextUtils.isEmpty(user.getRealName()) ? user.getUsername() : user.getRealName();
    }
}
