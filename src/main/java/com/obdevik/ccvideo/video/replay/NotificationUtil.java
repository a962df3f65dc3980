/*
 * Builds, posts and removes one replay notification. It uses a custom layout that shows the room
 * name, a play/pause button and a close button. sendNotification reads the playing state from the
 * shared replay core handler and wires each button to a broadcast carrying one of the two public
 * actions. It makes sure the channel exists before posting. Posting and cancelling both use id 1,
 * so sending again replaces the notification instead of adding a second one.
 */
package com.obdevik.ccvideo.video.replay;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;

import com.bokecc.livemodule.replay.DWReplayCoreHandler;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.obdevik.ccvideo.R;

public class NotificationUtil {

    /**
     * These are public so a broadcast receiver can filter on them; the notification buttons send
     * broadcasts carrying exactly these action strings.
     */
    public static final String ACTION_DESTROY = "hd_notification_destroy";
    public static final String ACTION_PLAY_PAUSE = "hd_notification_play_pause";

    /**
     * The builder and the channel must use this same id. On API 26 and later, a notification
     * posted to a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "HD_SDK_REPLAY";
    private static final String CHANNEL_NAME = "场景视频-回放";
    private static final String CHANNEL_DESCRIPTION = "场景视频-回放";

    public static void sendNotification(final Activity act) {
        DWReplayPlayer player = DWReplayCoreHandler.getInstance().getPlayer();
        // With no player yet there is no playback state to show, so nothing is posted.
        if (player == null) {
            return;
        }
        // The state is read only once, so the button icon reflects this moment. After playback
        // starts or pauses, the notification must be sent again to keep the icon current.
        boolean isPlaying = player.isPlaying();
        Intent backIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(act, ReplayPlayActivity.class));
        // FLAG_UPDATE_CURRENT keeps a single PendingIntent and refreshes its intent on each send.
        PendingIntent pendingIntentBack = PendingIntent.getActivity(act, 0, backIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(act,CHANNEL_ID)
                .setContentIntent(pendingIntentBack)
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.launch_logo)
                .setPriority(Notification.PRIORITY_MAX);
        RemoteViews customContentView = new RemoteViews(act.getPackageName(), R.layout.item_notification);
        // Falls back to a fixed label while room info is not loaded.
        customContentView.setTextViewText(R.id.id_content, DWLiveReplay.getInstance().getRoomInfo() == null ? "直播" :
                DWLiveReplay.getInstance().getRoomInfo().getName());
        // The button shows the action it will trigger: the pause icon while playing and the play
        // icon while paused.
        customContentView.setImageViewResource(R.id.id_play_btn, isPlaying ? R.drawable.icon_pause : R.drawable
                .icon_play);
        Intent intentPlayPause = new Intent();
        intentPlayPause.setAction(ACTION_PLAY_PAUSE);
        // Both broadcasts use the same request code. They still get separate PendingIntents
        // because their actions differ, and Intent equality includes the action.
        PendingIntent pendingPlayPauseIntent = PendingIntent.getBroadcast(act, -1, intentPlayPause,
                PendingIntent.FLAG_UPDATE_CURRENT);
        customContentView.setOnClickPendingIntent(R.id.id_play_btn, pendingPlayPauseIntent);
        Intent intentDestroy = new Intent();
        intentDestroy.setAction(ACTION_DESTROY);
        PendingIntent pendingDestroyIntent = PendingIntent.getBroadcast(act, -1, intentDestroy,
                PendingIntent.FLAG_UPDATE_CURRENT);
        customContentView.setOnClickPendingIntent(R.id.id_close_play, pendingDestroyIntent);
        builder.setCustomContentView(customContentView);
        // 创建NotificationChannel
        createNotificationChannel(act);

        // The channel is created just above on every call, so it exists before this post.
        Notification notification = builder.build();
        // 设置为不可清除以免通知栏通知被划走
        notification.flags = Notification.FLAG_NO_CLEAR;
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(act);
        // Id 1 must stay the same as the id in cancelNotification.
        managerCompat.notify(1, notification);

    }

    public static void cancelNotification(Activity act) {
        NotificationManager manager = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(1);
    }

    private static void createNotificationChannel(Context context) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel with an existing id leaves its importance unchanged, so repeating
            // this on every send keeps the first settings.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            channel.setDescription(CHANNEL_DESCRIPTION);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}
