/*
 * Plays a replay through the BJY playback SDK, either from a downloaded task or online from a room
 * id and token set earlier through setReplayParams. initPlayer creates a playback room and enters
 * it, then builds the player view, the video player, the PPT view and the chat component and binds
 * them to that room. Launch results reach the caller through BjyReplaySuccessListener. Positions
 * and durations cross the interface scaled by 1000 against the SDK player, and destroy releases
 * the player and quits the room. Chat availability and quality changes are delegated to the DW
 * replay singletons rather than to the room.
 */
package com.obdevik.replay.handler;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.mocklive.LPLaunchListener;
import com.baijiayun.playback.ppt.PPTView;
import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.widget.BJYPlayerView;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.ReplayChangeSourceListener;
import com.obdevik.ccvideo.R;
import com.obdevik.tk.TkImageDetailsActivity;
import com.obdevik.common.iservice.WebServiceARouterTurn;
import com.obdevik.livemodule.bjyreplay.BjyReplayChatComponent;
import com.obdevik.livemodule.live.chat.OnChatComponentClickListener;
import com.ixnotix.commonui.utils.EmojiUtil;
import com.obdevik.livemodule.replay.DWReplayCoreHandler;
import com.orhanobut.logger.Logger;
import com.qh.tool.log.QHLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Describe: BJY 回放播放处理类
 */

public class BjyReplayPlayerHandler implements IReplayHandler {

    private IBJYVideoPlayer videoPlayer;

    private BJYPlayerView mBJYPlayerView;

    private PPTView pptView;
    private PBRoom pbRoom;

    BjyReplayChatComponent mChatLayout;
    Context mContext;
    /**
     * The id and token are static, so values from setReplayParams apply to every later online
     * initPlayer call until they are replaced. With the empty default, Long.parseLong throws
     * NumberFormatException if setReplayParams was never called.
     */
    private  static String mRoomId= "";
    private static   String  mToken ="";
    private BjyReplaySuccessListener mBjyReplaySuccessListener;
    /**
     * A non-null taskInfo selects local playback from its video and signal download info, and null
     * selects the online room.
     */
    public void initPlayer(final AppCompatActivity context, BjyReplaySuccessListener bjyReplaySuccessListener, DownloadTask taskInfo){

        mBjyReplaySuccessListener = bjyReplaySuccessListener;

        //进入课堂
        if (taskInfo!=null) {  //本地播放
            pbRoom = BJYPlayerSDK.newPlaybackRoom(context,
                    taskInfo.getVideoDownloadInfo(),
                    taskInfo.getSignalDownloadInfo());
        }else{     //在线播放
            pbRoom = BJYPlayerSDK.newPlaybackRoom(context, Long.parseLong(mRoomId), mToken);
        }

        pbRoom.enterRoom(new LPLaunchListener() {
            @Override
            public void onLaunchSteps(int step, int totalSteps) {

            }

            @Override
            public void onLaunchError(LPError lpError) {
                // Launch errors are only forwarded to the listener; nothing is torn down here.
                if(mBjyReplaySuccessListener!=null){
                    mBjyReplaySuccessListener.onLaunchError(lpError);
                }
            }


            @Override
            public void onLaunchSuccess(PBRoom pbRoom) {
                if(mBjyReplaySuccessListener!=null){
                    mBjyReplaySuccessListener.onLaunchSuccess(pbRoom);
                }
                // After the caller is notified, each room expression is registered in the shared
                // emoji table under its key wrapped in brackets, so a key smile becomes [smile].
                HashMap<String, String> expressions = pbRoom.getChatVM().getExpressions();
                for (Map.Entry<String, String> entry : expressions.entrySet()) {
                    System.out.println("key = " + entry.getKey() + ", value = " + entry.getValue());
                    EmojiUtil.expressions.put("["+entry.getKey()+"]",entry.getValue());
                }
                QHLog.i("zxzx", expressions.toString());
            }
        });


        mBJYPlayerView = new BJYPlayerView(context);
        videoPlayer = new VideoPlayerFactory.Builder()
                .setContext(context)
                .setSupportLooping(false)
                .setSupportBackgroundAudio(false)
                .build();
        videoPlayer.bindPlayerView(mBJYPlayerView);

       mContext = context;


        //ppt view
        pptView = new PPTView(context);
        pptView.setBackgroundColor(ContextCompat.getColor(context, R.color.bjy_pb_ppt_bg_color));
        // The room is bound to the player before the PPT view attaches to it, so slides and video
        // share one room.
        pbRoom.bindPlayer(videoPlayer);
        pptView.attachRoom(pbRoom);
        // All three callbacks are empty, so PPT load start, finish and errors are ignored.
        pptView.setPPTErrorListener(new PPTView.OnPPTErrorListener() {
            @Override
            public void onAnimPPTLoadFinish() {

            }

            @Override
            public void onAnimPPTLoadStart() {

            }

            @Override
            public void onAnimPPTLoadError(int i, String s) {

            }
        });

        mChatLayout = new BjyReplayChatComponent(context);
        // content_image opens the image detail screen with the url as imageUrl, and content_url
        // opens the url in the common web view. Null bundles and other types are ignored.
        mChatLayout.bindPBRoom(pbRoom, new OnChatComponentClickListener() {
            @Override
            public void onClickChatComponent(Bundle bundle) {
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
        return videoPlayer.isPlaying();
    }

    @Override
    public boolean hasDocView() {
        // Only the LIVE_WALL template reports no doc view; any other template type counts as
        // having one.
        return pbRoom.getTemplateType() != LPConstants.TemplateType.LIVE_WALL;

    }

    @Override
    public boolean hasChatView() {
        return DWReplayCoreHandler.getInstance().hasChatView();
    }

    @Override
    public void seekTo(long position) {
        // The cast applies before the division, so 90500 becomes 90 and the remainder is dropped.
        videoPlayer.seek((int)position/1000);
    }

    @Override
    public void pause() {
        videoPlayer.pause();
    }

    @Override
    public void start() {
        videoPlayer.play();
    }

    @Override
    public void destroy() {
        // Destroying does the same as release.
        release();
    }

    //在线回放退出 可以调用
    public void release() {
        // Quits the room after releasing the player that was bound to it.
        videoPlayer.release();
        pbRoom.quitRoom();
    }

    @Override
    public View getVideoView() {
        return mBJYPlayerView;
    }

    @Override
    public View getChatView() {
        return mChatLayout;
    }

    @Override
    public View getDocView() {
        return pptView;
    }

    /**
     * Scale type and scrolling have no effect on the PPT view.
     */
    @Override
    public void setDocViewScaleType(int type) {
    }

    @Override
    public void setDocScrollable(boolean scrollable) {
    }

    /**
     * No chat timer is started for this player.
     */
    @Override
    public void startChatTimerTask() {

    }

    @Override
    public void switchType(boolean isChecked) {
        mChatLayout.switchType(isChecked);
    }

    @Override
    public long getDuration() {
        // Scaled by 1000 to the interface's units, so a player duration of 120 is returned as
        // 120000.
        return videoPlayer.getDuration()*1000;
    }

    @Override
    public long getCurrentPosition() {
        if(videoPlayer!=null){
            // Returns 0 before initPlayer has created the player.
            return videoPlayer.getCurrentPosition()*1000;
        }else {
            return 0;
        }

    }

    @Override
    public void setVideoSpeed(float speed) {
        videoPlayer.setPlayRate(speed);
    }


    /**
     * Gives callers direct access to the BJY player for features outside the interface.
     */
    public IBJYVideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    /**
     * Always returns null.
     */
    @Override
    public Bitmap getVideoScreenshotBitMap() {
        return null;
    }

    @Override
    public void setDefinition(Context mContext, final int index) throws IOException {
        // Quality is changed through the DWLiveReplay singleton, not the BJY player. The status is
        // only logged: 0 means success, -1 means invalid quality data, and any other value means a
        // switch within 3 seconds.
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

    /**
     * Always returns null.
     */
    @Override
    public Bitmap getDocBitMap() {
        return null;
    }

    /**
     * Lets the caller react to the room launch: success carries the entered room, and failure
     * carries the SDK error.
     */
    public interface BjyReplaySuccessListener{
        void onLaunchSuccess(PBRoom pbRoom);
        void onLaunchError(LPError lpError);

    }
    /**
     * Must be called before an online initPlayer. The token is passed on unchanged, and the id
     * must parse as a long.
     */
    public static void setReplayParams(String rooId, String token){
        mRoomId =  rooId;
        mToken = token;
    }

}
