/*
 * Plays an online replay through a replay video view, with a document component and a chat
 * component exposed behind the common replay handler interface. initPlayer must run first to build
 * all three views and route chat clicks to image or web pages. Most playback calls go to the
 * player taken from the video view, but pause and quality changes go through the DWLiveReplay
 * singleton. Doc and chat availability come from the DWReplayCoreHandler singleton, and hasDocView
 * also allows for a doc component whose creation failed. destroy tears down the view, while
 * release frees the player.
 */
package com.obdevik.replay.handler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;
import com.bokecc.sdk.mobile.live.replay.ReplayChangeSourceListener;
import com.bokecc.sdk.mobile.live.widget.DocWebView;
import com.obdevik.tk.TkImageDetailsActivity;
import com.obdevik.common.iservice.WebServiceARouterTurn;
import com.obdevik.livemodule.live.chat.OnChatComponentClickListener;
import com.obdevik.livemodule.replay.DWReplayCoreHandler;
import com.obdevik.livemodule.replay.chat.ReplayChatComponent;
import com.obdevik.livemodule.replay.doc.ReplayDocComponent;
import com.obdevik.livemodule.replay.video.ReplayVideoView;
import com.orhanobut.logger.Logger;

import java.io.IOException;

/**
 * Describe: 回放在线播放触发
 */

public class ArkReplayOnlinePlayerHandler implements IReplayHandler {

    Context mContext;

    ReplayVideoView mReplayVideoView;

    ReplayChatComponent mChatLayout;

    ReplayDocComponent mDocLayout;


    private DWReplayPlayer replayPlayer;

    public void initPlayer(final Context context){
        mContext = context;
        mReplayVideoView = new ReplayVideoView(mContext);
        replayPlayer = mReplayVideoView.getReplayPlayer();
        // A failure here is only logged, leaving mDocLayout null so that the chat setup below
        // still runs.
        try {
            mDocLayout = new ReplayDocComponent(mContext);
        }catch (Exception e){
            Logger.e(e, "回放文档组件创建失败");
        }


        if (mDocLayout != null) {
            mDocLayout.getDocView().getSystemWebView();
        }
        DocWebView.enableSlowWholeDocumentDraw();
        mChatLayout = new ReplayChatComponent(mContext);
        mChatLayout.setOnChatComponentClickListener(new OnChatComponentClickListener() {
            @Override
            public void onClickChatComponent(Bundle bundle) {
                // content_image opens the image detail screen with the url as imageUrl, and
                // content_url opens the url in the common web view. Null bundles and other types
                // are ignored.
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
    }


    @Override
    public boolean isPlaying() {
        return replayPlayer.isPlaying();
    }

    @Override
    public boolean hasDocView() {
        // No doc view when its component could not be created in initPlayer.
        return mDocLayout != null && DWReplayCoreHandler.getInstance().hasDocView();
    }

    @Override
    public boolean hasChatView() {
        return DWReplayCoreHandler.getInstance().hasChatView();
    }

    @Override
    public void seekTo(long position) {
        replayPlayer.seekTo(position);
    }

    @Override
    public void pause() {
        // Pauses through the DWLiveReplay singleton rather than through the player field.
        DWLiveReplay.getInstance().pause();
    }

    @Override
    public void start() {
        mReplayVideoView.start();
    }

    /**
     * Only the video view is torn down; release must be called separately to free the player.
     */
    @Override
    public void destroy() {
        mReplayVideoView.destroy();
    }

    //在线回放退出 可以调用
    public void release() {
        replayPlayer.release();
    }

    @Override
    public View getVideoView() {
        return mReplayVideoView;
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
        return mReplayVideoView.getTextureView().getBitmap();
    }

    //这种方式可以截到目前的屏幕
    private  Bitmap getScreenShot(View view) {
        View screenView = view.getRootView();
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    //获取X5 ppt 内核截图 通用
    @Override
    public Bitmap getDocBitMap() {
        // Captures the X5 web view inside the doc component through CCBitmapUtils.
        return CCBitmapUtils.INSTANCE.captureWebView(mDocLayout.getDocView().getX5DocWebView());
    }
    private Bitmap createBitmap(View view) {
        // Returns the cache bitmap itself, not a copy.
        view.buildDrawingCache();//创建DrawingCache位图
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    
    /**
     * Exposes the chat component as its concrete type, for callers that need members outside the
     * interface.
     */
    public ReplayChatComponent getChatLayout() {
        return mChatLayout;
    }

    @Override
    public long getDuration() {
        return replayPlayer.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 before initPlayer has set the player.
        if(replayPlayer!=null){
            return replayPlayer.getCurrentPosition();
        }else {
            return 0;
        }

    }

    @Override
    public void setVideoSpeed(float speed) {
        replayPlayer.setSpeed(speed);
    }

    @Override
    public void setDefinition(Context mContext, int index) throws IOException {
        // The result is only logged: status 0 means the switch succeeded, -1 means the quality
        // data was invalid, and any other value is logged as a switch tried within 3 seconds of
        // the last one.
        DWLiveReplay.getInstance().changeQuality(index, new ReplayChangeSourceListener() {
            @Override
            public void onChange(int status) {
                if (status == 0) {
                    Logger.e("回放播放器 切换清晰度成功");
                } else if (status == -1) {
                    Logger.e("回放播放器 切换清晰度的数据不正确");
                } else {
                    Logger.e("回放播放器 切换时间间隔小于3s");
                }
            }
        });

    }

}
