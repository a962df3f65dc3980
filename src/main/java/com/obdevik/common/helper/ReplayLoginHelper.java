/*
 * Opens the replay playback screen for a ReplayVideoInfo. A local replay goes straight to the
 * player. Otherwise a progress dialog is shown while the live SDK replay login runs with the room,
 * record and viewer details, and the player opens only after that login succeeds. On failure the
 * SDK's error message is shown as a toast and the dialog is closed.
 */
package com.obdevik.common.helper;

import android.app.Activity;
import android.content.Context;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.obdevik.common.bean.study.ReplayVideoInfo;
import com.obdevik.common.config.Configs;
import com.obdevik.common.config.UserInfoHolder;
import com.obdevik.common.router.ArouterTurn;
import com.obdevik.common.utils.ArkToastUtils;
import com.obdevik.ccvideo.helper.LiveVideoLoginHelper;
import com.ixnotix.commonui.dialog.LoadDialogBuild;

public class ReplayLoginHelper {

    /**
     * 进入直播界面
     *
     * @param context
     * @param replay
     */
    public static void goLiveRoomPage(final Context context, final ReplayVideoInfo replay) {
        // Local replays are opened without any replay login.
        if (replay.isLocal()) {
            ArouterTurn.gotoReplayPlayActivity(context, replay);
        } else {
            LoadDialogBuild.init(context, "请稍后...");
            LoadDialogBuild.showProgressDialog();
            ReplayLoginInfo obj = new ReplayLoginInfo();
            obj.setUserId(Configs.USERID_LIVE_ARK);
            obj.setRoomId(replay.getRoomId());
            obj.setRecordId(replay.getVideoId());
            obj.setViewerName(LiveVideoLoginHelper.getUserName());
            // The viewer token is the logged-in user's id and the course id joined by a colon, so
            // user 42 and course 7 give "42:7".
            obj.setViewerToken(UserInfoHolder.INSTANCE.getUserInfo().getId() + ":" + replay.getCourseId());
            // Both listener callbacks run their work through the Activity's runOnUiThread. The
            // context must therefore be an Activity, or the cast fails with ClassCastException.
            DWLiveReplay.getInstance().startLogin(obj, new DWLiveReplayLoginListener() {
                @Override
                public void onLogin(final TemplateInfo templateInfo, final Marquee marquee) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is closed before navigating, so it is not left showing
                            // over the player.
                            LoadDialogBuild.exitProgressDialog(context);
                            ArouterTurn.gotoReplayPlayActivity(context, replay);
                        }
                    });
                }

                @Override
                public void onException(final DWLiveException e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On failure no navigation happens. The user stays on the current
                            // screen with the error message.
                            ArkToastUtils.showShort(e.getMessage());
                            LoadDialogBuild.exitProgressDialog(context);
                        }
                    });
                }
            });
        }
    }
}
