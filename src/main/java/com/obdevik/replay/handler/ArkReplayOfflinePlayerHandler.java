/*
 * Plays a locally stored replay by wrapping a local video view, a document component and a chat
 * component behind the common replay handler interface. initPlayer must run first: it builds the
 * video view from the play path, takes the player that view exposes, creates the doc and chat
 * views, and routes chat clicks to image or web pages. Playback queries, seeks and pause go to
 * that player, while start and destroy go through the video view. Doc and chat availability are
 * read from the shared local replay core singleton.
 */
package com.obdevik.replay.handler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.obdevik.tk.TkImageDetailsActivity;
import com.obdevik.common.iservice.WebServiceARouterTurn;
import com.obdevik.livemodule.live.chat.OnChatComponentClickListener;
import com.obdevik.livemodule.localplay.DWLocalReplayCoreHandler;
import com.obdevik.livemodule.localplay.chat.LocalReplayChatComponent;
import com.obdevik.livemodule.localplay.doc.LocalReplayDocComponent;
import com.obdevik.livemodule.localplay.video.LocalReplayVideoView;

import java.io.IOException;

/**
 * Describe: 回放离线播放handler
 */

public class ArkReplayOfflinePlayerHandler implements IReplayHandler {


    LocalReplayChatComponent mChatLayout;
    Context mContext;

    LocalReplayDocComponent mDocLayout;

    private LocalReplayVideoView mLocalReplayVideoView;

    private DWReplayPlayer replayPlayer;


    /**
     * Sets up every view field, so any other method called before this finds them null. playData
     * is handed unchanged to the video view as its play path. A null listener leaves the
     * singleton's template listener as it was.
     */
    public void initPlayer(final Context context, String playData, DWLocalReplayCoreHandler.LocalTemplateUpdateListener localTemplateUpdateListener){
        mContext = context;
        mLocalReplayVideoView = new LocalReplayVideoView(mContext);
        mLocalReplayVideoView.setPlayPath(playData);
        // Kept so that pause, seek, speed and position calls reach the same player the view plays
        // through.
        replayPlayer =   mLocalReplayVideoView.getReplayPlayer();

        mDocLayout = new LocalReplayDocComponent(mContext);

        mChatLayout = new LocalReplayChatComponent(mContext);
        mChatLayout.setOnChatComponentClickListener(new OnChatComponentClickListener() {
            @Override
            public void onClickChatComponent(Bundle bundle) {
                // Only two click types are handled: content_image opens the image detail screen
                // with the bundle's url as imageUrl, and content_url opens the url in the common
                // web view. A null bundle or any other type does nothing.
                if (bundle == null) {
                    return;
                }
                String type = bundle.getString("type");
                if ("content_image".equals(type)) {
                    Intent intent = new Intent(context, TkImageDetailsActivity.class);
                    intent.putExtra("imageUrl", bundle.getString("url"));
                    context.startActivity(intent);
                } else if ("content_url".equals(type)) {
                    String url = Uri.parse(bundle.getString("url")).toString();
                    WebServiceARouterTurn.INSTANCE.getWebService().goToCommonWebviewActivity(mContext, "", url, false);
                }

            }
        });
        if(localTemplateUpdateListener!=null){
            DWLocalReplayCoreHandler.getInstance().setLocalTemplateUpdateListener(localTemplateUpdateListener);
        }
    }


    @Override
    public boolean isPlaying() {
        return replayPlayer.isPlaying();
    }

    @Override
    public boolean hasDocView() {
        return DWLocalReplayCoreHandler.getInstance().hasDocView();
    }

    @Override
    public boolean hasChatView() {
        return DWLocalReplayCoreHandler.getInstance().hasChatView();
    }

    @Override
    public void seekTo(long position) {
        replayPlayer.seekTo(position);
    }

    @Override
    public void pause() {
        replayPlayer.pause();
    }

    /**
     * Starting goes through the view rather than the player, unlike pause, which calls the player
     * directly.
     */
    @Override
    public void start() {
        mLocalReplayVideoView.start();
    }

    @Override
    public void destroy() {
        mLocalReplayVideoView.destroy();
    }

    @Override
    public long getDuration() {
        return replayPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return replayPlayer.getCurrentPosition();
    }

    @Override
    public void setVideoSpeed(float speed) {
        replayPlayer.setSpeed(speed);
    }

    @Override
    public View getVideoView() {
        return mLocalReplayVideoView;
    }

    @Override
    public View getChatView() {
        return mChatLayout;
    }

    @Override
    public View getDocView() {
        return mDocLayout;
    }

    @Override
    public void setDocViewScaleType(int type) {
        mDocLayout.setScaleType(type);
    }

    @Override
    public void setDocScrollable(boolean scrollable) {
        mDocLayout.setDocScrollable(scrollable);
    }

    @Override
    public void startChatTimerTask() {
        mChatLayout.startTimerTask();
    }

    @Override
    public void switchType(boolean isChecked) {
        mChatLayout.switchType(isChecked);
    }

    @Override
    public Bitmap getVideoScreenshotBitMap() {
        // Captures the current frame from the video view's texture view.
        return mLocalReplayVideoView.getTextureView().getBitmap();
    }


    /**
     * Offline playback has no doc capture, so callers always receive null.
     */
    @Override
    public Bitmap getDocBitMap() {
        return null;
    }

    /**
     * Changing quality does nothing here: index is ignored and no IOException is thrown.
     */
    @Override
    public void setDefinition(Context mContext, int index) throws IOException {

    }


}
