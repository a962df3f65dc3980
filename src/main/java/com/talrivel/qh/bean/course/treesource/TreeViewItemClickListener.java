/*
 * Handles taps on rows of the course catalog list. A tap first shifts the row for an optional
 * header. An item with video detail is then opened through openVideo unless the adapter is in
 * download mode, and a menu row expands or collapses. Expanding inserts the menu's direct children
 * from the adapter's full node list; collapsing removes the deeper rows that follow it. openVideo
 * checks for a local file for cached items, then checks that the course is open, asks the server
 * for VIP teacher courses, and hands off to gotoVideoDetail, which picks the player, the live
 * screen or an outside viewer from the item's datatype.
 */
package com.talrivel.qh.bean.course.treesource;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.activity.h5.PumchWebActivity;
import com.talrivel.qh.adapter.CourseCatalogListAdapter;
import com.talrivel.qh.api.aqh.CourseDetailApi;
import com.talrivel.qh.api.aqh.ResponseCallBack;
import com.talrivel.qh.bean.course.item.CourseItemChildBean;
import com.talrivel.qh.controller.CourseCatalogToJson;
import com.talrivel.qh.fragment.recommend.CCLiveRecommendFragment;
import com.talrivel.qh.utils.ToPlayerActivityUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.videodownload.VideoDownloadHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TreeViewItemClickListener implements AdapterView.OnItemClickListener {

    public static final String LIVE_CC = "3";//CC直播
    public static final String LIVE_VHALL= "4";//vhall直播
    public static final String LIVE_POLYV = "5";//保利威直播
    private CourseCatalogListAdapter treeViewAdapter;
    private Context context;
    public interface OnItemClickCallback {
        void onClickCallback(Element item);
    }

    public OnItemClickCallback onItemClickCallback;
    /**
     * Must match whether the ListView has a header row, because the header shifts every tapped
     * position by one.
     */
    public boolean hasHead;//listview 是否存在head

    /**
     * When true, opening an item of an open course first asks the server through CourseDetailApi.
     */
    boolean isVipTeacherCourse;

    public void setVipTeacherCourse(boolean vipTeacherCourse) {
        isVipTeacherCourse = vipTeacherCourse;
    }
    public interface VideoFileExistListener {
        void callBack(boolean isExist, int pos, String videoId);
    }
    /**
     * Told when a cached item's file is missing; openVideo calls it without a null check, so it
     * must be set before such a tap.
     */
    VideoFileExistListener fileExistListener;

    public VideoFileExistListener getFileExistListener() {
        return fileExistListener;
    }

    public void setFileExistListener(VideoFileExistListener fileExistListener) {
        this.fileExistListener = fileExistListener;
    }

    public TreeViewItemClickListener(CourseCatalogListAdapter treeViewAdapter) {
        this.treeViewAdapter = treeViewAdapter;
        // The context is taken from the adapter once, at construction.
        context =this.treeViewAdapter.getContext();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);

        /**
         * 防止listview的firstHeader带来的影响
         */
        if (!hasHead) {
        } else {
            // The header takes ListView row 0, so the adapter index is position - 1; a tap on the
            // header itself gives -1 and is ignored.
            --position;

            if (position < 0) {
                return;
            }
        }

        Element item = (Element) treeViewAdapter.getItem(position);
        List<Element> elements = treeViewAdapter.getElements();
        List<Element> elementsData = treeViewAdapter.getElementsData();
        // Any item with video detail (note, live or playback) is opened, and the callback told,
        // before the expand logic runs; in download mode a tap opens nothing.
        if (item.getVideoDetail() != null && !treeViewAdapter.isDownLoad()) {
            if(onItemClickCallback!=null){
                onItemClickCallback.onClickCallback(item);
            }
            openVideo(position, item.isCache(), item.getVideoDetail());
        }
        // Leaves stop here; only menu nodes, which parsing marks as having children, go on to
        // expand or collapse.
        if (!item.isHasChildren())//无子节点时，直接播放视频
        {
            return;
        }

        int nextLevel;
        if (item.isExpanded()) {
            item.setExpanded(false);//关闭自己 关闭自己的ChildNodes
            List<Element> temp = new ArrayList<>();

            // Descendants follow the row directly, each at a greater level, so the scan stops at
            // the first row at the same or a shallower level. Example: an item at row 2, level 0,
            // followed by levels 1, 2 and 0 removes rows 3 and 4.
            for (int i = position + 1; i < elements.size(); i++) {
                if (item.getLevel() < elements.get(i).getLevel()) {
                    temp.add(elements.get(i));
                } else {
                    break;
                }
            }
            elements.removeAll(temp);
            treeViewAdapter.notifyDataSetChanged();

        } else {
            item.setExpanded(true);

            nextLevel = 1;

            // Only direct children, matched by parent id, are inserted, in parse order, and each
            // is reset to collapsed because its own children are not inserted. Example: a menu at
            // row 4 with children A and B puts A at 5 and B at 6.
            for (Element i : elementsData) {
                if (item.getId().equals(i.getParendId())) {// 关键显示出来的节点
                    i.setExpanded(false);

                    //之前的posttion(父结点) + 当前父结点下面给我们添加进dataList里面的数据的计数
                    elements.add(position + nextLevel, i);
                    nextLevel++;
                }
            }

            treeViewAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The values are locals read from source at the tap, so a later tap does not change what the
     * asynchronous callback below opens.
     */
    void openVideo(int pos, boolean isCache, final CourseItemChildBean source) {
        // userRealName holds the datatype, which gotoVideoDetail uses to choose what to open.
        final String userRealName = source.getDatatype();
        final String videoSupplier = source.getVideoType();
        final String videoId = source.getVideoContent();
        final String catalogName = source.getVideoName();

        /**
         * 已经离线缓存、并且文件也存在
         */
        boolean exist;
        // Only cached items from supplier "1" are looked up on disk, under the key
        // courseId_videoId; every other item is treated as present.
        if (isCache && "1".equals(videoSupplier)) {
            exist = VideoDownloadHelper.isVideoFileExist(treeViewAdapter.getCourseId() + "_" + videoId);
        } else {
            exist = true;
        }

        if (!exist) {
            // A missing file is reported to the listener with the row and id, and nothing opens.
            fileExistListener.callBack(exist, pos, videoId);
            return;
        }
        if (treeViewAdapter.isOpenCourse()) {
            if (isVipTeacherCourse) {
                // The server's code decides: above 4 the item opens, and otherwise the VIP teacher
                // step page opens with that code.
                CourseDetailApi.isOpenClassFinish(treeViewAdapter.getCourseId(), new ResponseCallBack() {
                    @Override
                    public void failed(int code, String msg) {
                        ToastUtils.showMsg(context, msg);
                    }

                    @Override
                    public void success(int code, Object data) {
                        if (code > 4) {
                            gotoVideoDetail(userRealName, videoSupplier, videoId, catalogName, source);
                        } else {
                            PumchWebActivity.startVipTeacherFourStep(context, treeViewAdapter.getCourseId(), code);
                        }
                    }
                });
            } else {

                gotoVideoDetail(userRealName, videoSupplier, videoId, catalogName, source);
            }

        } else {
            // A course that is not open only shows a purchase prompt.
            ToastUtils.showMsg(context, "请先购买该课程");
        }
    }

    /**
     * 点击播放
     */
    public void gotoVideoDetail(String userRealName, String videoSupplier, String videoId, String catalogName, CourseItemChildBean source) {

        // Playback opens the player only for supplier "1", passing 0 as the last argument.
        if (CourseCatalogToJson.INSTANCE.getPlayback().equals(userRealName)) {
            if ("1".equals(videoSupplier)) {


                if (treeViewAdapter.getContext() != null) {
                    ToPlayerActivityUtils.startSpeedAty(treeViewAdapter.getContext(),
                            treeViewAdapter.getCourseId(),
                            videoId,
                            catalogName,
                            0);
                }
            } else if ("2".equals(videoSupplier)) {
            }

        } else if (CourseCatalogToJson.INSTANCE.getLive().equals(userRealName)) {
            String startT = source.getStartTime();
            String endT = source.getEndTime();
            // The live id is stored in the fragment's static field before the time checks, so it
            // is set even when the live screen does not open.
            CCLiveRecommendFragment.liveId = source.getLiveId();
            // Start and end are parsed as numbers and compared with the current time in
            // milliseconds; a value that fails to parse stays 0. Example: with now 1500, start
            // 1000 and end 2000 the live screen opens; if both fail to parse, now exceeds 0 and
            // the ended message shows. A time exactly equal to start or end reaches only the log
            // branch.
            long currentTime = new Date().getTime();
            long startTime = 0;
            long endTime = 0;

            try {
                startTime = Long.parseLong(startT);
                endTime = Long.parseLong(endT);
            } catch (Exception e) {
            }

            if (currentTime < startTime) {
                ToastUtils.showMsg(context, "直播未开始");
            } else if (currentTime > startTime && currentTime < endTime) {
                String courseId ="";
                if(treeViewAdapter!=null){
                    courseId=treeViewAdapter.getCourseId();
                }
                ToPlayerActivityUtils.toLivingActivity(this.context, courseId, videoId, catalogName, videoSupplier);
            } else if (currentTime > endTime) {
                ToastUtils.showMsg(context, "已结束");
            } else {
                Logger.e("----->>当前时间=" + currentTime, "----->>开始时间=" + startTime + "----->>结束时间=" + endTime);
            }
        } else if (CourseCatalogToJson.INSTANCE.getNotes().equals(userRealName)) {
            // For notes, the content id is parsed as a URI and handed to whatever activity handles
            // ACTION_VIEW; an empty one opens nothing.
            if (TextUtils.isEmpty(videoId)) return;
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            it.setData(Uri.parse(videoId));
            context.startActivity(it);
        }

    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }


}
