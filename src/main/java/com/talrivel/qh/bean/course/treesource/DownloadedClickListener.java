/*
 * Handles taps on rows of the downloaded-videos tree held by a DownloadTreeAdapter. Tapping a
 * video either opens it for local playback or, in check mode, reports a check change; tapping a
 * menu row collapses or expands it in place by editing the adapter's visible list and refreshing.
 * Opening a video first honours a deleted-by-service flag, then checks for the local file and
 * hands a missing one to the VideoFileExistListener. Every callback is an optional field, skipped
 * when null.
 */
package com.talrivel.qh.bean.course.treesource;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.adapter.DownloadTreeAdapter;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.bean.downloadBean.DownloadElement;
import com.talrivel.qh.bean.downloadBean.VideoInfo;
import com.talrivel.qh.ccvideo.player.MediaPlayCCActivity;
import com.talrivel.qh.videodownload.VideoDownloadHelper;

import java.util.ArrayList;

public class DownloadedClickListener implements AdapterView.OnItemClickListener {

    private DownloadTreeAdapter treeViewAdapter;
    TreeViewItemClickListener.VideoFileExistListener fileExistListener;
    public OnItemClickCallback onItemClickCallback;
    private Context context;

    DownloadTreeAdapter.OnCheckChangedListener checkChangedListener;
    public OnVideoDeletedByService onVideoDeletedByService;

    /**
     * The context is read from the adapter here, so treeViewAdapter must not be null at
     * construction.
     */
    public DownloadedClickListener(DownloadTreeAdapter treeViewAdapter, DownloadTreeAdapter.OnCheckChangedListener checkChangedListener) {
        this.treeViewAdapter = treeViewAdapter;
        this.context = this.treeViewAdapter.getContext();
        this.checkChangedListener = checkChangedListener;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click goes to VdsAgent before any handling.
        VdsAgent.onItemClick(this, parent, view, position, id);
        DownloadElement value = (DownloadElement) treeViewAdapter.getItem(position);
        ArrayList<DownloadElement> elements = treeViewAdapter.getElements();
        ArrayList<DownloadElement> elementsData = treeViewAdapter.getElementsData();
        // Rows with a videoInfo are videos; rows without one are menus.
        if (value.videoInfo != null) {//视频的点击事件
            if (treeViewAdapter != null && !treeViewAdapter.isShowCheck) {
                //普通的跳转事件
                if (onItemClickCallback != null){
                    onItemClickCallback.onClickCallback(value);
                }
                openVideo(value.videoInfo,position);
            }else if (treeViewAdapter != null && treeViewAdapter.isShowCheck) {
                //check和uncheck的事件
                if (checkChangedListener != null) {
                    // Passes the row's current isCheck value; changing it is left to the listener.
                    checkChangedListener.onCheckChanged(value, value.isCheck);
                }
            }
        } else {
            if (value.isExpanded) {//说明是展开的 就关闭节点
                value.isExpanded = false;
                ArrayList<DownloadElement> _temp = new ArrayList<DownloadElement>();

                // Gathers the following rows while they are deeper than the clicked row, stopping
                // at the first row at the same or a shallower level; e.g. a level-1 row followed
                // by levels 2, 3, 2, 1 loses the three deeper rows.
                for(int i = position+1; i<elements.size(); i++){
                    DownloadElement temp = elements.get(i);
                    if (value.level < temp.level){
                        _temp.add(temp);
                    }else {
                        break;
                    }
                }
                    elements.removeAll(_temp);
                treeViewAdapter.notifyDataSetChanged();

            } else {//展开节点

                value.isExpanded = true;
                // Each direct child goes right after the one before it, so children keep their
                // elementsData order below the clicked row.
                int number = 1; //插入位置相对点击项的偏移
                // 展开该部分树
                for (DownloadElement temp : elementsData) {
                    // The first element met with an empty parendId ends the whole click, before
                    // the refresh below.
                    if (TextUtils.isEmpty(temp.parendId)){
                        return;
                    }
                    if (temp.parendId.equals(value.id)) {
                        // 展开
                        temp.isExpanded = false;
                        elements.add(position + number,temp);
                        number = number+1;
                    }
                }

                treeViewAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * 1.获得当前视频在本地对应的路径，判断是否已经下载
     * 2.没有下载调用接口的回调
     *
     * @param videoInfo
     * @param position
     */
    public void openVideo(VideoInfo videoInfo,int position) {
        if (videoInfo == null){
            return;
        }
        String videType = videoInfo.videType; //1点播，2直播
        String videoId = videoInfo.videoId;
        String videoName = videoInfo.videoName;
        // An expandParam2 of "1" stops the opening and only fires onVideoDeletedByService;
        // TextUtils.equals treats null as not equal.
        if (TextUtils.equals(videoInfo.expandParam2, "1")){
            if (onVideoDeletedByService != null){
                onVideoDeletedByService.onDeletedByServiceCallback();
            }
            return;
        }
        if ("1".equals(videType)) {//点播
            // The local file key joins courseId and videoId with an underscore, e.g. course "c9"
            // and video "v1" give "c9_v1".
            boolean videoFileExist = VideoDownloadHelper.isVideoFileExist(treeViewAdapter.getCourseId()+"_"+videoId);
            // Without a fileExistListener the player is started even when the file is missing.
            if (!videoFileExist && fileExistListener != null) {
                fileExistListener.callBack(videoFileExist, position, videoId);
            } else {
                startSpeedAty(videoId, videoName);
            }
        } else if ("2".equals(videType)) { //直播

        }

    }

    /**
     * Extras carry the videoId, the adapter's course id, the title and ParamNames.IS_LOCAL set to
     * true.
     */
    private void startSpeedAty(String videoId, String title) {
        Intent intent = new Intent(context, MediaPlayCCActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("courseid", treeViewAdapter.getCourseId());
        intent.putExtra("title", title);
        intent.putExtra(ParamNames.IS_LOCAL, true);
        Logger.e("-->>startSpeedAty:"+videoId+","+treeViewAdapter.getCourseId());
        context .startActivity(intent);
    }

    public void setFileExistListener(TreeViewItemClickListener.VideoFileExistListener fileExistListener) {
        this.fileExistListener = fileExistListener;
    }

    public interface OnItemClickCallback{
        void onClickCallback(DownloadElement element);
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    public interface OnVideoDeletedByService {
        void onDeletedByServiceCallback();
    }

    public void setOnVideoDeletedByService(OnVideoDeletedByService onVideoDeletedByService) {
        this.onVideoDeletedByService = onVideoDeletedByService;
    }
}
