/*
 * Plays a downloaded replay from a local path and builds the matching video, document and chat
 * views for the replay screen. initPlayer creates all three views and takes the SDK player out of
 * the video view. Later calls go to that player, to one of the views, or to the shared local
 * replay core handler. Most methods use fields that are set only in initPlayer, so it must run
 * first. A tap in chat opens an image in a detail screen or a link in a web view.
 */
package com.obdevik.ccvideo.video.replay.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bokecc.livemodule.live.chat.OnChatComponentClickListener;
import com.bokecc.livemodule.localplay.DWLocalReplayCoreHandler;
import com.bokecc.livemodule.localplay.chat.LocalReplayChatComponent;
import com.bokecc.livemodule.localplay.doc.LocalReplayDocComponent;
import com.bokecc.livemodule.localplay.video.LocalReplayVideoView;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.obdevik.ccvideo.video.ImageDetailsActivity;
import com.obdevik.common.router.ArouterTurn;

import java.io.IOException;

public class ArkReplayOfflinePlayerHandler implements IReplayHandler {

    private LocalReplayVideoView mLocalReplayVideoView;
    private DWReplayPlayer replayPlayer;
    Context mContext;
    LocalReplayDocComponent mDocLayout;
    LocalReplayChatComponent mChatLayout;

    /**
     * localTemplateUpdateListener may be null; in that case the core handler keeps whatever
     * listener it already has.
     */
    public void initPlayer(final Context context, String playPath, DWLocalReplayCoreHandler.LocalTemplateUpdateListener localTemplateUpdateListener) {
        mContext = context;
        //视频控件
        mLocalReplayVideoView = new LocalReplayVideoView(mContext);
        //提供本地回放的路径：一种是mp4的路径，一种是playInfo的json文件路径
        mLocalReplayVideoView.setPlayPath(playPath);
        //获取sdk的player对象，当做普通的player使用就好
        replayPlayer = mLocalReplayVideoView.getReplayPlayer();
        mDocLayout = new LocalReplayDocComponent(mContext);
        //聊天
        mChatLayout = new LocalReplayChatComponent(mContext);
        mChatLayout.setOnChatComponentClickListener(new OnChatComponentClickListener() {
            @Override
            public void onClickChatComponent(Bundle bundle) {
                // A null bundle is ignored, and so is any type other than image or link.
                if (bundle == null) {
                    return;
                }
                String type = bundle.getString("type");
                if ("content_image".equals(type)) {
                    // 图片
                    Intent intent = new Intent(context, ImageDetailsActivity.class);
                    // The image detail screen reads the address from the imageUrl extra.
                    intent.putExtra("imageUrl", bundle.getString("url"));
                    context.startActivity(intent);
                } else if ("content_url".equals(type)) {
                    // URL
                    String url = Uri.parse(bundle.getString("url")).toString();
                    ArouterTurn.goToCommonWebviewActivity(mContext, "", url);
                }
            }
        });
        //用来获取本地样式的更细监听
        if (localTemplateUpdateListener != null) {
            DWLocalReplayCoreHandler.getInstance().setLocalTemplateUpdateListener(localTemplateUpdateListener);
        }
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
        // This answer comes from the shared local core handler, not from the views built in
        // initPlayer.
        return DWLocalReplayCoreHandler.getInstance().hasDocView();
    }

    @Override
    public boolean hasChatView() {
        return DWLocalReplayCoreHandler.getInstance().hasChatView();
    }

    @Override
    public void seekTo(long current) {
        replayPlayer.seekTo(current);
    }

    @Override
    public void pause() {
        replayPlayer.pause();
    }

    @Override
    public void start() {
        // Starts through the video view, while pause goes to the player directly.
        mLocalReplayVideoView.start();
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
        return replayPlayer.getCurrentPosition();
    }

    @Override
    public void setDefinition(Context mContext, int type) throws IOException {
        //回放没有切换清晰度
    }

    @Override
    public void destroy() {
        mLocalReplayVideoView.destroy();
    }

    @Override
    public void setVideoSpeed(float speed) {
        // The speed is passed straight to the player as a multiplier; for example, 2.0 plays twice
        // as fast as 1.0.
        replayPlayer.setSpeed(speed);
    }

    /**
     * 获取视频控件，这是本地回放提供的封装控件
     */
    @Override
    public View getVideoView() {
        return mLocalReplayVideoView;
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
        //一定要调用这个方法开始更新
        mChatLayout.startTimerTask();
    }

    /**
     * 切换是所有用户还是只是讲师
     *
     * @param isAll true：显示所有用户；false：只显示讲师的聊天消息
     */
    @Override
    public void switchType(boolean isAll) {
        //是所有用户还是只是讲师
        mChatLayout.switchType(isAll);
    }
}
