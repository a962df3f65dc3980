/*
 * Plays an online replay through the replay SDK and builds the video, document and chat views the
 * replay screen shows. initPlayer must run first, because it creates those views and takes the
 * player from the video view. Most playback calls go to that player. Pause and quality changes go
 * to the shared DWLiveReplay instance, and start and destroy go to the video view. Beyond the
 * shared interface, it also offers release and access to the concrete chat component.
 */
package com.obdevik.ccvideo.video.replay.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bokecc.livemodule.live.chat.OnChatComponentClickListener;
import com.bokecc.livemodule.replay.DWReplayCoreHandler;
import com.bokecc.livemodule.replay.chat.ReplayChatComponent;
import com.bokecc.livemodule.replay.doc.ReplayDocComponent;
import com.bokecc.livemodule.replay.video.ReplayVideoView;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.ReplayChangeSourceListener;
import com.obdevik.ccvideo.video.ImageDetailsActivity;
import com.obdevik.common.router.ArouterTurn;
import com.orhanobut.logger.Logger;

import java.io.IOException;

public class ArkReplayOnlinePlayerHandler implements IReplayHandler {

    ReplayVideoView mReplayVideoView;
    private DWReplayPlayer replayPlayer;
    Context mContext;
    ReplayDocComponent mDocLayout;
    ReplayChatComponent mChatLayout;

    /**
     * Unlike the offline handler, this takes no play path and no template listener.
     */
    public void initPlayer(final Context context) {
        mContext = context;
        mReplayVideoView = new ReplayVideoView(mContext);
        // 获取sdk的player对象，当做普通的player使用就好
        replayPlayer = mReplayVideoView.getReplayPlayer();

        mDocLayout = new ReplayDocComponent(mContext);
        mChatLayout = new ReplayChatComponent(mContext);
        mChatLayout.setOnChatComponentClickListener(new OnChatComponentClickListener() {
            @Override
            public void onClickChatComponent(Bundle bundle) {
                // Handles chat taps the same way as the offline handler: an image opens the detail
                // screen, a link opens the web view, and other types are ignored.
                if (bundle == null) return;
                String type = bundle.getString("type");
                if ("content_image".equals(type)) {
                    // 图片
                    Intent intent = new Intent(context, ImageDetailsActivity.class);
                    intent.putExtra("imageUrl", bundle.getString("url"));
                    context.startActivity(intent);
                } else if ("content_url".equals(type)) {
                    // URL
                    String url = Uri.parse(bundle.getString("url")).toString();
                    ArouterTurn.goToCommonWebviewActivity(mContext, "", url);
                }
            }
        });

    }

    /**
     * 当前是否在播放中
     *
     * @return true 正在播放
     */
    @Override
    public boolean isPlaying() {
        return replayPlayer.isPlaying();
    }

    @Override
    public boolean hasDocView() {
        // This comes from the shared replay core handler, not from the views created here.
        return DWReplayCoreHandler.getInstance().hasDocView();
    }

    @Override
    public boolean hasChatView() {
        return DWReplayCoreHandler.getInstance().hasChatView();
    }

    /**
     * 回放的视频支持拖动播放；也可以拖动进度条继续播放
     *
     * @param millisecond 要seek的时间戳
     */
    @Override
    public void seekTo(long millisecond) {
        replayPlayer.seekTo(millisecond);
    }

    @Override
    public void pause() {
        // Pauses through the shared replay instance instead of the player field; start goes
        // through the video view.
        DWLiveReplay.getInstance().pause();
    }

    @Override
    public void start() {
        mReplayVideoView.start();
    }

    @Override
    public void destroy() {
        mReplayVideoView.destroy();
    }

    public void release() {
        // release is not part of IReplayHandler, so callers need this concrete type to reach it;
        // destroy does not call it.
        replayPlayer.release();
    }

    /**
     * 获取视频控件，这是回放提供的封装控件
     */
    @Override
    public View getVideoView() {
        return mReplayVideoView;
    }

    /**
     * 获取聊天控件，这是默认提供的聊天界面
     */
    @Override
    public View getChatView() {
        return mChatLayout;
    }

    /**
     * 获取文档控件，用户观看直播的ppt或视频等
     */
    @Override
    public View getDocView() {
        return mDocLayout;
    }

    @Override
    public void setDocViewScaleType(int type) {
        mDocLayout.setScaleType(type);
    }

    @Override
    public void setDocScrollable(boolean enable) {
        mDocLayout.setDocScrollable(enable);
    }

    /**
     * 聊天组件添加更新view的数据
     */
    @Override
    public void startChatTimerTask() {
        // 一定要调用这个方法开始更新
        mChatLayout.startTimerTask();
    }

    /**
     * 切换是所有用户还是只是讲师
     *
     * @param isAll true：显示所有用户；false：只显示讲师的聊天消息
     */
    @Override
    public void switchType(boolean isAll) {
        // 是所有用户还是只是讲师
        mChatLayout.switchType(isAll);
    }

    /**
     * Exposes the concrete chat component for calls that the interface does not offer.
     */
    public ReplayChatComponent getChatLayout() {
        return mChatLayout;
    }


    /**
     * 获取视频时长
     */
    @Override
    public long getDuration() {
        return replayPlayer.getDuration();
    }

    /**
     * 获取当前播放时间
     */
    @Override
    public long getCurrentPosition() {
        // Returns 0 until initPlayer has set the player.
        if (replayPlayer != null) {
            return replayPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 倍速回放,1.0为正常匀速播放
     */
    @Override
    public void setVideoSpeed(float speed) {
        // For example, 0.5 plays at half speed and 2.0 at double speed.
        replayPlayer.setSpeed(speed);
    }

    /**
     * 切换清晰度
     */
    @Override
    public void setDefinition(Context mContext, int code) throws IOException {
        // The outcome only reaches the log, so the caller cannot tell whether the change took
        // effect, and the Context argument is not used.
        DWLiveReplay.getInstance().changeQuality(code, new ReplayChangeSourceListener() {
            @Override
            public void onChange(int resultCode) {
                // 接口调用是否成功
                // resultCode == 0 切换成功
                // resultCode == -1 需要切换的清晰度的数据不正确
                // 其他 切换间隔小于3s
                if (resultCode == 0) {
                    Logger.e("回放播放器 切换清晰度成功");
                } else if (resultCode == -1) {
                    Logger.e("回放播放器 切换清晰度的数据不正确");
                } else {
                    Logger.e("回放播放器 切换时间间隔小于3s");
                }
            }
        });
    }

}
