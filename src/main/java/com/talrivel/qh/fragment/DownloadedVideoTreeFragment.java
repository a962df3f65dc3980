/*
 * Shows one course's downloaded videos as an expandable catalog tree, with multi-select deletion
 * and next/previous lookup for the player. onActivityCreated reads the course and playing-video
 * ids, initLayout wires the adapter and clicks, and initData rebuilds the tree on a worker thread
 * from the download DAO's menu and finished-video records. The result reaches the list in two
 * hops: a runnable posted to handler, then message 1. elementsData holds every parsed element with
 * its parent and children links, and elements_ stages rows until handleMessage copies them into
 * elements, the list the adapter shows. Check changes spread down to children and up to parents,
 * and the select-all label tracks how many video rows are checked.
 */
package com.talrivel.qh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.ixnotix.commonui.dialog.TipDialog;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivity;
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivityVipTeacher;
import com.talrivel.qh.activity.download.DownloadedManagerActivity;
import com.talrivel.qh.adapter.DownloadTreeAdapter;
import com.talrivel.qh.api.aqh.CourseDetailApi;
import com.talrivel.qh.api.aqh.ResponseCallBack;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.CourseBaseInfo;
import com.talrivel.qh.bean.course.treesource.DownloadParseToElement;
import com.talrivel.qh.bean.course.treesource.DownloadedClickListener;
import com.talrivel.qh.bean.course.treesource.TreeViewItemClickListener;
import com.talrivel.qh.bean.downloadBean.DownloadElement;
import com.talrivel.qh.bean.downloadBean.MenuInfo;
import com.talrivel.qh.bean.downloadBean.VideoInfo;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;
import com.talrivel.qh.ccvideo.player.MediaPlayCCActivity;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.SDCardUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.videodownload.VideoDownloadDao;
import com.talrivel.qh.videodownload.VideoDownloadHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the checkbox icon and the three text controls registered in
 * initLayout.
 */
public class DownloadedVideoTreeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Used by every DAO query and delete here. When arguments exist, onActivityCreated overwrites
     * it with the "courseid" entry, which is null if that entry is absent.
     */
    public String courseId;

    /**
     * Returns null because the layout is inflated in onCreateView instead.
     */
    @Override
    protected View initView() {
        return null;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Rows the adapter displays. It is replaced only in handleMessage from elements_, and rows are
     * removed from it on deletion.
     */
    public ArrayList<DownloadElement> elements = new ArrayList<>();

    /**
     * Written by the runnable posted from initData and read by handleMessage, so elements itself
     * changes only inside the message handler.
     */
    public ArrayList<DownloadElement> elements_ = new ArrayList<>();
    /**
     * Every parsed element in parse order, with parent and children set by buildTreeElement. The
     * check cascade, select-all, delete and the next/previous lookups all walk this list.
     */
    public ArrayList<DownloadElement> elementsData = new ArrayList<>();
    ListView lvCatalog;
    RelativeLayout rlSdcardSizeRemain;
    ImageView ivDownload1;
    TextView tvSelectAll;
    TextView tvSelectCancel;
    TextView tvSelectDelete;
    RelativeLayout rlDownloadingSelectallHandle;

    LinearLayout llDownloading2;

    /**
     * The fields initLayout uses are bound here, so initLayout must run after this.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded_video_tree, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so registration is
        // skipped when it already exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments take precedence over setCourseId. The video id marks the row being played.
        if (getArguments() != null) {
            courseId = getArguments().getString("courseid");
            currentPlayVideoId = getArguments().getString("videoid");
        }
        // Watch history is loaded only outside DownloadedManagerActivity. Inside it, videosHistory
        // stays null and is handed to DownloadParseToElement as null.
        if (!(getActivity() instanceof DownloadedManagerActivity)) {
            videosHistory = VideoDownloadHelper.getWatchHistoryByCourseId(courseId);
        }
        // initLayout comes first because handleMessage returns before notifying when the adapter
        // does not exist yet.
        initLayout();
        initData();
    }

    TextView tvSizeSdcard;
    private DownloadTreeAdapter listAdapter;
    /**
     * Becomes true after the first load reaches the list. refreshPageUI ignores reload events
     * until then.
     */
    boolean isIninDataFinish;

    public void initLayout() {
        ivDownload1.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvSelectDelete.setOnClickListener(this);
        tvSelectCancel.setOnClickListener(this);
        // The adapter is given the shared elements and elementsData lists themselves, so any
        // change to them shows after notifyDataSetChanged.
        listAdapter = new DownloadTreeAdapter(elements, elementsData,
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        lvCatalog.setAdapter(listAdapter);
        listAdapter.setCourseId(courseId);
        if (!(getActivity() instanceof DownloadedManagerActivity)) {
            listAdapter.setCurVideoId(currentPlayVideoId);
        }
        // One listener handles row taps and check toggles. Its callbacks below record missing
        // files, store the element chosen for playback, and react to a video removed on the
        // server.
        DownloadedClickListener downloadClickListener = new DownloadedClickListener(listAdapter, checkChangedListener);
        downloadClickListener.setFileExistListener(new TreeViewItemClickListener.VideoFileExistListener() {
            @Override
            public void callBack(boolean videoFileExist, int index, String videoId) {
                // A missing local file is recorded on the adapter, and the user is offered removal
                // of the stale record.
                if (!videoFileExist) {
                    listAdapter.addNonexistVideoFile(videoId);
                    deleteExpirdCourseDialog(index, videoId);
                }
            }
        });
        downloadClickListener.setOnItemClickCallback(new DownloadedClickListener.OnItemClickCallback() {
            @Override
            public void onClickCallback(DownloadElement playNewElement) {
                // The tapped element becomes playNewElement, the same field that initData's load
                // and the next/previous lookups update.
                DownloadedVideoTreeFragment.this.playNewElement = playNewElement;
            }
        });
        downloadClickListener.setOnVideoDeletedByService(new DownloadedClickListener.OnVideoDeletedByService() {
            @Override
            public void onDeletedByServiceCallback() {
                // 服务器已删除视频，进行相关处理
                videoDeleteDialog();
            }
        });
        lvCatalog.setOnItemClickListener(downloadClickListener);
        listAdapter.setCheckChangedListener(checkChangedListener);
        // isShowBottom is read only here, so setBottomGone hides the bottom bar only if it is
        // called before onActivityCreated.
        if (!isShowBottom) {
           llDownloading2.setVisibility(View.GONE);
           VdsAgent.onSetViewVisibility(llDownloading2, View.GONE);
        }
        initCacheSize();
    }

    String sizeStr;
    String totalSizeStr;

    /**
     * The label shows the downloaded total from the DAO and the free space. Free space is the sum
     * of the two SDCardUtils figures, and both values are formatted by IqhUtils.formatSizeNum. The
     * label is recomputed after each delete.
     */
    public void initCacheSize() {
        sizeStr = IqhUtils.formatSizeNum(VideoDownloadDao.getVideoDownloadTotalSize());
        totalSizeStr = IqhUtils.formatSizeNum(SDCardUtils.getAvailableExternalMemorySize() + SDCardUtils.getMoveSDCardExternalMemorySize());
        tvSizeSdcard.setText("已缓存课件" + sizeStr + "，可用空间" + totalSizeStr);
    }

    /**
     * Stays empty until the "videoid" argument supplies a value. The adapter and the parser use it
     * to mark and expand the playing row.
     */
    private String currentPlayVideoId = "";
    /**
     * Null when the host is DownloadedManagerActivity, because onActivityCreated skips loading it
     * there.
     */
    Map<String, WatchHistoryInfo> videosHistory;

    /**
     * Each call starts a new thread. The thread keeps only the menus that lie on the path from a
     * finished video up toward the root, sorts them, links them into trees and flattens them into
     * DownloadElements through DownloadParseToElement. Results reach the list only through
     * handler.
     */
    public void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MenuInfo> menuList = VideoDownloadDao.loadMenuInfoByCourseId(courseId);
                List<VideoInfo> videoInfoList = VideoDownloadDao.loadVideoInfoFinishByCourseId(courseId);
                // If either query returns null, nothing is posted and the current list stays as it
                // is.
                if (menuList != null && videoInfoList != null) {
                    List<MenuInfo> firstMenus = new ArrayList<>();
                    List<MenuInfo> secondMenus = new ArrayList<>();
                    List<MenuInfo> thirdMenus = new ArrayList<>();
                    List<MenuInfo> fourthMenus = new ArrayList<>();
                    Map<String, MenuInfo> menus = new HashMap<>();
                    for (MenuInfo info :
                            menuList) {
                        // Child lists are reset so buildTree fills them from empty for this load.
                        // Menus are indexed by menuId, and with a duplicate id the last one wins.
                        if (info != null) {
                            info.menuInfos = null;
                            info.videoInfos = null;
                            menus.put(info.menuId, info);
                        }
                    }
                    // Level 1 holds the menus that directly contain a finished video, each added
                    // once. Example: videos under menus A, A and B give firstMenus [A, B].
                    for (VideoInfo info :
                            videoInfoList) {
                        MenuInfo menuInfo = menus.get(info.pId);
                        if (menuInfo != null && !firstMenus.contains(menuInfo)) {
                            firstMenus.add(menuInfo);
                        }
                    }
                    // Level 2 holds the parents of level-1 menus, skipping menus whose pId is "-1"
                    // and parents already kept. Example: if A's parent is C and B's parent is A,
                    // only C is added, because A is already in firstMenus.
                    if (firstMenus.size() > 0) {
                        for (MenuInfo info :
                                firstMenus) {
                            if (info != null) {
                                if ("-1".equals(info.pId)) {

                                } else {
                                    MenuInfo menuInfo = menus.get(info.pId);
                                    if (menuInfo != null && !secondMenus.contains(menuInfo) && !firstMenus.contains(menuInfo)
                                    ) {
                                        secondMenus.add(menuInfo);
                                    }
                                }
                            }
                        }
                    }
                    // Levels 3 and 4 repeat the same step one level higher each. Menus more than
                    // three levels above a video's own menu are not collected.
                    if (secondMenus.size() > 0) {
                        for (MenuInfo info :
                                secondMenus) {
                            if (info != null) {
                                if ("-1".equals(info.pId)) {

                                } else {
                                    MenuInfo menuInfo = menus.get(info.pId);
                                    if (menuInfo != null && !thirdMenus.contains(menuInfo) && !secondMenus.contains(menuInfo)
                                            && !firstMenus.contains(menuInfo)) {
                                        thirdMenus.add(menuInfo);
                                    }
                                }
                            }
                        }
                    }
                    if (thirdMenus.size() > 0) {
                        for (MenuInfo info :
                                thirdMenus) {
                            if (info != null) {
                                if ("-1".equals(info.pId)) {

                                } else {
                                    MenuInfo menuInfo = menus.get(info.pId);
                                    if (menuInfo != null && !fourthMenus.contains(menuInfo) && !thirdMenus.contains(menuInfo) && !secondMenus.contains(menuInfo)
                                            && !firstMenus.contains(menuInfo)) {
                                        fourthMenus.add(menuInfo);
                                    }
                                }
                            }
                        }
                    }
                    // menuList is reused to hold only the collected menus, deepest level first,
                    // before sorting.
                    menuList.clear();
                    menuList.addAll(fourthMenus);
                    menuList.addAll(thirdMenus);
                    menuList.addAll(secondMenus);
                    menuList.addAll(firstMenus);
                    // Sorts ascending by the sort field. Every entry comes from the menus map
                    // lookups, so none is null here.
                    Collections.sort(menuList, new Comparator<MenuInfo>() {
                        @Override
                        public int compare(MenuInfo o1, MenuInfo o2) {
                            if (o1 != null && o2 != null) {
                                if (o1.sort > o2.sort) {
                                    return 1;
                                } else if (o1.sort == o2.sort) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            } else {
                                return -1;
                            }
                        }
                    });
                    // Only menus with pId "-1" come back as roots. A collected menu whose parent
                    // was not collected is attached under no root.
                    List<MenuInfo> menuInfos = buildTree(menuList, videoInfoList);
                    final ArrayList<DownloadElement> newElements = new ArrayList<>();
                    final ArrayList<DownloadElement> newElementsData = new ArrayList<>();
                    // The parser fills both new lists as it walks each root tree and keeps the
                    // element that matches currentPlayVideoId.
                    DownloadParseToElement downloadParseToElement = new DownloadParseToElement(newElements, newElementsData,videosHistory);
                    downloadParseToElement.setCurrentVideoId(currentPlayVideoId);
                    for (MenuInfo menuInfo :
                            menuInfos) {
                        downloadParseToElement.parseTreeData(menuInfo, 0, null);
                    }
                    final DownloadElement currentElement = downloadParseToElement.currentElement; // 当前播放的视频
                    // Parent and child links are set on the worker thread, before the lists are
                    // handed over.
                    buildTreeElement(newElementsData);
                    // 展开当前播放视频
                    final int newExpandIndex = downloadParseToElement.expandCurrentItem();
                    // handler is copied to a local because onDestroy sets the field to null. Once
                    // it is null, the result is dropped.
                    final Handler h = handler;
                    if (h != null) {
                        h.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on handler's thread. It swaps in the new data list, stores
                                // the playing element and its index, and stages the rows; message
                                // 1 then makes handleMessage show them.
                                elements_.clear();
                                elements_.addAll(newElements);
                                elementsData.clear();
                                elementsData.addAll(newElementsData);
                                playNewElement = currentElement;
                                expandIndex = newExpandIndex;
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Row of the playing video after expansion. handleMessage scrolls to it only when it lies
     * within elements.
     */
    private int expandIndex;
    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * fragment. The list updates in handleMessage assume that thread is the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The visible list changes only here, immediately before notifyDataSetChanged, which
            // keeps the adapter and its data in step.
            elements.clear();
            elements.addAll(elements_);
            if (listAdapter == null) {
                return;
            }
            listAdapter.notifyDataSetChanged();
            isIninDataFinish = true;
            // Scrolls only inside the player activity and only for an in-range index. A negative
            // index from expandCurrentItem skips the scroll.
            if (getActivity() instanceof MediaPlayCCActivity && expandIndex >= 0 && expandIndex < elements.size() && lvCatalog != null) {
                lvCatalog.setSelection(expandIndex);
            }
        }
    };

    /**
     * For each menu it scans all menus and then all videos, attaching those whose pId equals the
     * menu's menuId. That is quadratic in the menu count. Child lists are created on first use, so
     * a menu with no children keeps null. Roots are returned in menuList order. The method is
     * synchronized on the fragment, so overlapping initData threads run it one at a time.
     */
    public synchronized List<MenuInfo> buildTree(List<MenuInfo> menuList, List<VideoInfo> videoInfoList) {
        List<MenuInfo> elements = new ArrayList<>();
        for (MenuInfo element :
                menuList) {
            if ("-1".equals(element.getPId())) {
                elements.add(element);
            }
            for (MenuInfo info :
                    menuList) {
                if (!TextUtils.isEmpty(info.getPId())) {
                    if (info.getPId().equals(element.getMenuId())) {
                        if (element.menuInfos == null) {
                            element.menuInfos = new ArrayList<>();
                        }
                        element.menuInfos.add(info);
                    }
                }
            }
            for (VideoInfo info :
                    videoInfoList) {
                if (!TextUtils.isEmpty(info.getPId())) {
                    if (info.getPId().equals(element.getMenuId())) {
                        if (element.videoInfos == null) {
                            element.videoInfos = new ArrayList<>();
                        }
                        element.videoInfos.add(info);
                    }
                }
            }
        }
        return elements;
    }

    /**
     * Gives each element a fresh children list, then attaches every element whose parendId equals
     * its id, setting the child's parent as well. Children keep list order, and elements with an
     * empty parendId get no parent here.
     */
    public void buildTreeElement(List<DownloadElement> elements) {
        for (DownloadElement element :
                elements) {
            element.children = new ArrayList<>();
            for (DownloadElement element1 :
                    elements) {
                if (!TextUtils.isEmpty(element1.parendId)){
                    if (element1.parendId.equals(element.id)) {
                        element1.parent = element;
                        element.children.add(element1);
                    }
                }
            }
        }
    }

    /**
     * The listener receives the previous state and applies the opposite to the element, its
     * subtree and its ancestors, then recounts. Only rows with a videoInfo are counted. Example:
     * three videos with two checked gives isAll false and the label 全选(2). An empty data list
     * leaves isAll true with a count of 0.
     */
    DownloadTreeAdapter.OnCheckChangedListener checkChangedListener = new DownloadTreeAdapter.OnCheckChangedListener() {
        @Override
        public void onCheckChanged(DownloadElement element, boolean wasChecked) {
            testDown(element, !wasChecked);
            testUp(element, !wasChecked);
            listAdapter.notifyDataSetChanged();
            boolean isAll = true;
            int count = 0;
            for (DownloadElement element1 :
                    elementsData) {
                if (element1.videoInfo != null) {
                    if (!element1.isCheck) {
                        isAll = false;
                    } else {
                        count++;
                    }
                }
            }
            if (isAll) {
                tvSelectAll.setText("取消全选(" + count + ")");
                ivDownload1.setImageResource(R.mipmap.new_course_checkeall);
            } else {
                tvSelectAll.setText("全选(" + count + ")");
                ivDownload1.setImageResource(R.mipmap.new_course_checkall_cancel);
            }
        }
    };


    /**
     * Sets the state on the element and, depth first, on every descendant through children. A null
     * element or a null children list ends that branch.
     */
    public void testDown(DownloadElement element, boolean isChecked) {
        if (element == null) {
            return;
        }
        element.isCheck = isChecked;
        if (element.children != null) {
            if (element.children.size() > 0) {
                for (DownloadElement element1 :
                        element.children) {
                    testDown(element1, isChecked);
                }
            }
        }
    }

    /**
     * Walks toward the root. Unchecking clears every ancestor. Checking marks the parent only when
     * every child of that parent, this one included, is checked, then repeats from the parent; one
     * unchecked sibling stops the walk. Example: checking the last unchecked child of P checks P,
     * and P's parent follows only if all of P's siblings are checked.
     */
    public void testUp(DownloadElement element, boolean isChecked) {
        if (element == null) {
            return;
        }
        element.isCheck = isChecked;
        if (isChecked) {
            boolean isExit = false;
            if (element.parent != null && (element.parent.children == null || element.parent.children.size() == 0)) {
                element.parent.isCheck = true;
            } else if (element.parent != null) {
                for (DownloadElement element1 :
                        element.parent.children) {
                    if (element1.isCheck != isChecked) {
                        isExit = true;
                        break;
                    }
                }
            }
            if (!isExit) {
                testUp(element.parent, isChecked);
            }
        } else {
            if (element.parent != null) {
                testUp(element.parent, isChecked);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the view fields are null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // The icon and the label act as one toggle. The label text decides the direction: text
            // containing 取消全选 means deselect, anything else means select. Nothing happens while
            // elements is empty.
            case R.id.tv_select_all:
            case R.id.iv_download_1:
                if (elements != null && elements.size() > 0) {
                    int count;
                    String text = tvSelectAll.getText().toString();
                    if (TextUtils.isEmpty(text) || !text.contains("取消全选")) {
                        count = 0;
                        // Every element is checked, but only video rows are counted for the label.
                        for (DownloadElement element :
                                elementsData) {
                            element.isCheck = true;
                            if (element.videoInfo != null) {
                                count++;
                            }
                        }
                        listAdapter.notifyDataSetChanged();
                        ivDownload1.setImageResource(R.mipmap.new_course_checkeall);
                        tvSelectAll.setText("取消全选(" + count + ")");
                    } else {
                        for (DownloadElement element :
                                elementsData) {
                            element.isCheck = false;
                        }
                        listAdapter.notifyDataSetChanged();
                        ivDownload1.setImageResource(R.mipmap.new_course_checkall_cancel);
                        tvSelectAll.setText("全选(0)");
                    }
                }
                break;
            // Leaves selection mode. It clears every check, hides the checkboxes and the select
            // bar, and lets the manager activity show its title button again.
            case R.id.tv_select_cancel:
                for (DownloadElement element :
                        elementsData) {
                    element.isCheck = false;
                }
                listAdapter.isShowCheck = false;
                rlDownloadingSelectallHandle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlDownloadingSelectallHandle, View.GONE);
                listAdapter.notifyDataSetChanged();
                if (getActivity() instanceof DownloadedManagerActivity) {
                    ((DownloadedManagerActivity) getActivity()).setTvTitleRightVisiable();
                }
                break;
            // Menu rows that are checked leave the lists together with the video rows, but only
            // video ids go to the DAO. Nothing happens unless at least one checked row has a
            // videoInfo.
            case R.id.tv_select_delete:
                List<String> id2 = new ArrayList<>();
                List<VideoInfo> videoInfos = new ArrayList<>();
                List<DownloadElement> deleteElement = new ArrayList<>();
                for (DownloadElement element :
                        elementsData) {
                    if (element == null) {
                        continue;
                    }
                    if (element.isCheck) {
                        deleteElement.add(element);
                    }
                    if (element.videoInfo != null && element.isCheck) {
                        id2.add(element.videoInfo.id);
                        videoInfos.add(element.videoInfo);
                    }
                }
                if (id2.size() > 0) {
                    VideoDownloadDao.deleteVideoInfosDownloadedByKeys(id2);
                    // removeAll relies on DownloadElement.equals. Parent and children links of the
                    // rows that remain are not rebuilt here.
                    elements.removeAll(deleteElement);
                    elementsData.removeAll(deleteElement);
                    listAdapter.notifyDataSetChanged();
                    // A MessageEvent "12" is posted for other subscribers once the DAO delete has
                    // been issued.
                    EventBus.getDefault().post(new MessageEvent("12"));
                    ivDownload1.setImageResource(R.mipmap.new_course_checkall_cancel);
                    tvSelectAll.setText("全选(0)");
                    initCacheSize();
                    for (DownloadElement element :
                            elementsData) {
                        element.isCheck = false;
                    }
                    listAdapter.isShowCheck = false;
                    rlDownloadingSelectallHandle.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlDownloadingSelectallHandle, View.GONE);
                    listAdapter.notifyDataSetChanged();
                    if (getActivity() instanceof DownloadedManagerActivity) {
                        ((DownloadedManagerActivity) getActivity()).setTvTitleRightVisiable();
                    }
                }
                break;
        }
    }
    /**
     * Delivered on the main thread. It reloads only for message "11" and only after the first load
     * finished; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPageUI(MessageEvent messageEvent) {
        if ("11".equals(messageEvent.getMessage())) {
            if (isIninDataFinish) {
                initData();
            }
        }
    }

    /**
     * Runnables that initData already posted are not removed here. They check handler for null and
     * drop their result.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeMessages(1);
        handler = null;
    }

    /**
     * Toggles selection mode from the host. Entering the mode clears every check and resets the
     * label to zero; leaving it keeps the current checks. It does nothing before initLayout has
     * created the adapter.
     */
    public void managerBtnClick(){
        if (listAdapter != null) {
            if (listAdapter.isShowCheck) {
                listAdapter.isShowCheck = false;
                rlDownloadingSelectallHandle.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rlDownloadingSelectallHandle, View.GONE);
            } else {
                listAdapter.isShowCheck = true;
                rlDownloadingSelectallHandle.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rlDownloadingSelectallHandle, View.VISIBLE);
                ivDownload1.setImageResource(R.mipmap.new_course_checkall_cancel);
                tvSelectAll.setText("全选(0)");
                for (DownloadElement element :
                        elementsData) {
                    element.isCheck = false;
                }
            }
            listAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Read only in initLayout.
     */
    private boolean isShowBottom = true;

    public void setBottomGone() {
        isShowBottom = false;
    }

    /**
     * Set from initData's result, from row taps, and from a next/previous lookup that finds a row
     * in elementsData.
     */
    public DownloadElement playNewElement; // 当前播放的视频

    //获取下一课
    public Map<String, String> getTheNext(String videoid) {
        // Returns the videoid, name and type of the following video, or null. With data loaded, it
        // takes the first video row after the first match in elementsData order and updates
        // playNewElement. An unknown id or the last video gives null.
        DownloadElement downloadElement = null;
        if (TextUtils.isEmpty(videoid)) {
            return null;
        }
        Map<String, String> map = null;
        if (elementsData != null && elementsData.size() > 0) {
            // 先找到当前播放的视频
            boolean isFlag = false;
            for (DownloadElement element : elementsData) {
                if (!isFlag) {
                    if (element != null && element.videoInfo != null) {
                        if (videoid.equals(element.videoInfo.videoId)) {
                            isFlag = true;
                        }
                    }
                } else {
                    if (element != null && element.videoInfo != null) {
                        downloadElement = element;
                        break;
                    }
                }
            }
        } else if (elementsData != null && elementsData.size() == 0) {
            // Fallback before any data has loaded. It uses the DAO's finished-video order and the
            // last match, and leaves playNewElement unchanged. Example: order [a, b, c] with
            // videoid b gives c, while c gives null.
            List<VideoInfo> videoInfos = VideoDownloadDao.loadVideoInfoFinishByCourseId(courseId);
            // 从视频ID所在的位置算起
            int position = -1;
            if (videoInfos != null && videoInfos.size() > 0) {
                for (int i = 0; i < videoInfos.size(); i++) {
                    VideoInfo videoInfo = videoInfos.get(i);
                    if (videoInfo != null && videoid.equals(videoInfo.videoId)) {
                        position = i;
                    }
                }
            }
            if (position > -1) {
                position = position + 1;
                if (position < videoInfos.size()) {
                    VideoInfo videoInfo2 = videoInfos.get(position);
                    if (videoInfo2 != null) {
                        map = new HashMap<>();
                        map.put("videoid", videoInfo2.videoId);
                        map.put("name", videoInfo2.videoName);
                        map.put("type", videoInfo2.videType);
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        if (downloadElement != null && downloadElement.videoInfo != null) {
            playNewElement = downloadElement;
            map = new HashMap<>();
            map.put("videoid", downloadElement.videoInfo.videoId);
            map.put("name", downloadElement.videoInfo.videoName);
            map.put("type", downloadElement.videoInfo.videType);
        }
        return map;
    }

    // 获取上一课
    public Map<String, String> getThePre(String videoid) {
        // Remembers the last video row seen before the match. The first video therefore gives
        // null, and an id not in elementsData gives the list's last video. A found row also
        // updates playNewElement.
        DownloadElement downloadElement = null;
        if (TextUtils.isEmpty(videoid)) {
            return null;
        }
        Map<String, String> map = null;
        if (elementsData != null && elementsData.size() > 0) {
            // 先找到当前播放的视频
            for (DownloadElement element : elementsData) {
                if (element != null && element.videoInfo != null) {
                    if (videoid.equals(element.videoInfo.videoId)) {
                        break;
                    }
                    downloadElement = element;
                }
            }
        } else if (elementsData != null && elementsData.size() == 0) {
            List<VideoInfo> videoInfos = VideoDownloadDao.loadVideoInfoFinishByCourseId(courseId);
            int position = -1;
            if (videoInfos != null && videoInfos.size() > 0) {
                for (int i = 0; i < videoInfos.size(); i++) {
                    VideoInfo videoInfo = videoInfos.get(i);
                    if (videoInfo != null && videoid.equals(videoInfo.videoId)) {
                        position = i;
                    }
                }
            }
            // Requires position > 0, so the first video or an unknown id returns null on the
            // fallback path.
            if (position > 0) {
                position = position - 1;
                VideoInfo videoInfo2 = videoInfos.get(position);
                if (videoInfo2 != null) {
                    map = new HashMap<>();
                    map.put("videoid", videoInfo2.videoId);
                    map.put("name", videoInfo2.videoName);
                    map.put("type", videoInfo2.videType);
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        if (downloadElement != null && downloadElement.videoInfo != null) {
            playNewElement = downloadElement;
            map = new HashMap<>();
            map.put("videoid", downloadElement.videoInfo.videoId);
            map.put("name", downloadElement.videoInfo.videoName);
            map.put("type", downloadElement.videoInfo.videType);
        }
        return map;
    }

    /**
     * Marks another row as playing without reloading. It is ignored before initLayout.
     */
    public void setCurVideoId(String videoId) {
        if (listAdapter != null) {
            listAdapter.setCurVideoId(videoId);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Offers only a confirm button. On confirm, it deletes the DAO record keyed courseId + "_" +
     * videoId, removes the row at index from elements and the same element from elementsData, and
     * clears the adapter's record. An index outside elements removes no row, but the DAO delete
     * still runs.
     */
    private void deleteExpirdCourseDialog(final int index, final String videoId) {
        Logger.e("要删除的文件：" + elements.size() + "," + elementsData.size() + index + "," + videoId);
        final TipDialog dialog = new TipDialog(getActivity());
        dialog.setIsShowTitle(false);
        dialog.setMessage("下载的视频文件已损坏或被删除，是否确认删除该条缓存记录？");
        dialog.setShowCancel(false);
        dialog.setStrOk("确认");
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.cancel();
                List<String> videoIds = new ArrayList<>();
                videoIds.add(courseId + "_" + videoId);
                VideoDownloadDao.deleteVideoInfosDownloadedByKeys(videoIds);
                DownloadElement element = null;
                if (index < elements.size() && index >= 0) {
                    element = elements.get(index);
                    elements.remove(element);
                }
                if (element != null && elementsData.contains(element)) {
                    elementsData.remove(element);
                }
                listAdapter.removeOneExistRecord(videoId);
                listAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /***
     * 弹出视频更新，重新购买提示
     */
    private void videoDeleteDialog() {
        // Confirming calls judgeOpenCourse for the current user. A true result loads the course
        // base info and opens the teacher catalog when classType is "5", otherwise the standard
        // catalog. A false result shows the purchase prompt instead.
        final TipDialog dialog = new TipDialog(getActivity());
        dialog.setIsShowTitle(false);
        dialog.setMessage("课程视频已更新，请下载最新视频");
        dialog.setStrOk("前往下载");
        dialog.setStrCancel("取消");
        dialog.setColorNo(R.color.live_text_stu);
        dialog.setColorOk(R.color.new_primary_color);
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.cancel();
                showLoadingDialog();
                CourseDetailApi.judgeOpenCourse(UserManager.getInstance().getUserId(), courseId, new ResponseCallBack() {
                    @Override
                    public void failed(int code, String message) {
                        if (code == 1) {
                            ToastUtils.showMsg(getContext(), "！请检查网络是否正常");
                            cancelLoadingDialog();
                        }
                    }

                    @Override
                    public void success(int code, Object object) {
                        // The result is read as a Boolean. True continues to the course info
                        // request; false closes the loading dialog after the toast.
                        boolean aBoolean = (Boolean) object;
                        if (aBoolean) {
                            CourseDetailApi.getCourseBaseInfo(courseId, new ResponseCallBack() {
                                @Override
                                public void failed(int code, String message) {
                                    cancelLoadingDialog();
                                    ToastUtils.showMsg(getContext(), message);
                                    cancelLoadingDialog();
                                }

                                @Override
                                public void success(int code, Object object) {
                                    cancelLoadingDialog();
                                    CourseBaseInfo.DataBean dataBean = (CourseBaseInfo.DataBean) object;
                                    if (dataBean != null) {
                                        if (TextUtils.equals(dataBean.classType, "5")) {
                                            CourseCatalogExpandableActivityVipTeacher.startActivity(getContext(), courseId, "");
                                        } else {
                                            CourseCatalogExpandableActivity.openPage(getContext(), courseId, true);
                                        }
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showMsg(getContext(), "请购买课程");
                            cancelLoadingDialog();
                        }
                    }
                });
            }
        });
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.cancel();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }
}
