/*
 * Shows a course's catalog tree as a list and answers the player's questions about it.
 * refactorDataSource clears `elements` and `elementsData` and refills both through ParseToElement,
 * using menu data, download records and watch history. notifyDataChanged then pushes them to
 * CourseCatalogListAdapter, copying `elements` into the displayed `elementsData_` whenever that
 * list is empty or shorter. Over the same lists the fragment finds the next or previous playback
 * video, picks what "start/continue studying" should play, and carries checkbox state up and down
 * the tree for batch download. Download-complete EventBus messages mark matching elements cached
 * and ask the host activity to reload.
 */
package com.talrivel.qh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.utils.DensityUtils;
import com.ixnotix.commonui.dialog.TipDialog;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivity;
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivityVipTeacher;
import com.talrivel.qh.adapter.CourseCatalogListAdapter;
import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.bean.course.CourseMenuInfosFactory;
import com.talrivel.qh.bean.course.VideoMenuBean;
import com.talrivel.qh.bean.course.item.CourseItemChildBean;
import com.talrivel.qh.bean.course.treesource.Element;
import com.talrivel.qh.bean.course.treesource.ParseToElement;
import com.talrivel.qh.bean.course.treesource.TreeViewItemClickListener;
import com.talrivel.qh.bean.downloadBean.VideoInfo;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;
import com.talrivel.qh.controller.CourseCatalogToJson;
import com.talrivel.qh.fragment.recommend.CCLiveRecommendFragment;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.videodownload.VideoDownloadDao;
import com.talrivel.qh.videodownload.VideoDownloadHelper;
import com.talrivel.qh.view.CustomListView;
import com.talrivel.qh.view.MyScrollView;
import com.talrivel.qh.view.scrollableLayout.ScrollableHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程目录
 */
public class CourseDirectoryFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
    /**
     * Filled from the "courseid" argument; download-complete events are only applied when their
     * courseid equals this value.
     */
    String courseId = "";
    /**
     * Never null after onAttach, because a missing or empty "videoid" argument becomes "".
     */
    public String curVideoId = "";
    /**
     * Set true at the end of onCreateView and cleared in onResume, so only the first resume after
     * a view is built triggers the extra refresh.
     */
    boolean beReady = false;
    /**
     * Full node list filled by ParseToElement; clearAndNotifiDataChanged copies it into the
     * displayed list, and the first check pass walks it.
     */
    public ArrayList<Element> elements = new ArrayList<>();
    /**
     * Second list filled by ParseToElement; next/previous lookup, study-now selection, check-all
     * evaluation and the second check pass all scan it.
     */
    public ArrayList<Element> elementsData = new ArrayList<>();
    /**
     * The list the adapter displays, so its indexes are list positions; scrollListView and the
     * delete dialog index into it.
     */
    public ArrayList<Element> elementsData_ = new ArrayList<>();

    /**
     * Picks which of the two list views gets the adapter and is reported as the scrollable view;
     * read from the "usecustom" argument, default false.
     */
    public boolean useCustom = false;
    private ListView listView;
    private CustomListView customListView;
    private CourseCatalogListAdapter listAdapter;
    /**
     * Kept here so a value set before the view exists still reaches the adapter when initData
     * runs.
     */
    boolean openCourse;
    boolean isDownLoad;
    TreeViewItemClickListener treeViewItemClickListener;

    /**
     * Must be set through setCheckChanged before the user toggles a checkbox, because the check
     * callback in initData invokes it directly.
     */
    CheckChangedListener changedListener;
    boolean childIsCheckAll = true;
    /**
     * Recomputed from zero on every judgeCheckAll call.
     */
    public int checkedVideoNum = 0;//选中的可操作的视频节点个数

    /**
     * Position returned by ParseToElement.expandCurrentItem; the scroll methods act only when it
     * lies inside the displayed list. Local variables of the same name in getTheNext and
     * getThePrevious do not touch it.
     */
    private int currentIndex;//用于目录初始化时滚动到播放视频的位置
    /**
     * Forwarded to ParseToElement only when non-empty, so it has effect only at the next
     * refactorDataSource.
     */
    private String currentVideoId;
    /**
     * Comes from the "chapterId" argument or setCurrentChapterId and is forwarded to
     * ParseToElement like currentVideoId.
     */
    private String currentChapterId;


    public CourseDirectoryFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle may carry "courseid", "usecustom", "chapterId" and "videoid", which onAttach
     * reads.
     */
    public static CourseDirectoryFragment newInstance(Bundle bundle) {
        CourseDirectoryFragment fragment = new CourseDirectoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reading arguments here puts them in place before onCreateView chooses a list view and
     * initData configures the adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            courseId = getArguments().getString("courseid");
            useCustom = getArguments().getBoolean("usecustom", false);
            currentChapterId = getArguments().getString("chapterId");
            curVideoId = TextUtils.isEmpty(getArguments().getString("videoid")) ? "" : getArguments().getString("videoid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("ssss", "onCreateView==========CourseDirectoryFragment");
        // The view can be created more than once for one instance while unregistering waits for
        // onDestroy, and EventBus throws when an object registers twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.fragment_coursedirectory_list, container, false);
        // A clickable root consumes taps on empty areas instead of letting them reach views
        // beneath the fragment.
        view.setClickable(true);
        customListView = (CustomListView) view.findViewById(R.id.lv_catalog_noscroll);
        listView = (ListView) view.findViewById(R.id.lv_catalog);
        // Only the chosen view is shown; each VdsAgent call reports the visibility change made on
        // the line before it.
        if (useCustom) {
            customListView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) customListView, View.VISIBLE);
            listView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) listView, View.GONE);
        } else {
            customListView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) customListView, View.GONE);
            listView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) listView, View.VISIBLE);
        }
        // initData needs both views found and useCustom decided, so it must follow the lookups
        // above.
        initData();
        beReady = true;
        return view;
    }


    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // initData already refreshed once; this repeats the refresh on the first resume after view
        // creation so data loaded in between is shown.
        if (beReady) {
            notifyDataChanged();
        }
        beReady = false;
    }

    /**
     * Has no effect until initData has created the click listener.
     */
    public void setHasHead() {
        if (treeViewItemClickListener != null) {
            treeViewItemClickListener.hasHead = true;
        }
    }


    /**
     * The adapter receives the displayed list first and the parsed list second; the click listener
     * wraps the adapter and reports back through two callbacks.
     */
    public void initData() {
        listAdapter = new CourseCatalogListAdapter(elementsData_, elementsData,
                (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));

        treeViewItemClickListener = new TreeViewItemClickListener(listAdapter);
        // When a tapped cached video's file is missing, the adapter remembers the folder and the
        // user is offered to delete the stale download record.
        treeViewItemClickListener.setFileExistListener(new TreeViewItemClickListener.VideoFileExistListener() {
            @Override
            public void callBack(boolean exist, int position, String fileDir) {
                if (!exist) {
                    listAdapter.addNonexistVideoFile(fileDir);
                    deleteExpirdCourseDialog(position, fileDir);
                }
            }
        });
        // The tapped element becomes currentElement, the same field getTheNext and getThePrevious
        // move, so it always holds the latest choice from either path.
        treeViewItemClickListener.setOnItemClickCallback(new TreeViewItemClickListener.OnItemClickCallback() {
            @Override
            public void onClickCallback(Element element) {
                currentElement = element;
            }
        });
        if (useCustom) {

            customListView.setAdapter(listAdapter);
            customListView.setOnItemClickListener(treeViewItemClickListener);

        } else {
            listView.setAdapter(listAdapter);
            listView.setOnItemClickListener(treeViewItemClickListener);
        }
        notifyDataChanged();

        listAdapter.setCurVideoId(curVideoId);
        listAdapter.setCourseId(courseId);
        listAdapter.setOpenCourse(openCourse);

        // Each toggle runs two passes over each list: upward recomputes the parent from its
        // children, downward copies the new state to every descendant. Example: checking a chapter
        // checks all its lessons, and checking the last unchecked lesson of a chapter checks the
        // chapter.
        listAdapter.setCheckChangedListener(new CourseCatalogListAdapter.OnCheckChangedListener() {
            @Override
            public void onCheckChanged(Element element, boolean isChecked) {

                // The adapter reports the state before the tap, so the element takes the opposite
                // value.
                element.setChecked(!isChecked);

                checkOrUncheck(element, true);//孩子-》父亲
                checkOrUncheck(element, false);//父亲-》孩子

                checkOrUncheck1(element, true);//孩子-》父亲
                checkOrUncheck1(element, false);//父亲-》孩子

                // The listener gets the toggled element's new state, not a whole-tree result;
                // judgeCheckAll computes the latter.
                changedListener.checkAllChanged(element.isChecked());
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    public boolean isOpenCourse() {
        return openCourse;
    }

    /**
     * Safe to call before the view exists; initData copies the stored flag into the adapter later.
     */
    public void setOpenCourse(boolean open) {
        this.openCourse = open;
        if (listAdapter != null)
            listAdapter.setOpenCourse(openCourse);
    }

    /**
     * Stores both ids even before the adapter exists, so initData applies them later; with an
     * adapter the list is refreshed at once.
     */
    public void setDataForRefresh(String courseId, String curVideoId) {
        this.courseId = courseId;
        this.curVideoId = curVideoId;
        if (listAdapter != null) {
            listAdapter.setCourseId(courseId);
            listAdapter.setCurVideoId(curVideoId);
            notifyDataChanged();
        }
    }

    public void setCurVideoId(String curVideoId) {
        this.curVideoId = curVideoId;
        if (listAdapter != null) {
            listAdapter.setCurVideoId(curVideoId);
            notifyDataChanged();
        }
    }

    /**
     * Keys of the map returned by getTheNext and getThePrevious; each value is "" rather than null
     * when the source field is empty.
     */
    public static final String VIDEO_ID = "videoid";
    public static final String VIDEO_NAME = "name";
    public static final String VIDEO_TYPE = "type";

    /**
     * Holds the last navigation result and is reset to null at the start of every lookup.
     */
    Map<String, String> targetVideoInfo;

    /**
     * Finds curId in elementsData, then scans forward for the first element whose datatype equals
     * the playback type, skipping nodes without video detail and live entries. Example: [chapter,
     * live L1, P1 (current), live L2, P2] yields P2 and makes it currentElement. Returns null at
     * the end of the list or when no later playback exists. An unknown curId resolves to index 0,
     * so the scan starts at index 1. On an empty list 0 is not size-1 (-1) and the loop does not
     * run, giving null.
     */
    public Map<String, String> getTheNext(String curId) {
        //查找当前播放视频的位置
        int currentIndex = findCurPosition(curId);
        targetVideoInfo = null;
        //判断是否是末尾，如果是直接返回
        if (currentIndex == elementsData.size() - 1) {
            return null;
        } else {
            Element nextElement = null;
            int upIndex = currentIndex;
            //从当前位置向下查找下一个录播视频
            for (int i = upIndex + 1; i <= elementsData.size() - 1; i++) {
                Element element = elementsData.get(i);
                if (element.getVideoDetail() == null) {
                    continue;
                }
                String type = element.getVideoDetail().getDatatype();
                if (CourseCatalogToJson.INSTANCE.getPlayback().equals(type)) {
                    nextElement = element;
                    break;
                }
            }
            if (nextElement == null || nextElement.getVideoDetail() == null)
                return null;
            currentElement = nextElement;
            String videoId = nextElement.getVideoDetail().getVideoContent();
            String videoType = nextElement.getVideoDetail().getVideoType();
            String videoName = nextElement.getVideoDetail().getVideoName();
            targetVideoInfo = new HashMap<>();
            targetVideoInfo.put(VIDEO_ID, TextUtils.isEmpty(videoId) ? "" : videoId);
            targetVideoInfo.put(VIDEO_NAME, TextUtils.isEmpty(videoName) ? "" : videoName);
            targetVideoInfo.put(VIDEO_TYPE, TextUtils.isEmpty(videoType) ? "" : videoType);
            return targetVideoInfo;
        }
    }

    /**
     * Mirror of getTheNext scanning backward; index 0, including an unknown curId, returns null at
     * once.
     */
    public Map<String, String> getThePrevious(String curId) {
        int currentIndex = findCurPosition(curId);
        targetVideoInfo = null;
        if (currentIndex == 0) {
            return null;
        } else {
            Element previous = null;
            int upIndex = currentIndex;
            for (int i = upIndex - 1; i >= 0; i--) {
                Element element = elementsData.get(i);
                if (element.getVideoDetail() == null)
                    continue;
                String type = element.getVideoDetail().getDatatype();
                if (CourseCatalogToJson.INSTANCE.getPlayback().equals(type)) {
                    // currentElement moves only when a previous playback is actually found.
                    currentElement = element;
                    previous = element;
                    break;
                }
            }
            if (previous == null || previous.getVideoDetail() == null)
                return null;
            String videoId = previous.getVideoDetail().getVideoContent();
            String videoType = previous.getVideoDetail().getVideoType();
            String videoName = previous.getVideoDetail().getVideoName();
            targetVideoInfo = new HashMap<>();
            targetVideoInfo.put(VIDEO_ID, TextUtils.isEmpty(videoId) ? "" : videoId);
            targetVideoInfo.put(VIDEO_NAME, TextUtils.isEmpty(videoName) ? "" : videoName);
            targetVideoInfo.put(VIDEO_TYPE, TextUtils.isEmpty(videoType) ? "" : videoType);

            return targetVideoInfo;
        }
    }

    /**
     * Compares curId with each element's video content and returns the first match; a miss also
     * returns 0, which cannot be told apart from a match at the first element. curId must not be
     * null.
     */
    private int findCurPosition(String curId) {
        int currentIndex = 0;
        for (int i = 0; i < elementsData.size(); i++) {
            Element elementData = elementsData.get(i);
            if (elementData.getVideoDetail() != null) {
                String id = elementData.getVideoDetail().getVideoContent();
                if (curId.equals(id)) {
                    currentIndex = i;
                    break;
                }
            }
        }
        return currentIndex;
    }

    public Element currentElement;

    /**
     * Forwards the download-mode flag; it is stored so a later initData could use it, though only
     * the adapter receives it here.
     */
    public void isDownLoad(boolean isDown) {
        this.isDownLoad = isDown;
        if (listAdapter != null)
            listAdapter.setDownLoad(isDownLoad);
    }

    /**
     * Walks `elements`. Downward, every direct child copies the element's state, recursing into
     * children that have children. Upward, the parent is found, checked only if getElementCheckAll
     * (which reads elementsData) approves, and the walk climbs until no parent matches.
     * getParendId must be non-null because it is called with equals.
     */
    private void checkOrUncheck(Element element, boolean up) {
        for (Element element1 : elements) {
            if (!up && element.getId().equals(element1.getParendId())) {
                element1.setChecked(element.isChecked());
                if (element1.isHasChildren()) {
                    checkOrUncheck(element1, false);
                }
            }
            if (up && element.getParendId().equals(element1.getId())) {//选中所有同级元素才选中父节点，否则不选
                boolean elementCheckAll = getElementCheckAll(element1);
                element1.setChecked(elementCheckAll);
                checkOrUncheck(element1, true);
                break;
            }
        }
    }


    /**
     * A parent counts as fully checked unless one of its direct children in elementsData is
     * unchecked and is either a non-video node or a playback video with empty download progress.
     * Example: P1 checked, P2 unchecked but already downloading ("0"), live L1 unchecked gives
     * true, because neither P2 nor L1 can be selected.
     */
    private boolean getElementCheckAll(Element element) {
        boolean elementCheckAll = true;
        for (Element element1 : elementsData) {
            if (element.getId().equals(element1.getParendId()) && !element1.isChecked()) {
                //元素可下载 && 未选中
                if (element1.getVideoDetail() == null || (element1.getVideoDetail() != null && CourseCatalogToJson.INSTANCE.getPlayback().equals(element1.getVideoDetail().getDatatype()) && TextUtils.isEmpty(element1.getDownProcess()))) {
                    elementCheckAll = false;
                }
            }
        }
        return elementCheckAll;
    }


    /**
     * Counts checked leaves that are still selectable (non-video, or playback without download
     * progress) into checkedVideoNum, and returns false if any parent node fails
     * getElementCheckAll. An empty list gives true with a count of 0.
     */
    public boolean judgeCheckAll() {
        checkedVideoNum = 0;
        boolean elementCheckAll = true;
        for (Element element1 : elementsData) {
            if (!element1.isHasChildren() && element1.isChecked()) {
                if (element1.getVideoDetail() == null || (element1.getVideoDetail() != null && CourseCatalogToJson.INSTANCE.getPlayback().equals(element1.getVideoDetail().getDatatype()) && TextUtils.isEmpty(element1.getDownProcess()))) {
                    checkedVideoNum++;
                }
            }
            if (element1.isHasChildren())
                if (!getElementCheckAll(element1))
                    elementCheckAll = false;
        }
        return elementCheckAll;
    }

    /**
     * Same two directions as checkOrUncheck but over elementsData, and the upward pass stops after
     * the immediate parent instead of climbing further.
     */
    private void checkOrUncheck1(Element element, boolean up) {
        for (Element element1 : elementsData) {
            if (!up && element.getId().equals(element1.getParendId())) {
                element1.setChecked(element.isChecked());
                if (element1.isHasChildren()) {
                    checkOrUncheck1(element1, false);
                }
            }
            if (up && element.getParendId().equals(element1.getId())) {//选中所有同级元素才选中父节点，否则不选
                boolean elementCheckAll = getElementCheckAll(element1);
                element1.setChecked(elementCheckAll);
                break;
            }
        }
    }

    /**
     * 勾选动作后对元素进行上下级关联选择
     */
    private void checkChild(List<Element> elementsSource, Element element) {
        //查找子节点是否全部被选
        for (int i = 0; i < elementsSource.size(); i++) {
            Element e = elementsSource.get(i);
            if (element.getId().equals(e.getParendId()) &&
                    (listAdapter.isMenu(e) || listAdapter.isVideo(e))) {
                if (!e.isChecked()) {
                    childIsCheckAll = false;//有元素未被选择，父元素不选
                    break;
                }
            }
        }
        element.setChecked(childIsCheckAll);//父元素是否被选由子元素是否都被选决定
    }

    /**
     * Must be called before any checkbox change; see changedListener.
     */
    public void setCheckChanged(CheckChangedListener checkChangedListener) {
        this.changedListener = checkChangedListener;
    }

    public interface CheckChangedListener {
        void checkAllChanged(boolean checkAll);
    }


    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        // Only message "11" with data is handled; the data's string form is parsed as a JSON map
        // of strings.
        if ("11".equals(event.getMessage()) && event.data != null) {
            Map maps = GsonUtils.fromJsonToMap(event.data.toString(), String.class);
            if (maps != null) {
                Logger.e("下载完成：" + maps.toString());
                // Acts only when the payload's courseid matches this course and videoid is
                // non-empty; then both lists are marked cached and whichever of the two catalog
                // activities hosts the fragment gets message 1 on its handler.
                if (!TextUtils.isEmpty((CharSequence) maps.get("courseid")) && courseId.equals(maps.get("courseid")) && !TextUtils.isEmpty((CharSequence) maps.get("videoid"))) {

                    reSetSourceData((String) maps.get("videoid"));
                    if (getActivity() instanceof CourseCatalogExpandableActivity) {
                        if (((CourseCatalogExpandableActivity) getActivity()).loadJsonFileHandler != null) {
                            ((CourseCatalogExpandableActivity) getActivity()).loadJsonFileHandler.sendEmptyMessage(1);
                        }
                    } else if (getActivity() instanceof CourseCatalogExpandableActivityVipTeacher
                            && ((CourseCatalogExpandableActivityVipTeacher) getActivity()).loadJsonFileHandler != null) {
                        ((CourseCatalogExpandableActivityVipTeacher) getActivity()).loadJsonFileHandler.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    /**
     * Null until refactorDataSource parses usable data; hasLivesOfCouse and refreshDownData depend
     * on it.
     */
    ParseToElement parseToElement = null;

    /**
     * Unregistering here rather than in onDestroyView keeps events flowing across view
     * re-creation, matching the guard in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Marks only the first element in each list whose video content equals videoId as cached;
     * video elements must have non-null content. Null lists or an empty id leave everything
     * unchanged. The adapter is not refreshed here.
     */
    public void reSetSourceData(String videoId) {
        //下载完成更新本地数据源
        if (elementsData == null || elements == null || TextUtils.isEmpty(videoId))
            return;
        for (Element e : elements) {
            if (e.getVideoDetail() != null) {
                if (e.getVideoDetail() != null && e.getVideoDetail().getVideoContent().equals(videoId)) {
                    e.setCache(true);
                    break;
                }
            }
        }
        for (Element e : elementsData) {
            if (e.getVideoDetail() != null) {
                if (e.getVideoDetail() != null && e.getVideoDetail().getVideoContent().equals(videoId)) {
                    e.setCache(true);
                    break;
                }
            }
        }
    }

    /**
     * Does nothing before initData. If the displayed list is non-empty and at least as long as
     * `elements`, it just redraws; otherwise it is rebuilt from `elements`. Example: displayed 5,
     * elements 12 rebuilds to 12; displayed 0, elements 0 still goes through the rebuild and
     * redraws empty.
     */
    public void notifyDataChanged() {
        Logger.e("directory:notify");
        if (listAdapter != null) {
            Logger.e("directory:" + elementsData_.size() + "," + elements.size());
            //显示数据不完整时用全部元素重建显示数据
            if (elementsData_.size() > 0 && elementsData_.size() >= elements.size()) {
                listAdapter.notifyDataSetChanged();
            } else {
                clearAndNotifiDataChanged();
            }
        }
    }

    /**
     * Only scrolls the plain ListView; the bounds check keeps an index from an earlier, longer
     * catalog from being used.
     */
    public void scrollListView() {
        //listView跟随滚动到播放到的位置
        if (currentIndex >= 0 && currentIndex < elementsData_.size()) {
            if (listView != null) {
                listView.setSelection(currentIndex);
            }
        }
    }

    /**
     * 适用于开课图片固定高度200dp的情况
     */
    public void scrollListView2(final MyScrollView myScrollView) {
        if (currentIndex >= 0 && currentIndex < elementsData_.size()) {

            if (null != myScrollView) {
                myScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        int offY = DensityUtils.dp2px(IxnoTixApplication.context, (currentIndex + 1) * 50 + 200);//滚出顶部广告图和题头高度
                        if (myScrollView.getScrollY() != offY)
                            myScrollView.smoothScrollBy(0, offY - myScrollView.getScrollY());
                    }
                });
            }
        }
    }

    /**
     * Replaces the displayed list with references to the same Element objects as `elements`, so
     * cache and check changes made through `elements` show in the list.
     */
    public void clearAndNotifiDataChanged() {
        if (listAdapter != null) {
            elementsData_.clear();
            elementsData_.addAll(elements);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据课程目录重建数据源
     *
     * @return 数据源中的视频个数
     */
    public int refactorDataSource(String courseId, String videoId, Map<String, Object> allMenuData2) {
        if (allMenuData2 == null || TextUtils.isEmpty(videoId)) {
            return 0;
        }
        List<VideoMenuBean> data = CourseMenuInfosFactory.getInstents().getAllMenuData(courseId);
        if (data == null)
            return 0;
        Map<String, VideoInfo> videosByCourseId = VideoDownloadHelper.getVideosByCourseId(courseId);
        Map<String, WatchHistoryInfo> watchHistoryByCourseId = VideoDownloadHelper.getWatchHistoryByCourseId(courseId);

        if (elements != null && elementsData != null) {
            elements.clear();
            elementsData.clear();
            parseToElement = new ParseToElement(elements, elementsData, allMenuData2);
            parseToElement.setVideosDown(videosByCourseId);
            parseToElement.setVideosHistory(watchHistoryByCourseId);
            if (!TextUtils.isEmpty(currentVideoId)) {
                parseToElement.setCurrentVideoId(currentVideoId);
            }
            if (!TextUtils.isEmpty(currentChapterId)) {
                parseToElement.setCurrentChapterId(currentChapterId);
            }

            for (VideoMenuBean courseCatalogVo : data) {
                parseToElement.parseTreeData(courseCatalogVo, 0, null, null);
            }
            //列表数据源解析完成后查找当前播放条目位置，用于滚动定位
            currentIndex = parseToElement.expandCurrentItem();
        }
        int videosNumOfElements = 0;
        if (parseToElement != null)
            videosNumOfElements = parseToElement.getVideosNumOfElements(elementsData);

        // The parser's current-play element replaces whatever was selected before.
        currentElement = parseToElement.getElementCurrentPlay();
        return videosNumOfElements;
    }

    /**
     * Reports false until a catalog has been parsed.
     */
    public boolean hasLivesOfCouse() {
        if (parseToElement != null)
            return parseToElement.courseHaveLives;
        return false;
    }


    /**
     * With firstDownload every element in both lists gets progress "0", which also makes playback
     * videos unselectable in the check-all rules. Otherwise fresh records keyed by element id are
     * applied: status "400" marks the element cached, any other status clears the cache flag and
     * becomes its progress. Elements without a record keep their state. The list is refreshed in
     * every case.
     */
    public void refreshDownData(boolean firstDownload) {
        if (parseToElement != null) {
            if (firstDownload) {
                for (Element element : elements) {
                    element.setDownProcess("0");
                }
                for (Element element : elementsData) {
                    element.setDownProcess("0");
                }
            } else {
                Map<String, VideoInfo> videosByCourseId = VideoDownloadHelper.getVideosByCourseId(courseId);
                parseToElement.setVideosDown(videosByCourseId);

                for (Element element : elements) {
                    //根据下载记录更新元素状态
                    if (videosByCourseId.containsKey(element.getId())) {
                        VideoInfo info = videosByCourseId.get(element.getId());
                        if ("400".equals(info.status)) {
                            element.setCache(true);
                        } else {
                            element.setCache(false);
                            element.setDownProcess(info.status);
                        }
                    }
                }
                for (Element element : elementsData) {
                    //根据下载记录更新元素状态
                    if (videosByCourseId.containsKey(element.getId())) {
                        VideoInfo info = videosByCourseId.get(element.getId());
                        if ("400".equals(info.status)) {
                            element.setCache(true);
                        } else {
                            element.setCache(false);
                            element.setDownProcess(info.status);

                        }
                    }

                }


            }

        }
        notifyDataChanged();
    }

    /**
     * Returns whichever list view initData gave the adapter, so the enclosing scrollable layout
     * tracks the visible one.
     */
    @Override
    public View getScrollableView() {
        return useCustom ? customListView : listView;
    }

    /**
     * 点击本地已经删除的缓存文件，弹出确认删除记录对话框
     */
    private void deleteExpirdCourseDialog(final int position, final String fileDir) {
        Logger.e("要删除的文件：" + elements.size() + "," + elementsData.size() + position + "," + fileDir);
        final TipDialog dialog = new TipDialog(this.getActivity());
        dialog.setIsShowTitle(false);
        dialog.setMessage("下载的视频文件已损坏或被删除，是否确认删除该条缓存记录？");
        dialog.setShowCancel(false);
        dialog.setStrOk("确认");
        dialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.cancel();
                List<String> list = new ArrayList<>();
                list.add(courseId + "_" + fileDir);
                VideoDownloadDao.deleteVideoInfosDownloadedByKeys(list);
                if (position < elementsData_.size() && elementsData_.get(position) != null)
                    elementsData_.get(position).setCache(false);
                listAdapter.removeOneExistRecord(fileDir);
                listAdapter.notifyDataSetChanged();
            }
        });
        dialog.show();
        VdsAgent.showDialog((Dialog) dialog);
    }

    /**
     * An empty displayed list with vipTeacher other than 0 returns null, with a toast only on the
     * main thread. Otherwise elementsData's live and playback entries are scanned once: playback
     * clears allLive, and a live whose start and end bracket the current time in milliseconds
     * becomes the result, first one only, also setting CCLiveRecommendFragment.liveId. A live
     * whose end is still ahead clears allLiveFinish; lives with missing or "null" times count
     * toward videoNum only. The "2" entries hold the latest watch history, falling back to the
     * first playback element.
     */
    public Map<String, Object> getStudyNowVideoInfo(int vipTeacher) {
        /*
         * 获取点击开始/继续学习所需的视频信息
         * 1.录播课：有播放历史返回历史记录条目，否则返回第一个录播视频
         * 2.直播课：返回直播期内正在直播的课程
         */
        if (elementsData_.size() == 0 && vipTeacher != 0) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                ToastUtils.showMsg(getActivity(), "当前课程目录正在加载中，请稍后再试");
            }
            return null;
        }

        Map<String, Object> results = new HashMap<>();
        String recordPlayId = "";
        String recordPlayName = "";
        String recordPlayType = "";
        String curId = "";
        String curName = "";
        String curType = "";
        boolean allLive = true;
        boolean allLiveFinish = true;
        boolean liveIsPlaying = false;
        int videoNum = 0;//可用课程数目，用于判断无课程记录友好展示
        WatchHistoryInfo videoLately = VideoDownloadHelper.getWatchVideoLately(courseId);
        if (videoLately != null) {
            recordPlayId = videoLately.videoId;
            recordPlayName = videoLately.videoName;
            recordPlayType = videoLately.videoType;
        }
        for (Element element : elementsData) {
            if (element.getVideoDetail() != null && element.getVideoDetail() != null && (CourseCatalogToJson.INSTANCE.getLive().equals(element.getVideoDetail().getDatatype()) || CourseCatalogToJson.INSTANCE.getPlayback().equals(element.getVideoDetail().getDatatype()))) {
                CourseItemChildBean videoDetail = element.getVideoDetail();
                videoNum++;
                if (CourseCatalogToJson.INSTANCE.getPlayback().equals(videoDetail.getDatatype())) {
                    if (TextUtils.isEmpty(recordPlayId)) {
                        recordPlayId = element.getId();
                        recordPlayName = element.getContentText();
                        recordPlayType = element.getVideoDetail().getVideoType();
                    }
                    allLive = false;
                } else {
                    String endTime = videoDetail.getEndTime();
                    String startTime = videoDetail.getStartTime();
                    long curTime = new Date().getTime();
                    if (!TextUtils.isEmpty(endTime) && !"null".equals(endTime)) {
                        long endT = Long.parseLong(endTime);
                        if (!TextUtils.isEmpty(startTime) && !"null".equals(startTime)) {
                            long staT = Long.parseLong(startTime);
                            if (curTime <= endT) {
                                if (curTime >= staT) {
                                    if (!liveIsPlaying) {//只取第一个正在直播的课程
                                        curId = element.getId();
                                        curName = element.getContentText();
                                        CCLiveRecommendFragment.liveId = element.getVideoDetail().getLiveId();

                                        if (element.getVideoDetail() != null && element.getVideoDetail() != null)
                                            curType = element.getVideoDetail().getVideoType();

                                        liveIsPlaying = true;
                                        allLiveFinish = false;
                                    }
                                } else {
                                    allLiveFinish = false;
                                }
                            }
                        }

                    }
                }
            }
        }
        // No videos only toasts. An all-live course toasts when the lives are over or not yet
        // started. In a mixed course with no live running, the result is the latest history entry
        // or, without history, the first playback element; only that last path sets isCache.
        // Example: [ended live, P1, running live] returns the running live with isLiving true.
        boolean curIsCache = false;
        if (videoNum == 0) {//可用视频为空
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                ToastUtils.showMsg(getActivity(), "暂无视频课程，请等待更新");
            }
        } else if (allLive) {//全为直播课程，此时无录播课可供试听
            if (allLiveFinish) {//直播结束
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    ToastUtils.showMsg(getActivity(), "直播已结束，直播回放将在72小时内上传");
                }
            } else if (!liveIsPlaying) {//直播公开期内，但未开始
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    ToastUtils.showMsg(getActivity(), "直播未开始");
                }
            }
        } else {
            if (TextUtils.isEmpty(curId)) {
                //兼容无播放记录情况
                if (videoLately == null) {
                    for (Element element : elementsData) {
                        if (element.getVideoDetail() != null
                                && (CourseCatalogToJson.INSTANCE.getPlayback().equals(element.getVideoDetail().getDatatype()))) {
                            curId = element.getId();
                            curName = element.getContentText();
                            curIsCache = element.isCache();
                            curType = element.getVideoDetail().getVideoType();
                            break;
                        }
                    }
                } else {
                    curId = videoLately.videoId;
                    curName = videoLately.videoName;
                    curType = videoLately.videoType;
                }
            }
        }
        // Keys here match the STUDYNOW_* constants below; the "2" entries stay filled even when
        // the main result is empty.
        results.put("videoId", curId);
        results.put("videoName", curName);
        results.put("isCache", curIsCache);
        results.put("videoType", curType);
        results.put("isLiveCourse", allLive);
        results.put("liveIsFinish", allLiveFinish);
        results.put("isLiving", liveIsPlaying);
        results.put("videoNum", videoNum);
        results.put("videoId2", recordPlayId);
        results.put("videoName2", recordPlayName);
        results.put("videoType2", recordPlayType);
        return results;
    }

    /**
     * Keys of the map from getStudyNowVideoInfo; the suffix names the type of each value, and the
     * _2 keys hold the history-or-first-playback record.
     */
    public static final String STUDYNOW_VIDEOID = "videoId";
    public static final String STUDYNOW_VIDEONAME = "videoName";
    public static final String STUDYNOW_ISCACHE_BOOL = "isCache";
    public static final String STUDYNOW_VIDEOTYPE = "videoType";
    public static final String STUDYNOW_ALLLIVE_BOOL = "isLiveCourse";
    public static final String STUDYNOW_ALLLIVEFINISH_BOOL = "liveIsFinish";
    public static final String STUDYNOW_LIVING_BOOL = "isLiving";
    public static final String STUDYNOW_VIDEOSNUM_INT = "videoNum";

    public static final String STUDYNOW_VIDEOID_2 = "videoId2";
    public static final String STUDYNOW_VIDEONAME_2 = "videoName2";
    public static final String STUDYNOW_VIDEOTYPE_2 = "videoType2";

    /**
     * Takes effect only at the next refactorDataSource, where it steers which item ParseToElement
     * expands.
     */
    public void setCurrentVideoId(String currentVideoId) {
        this.currentVideoId = currentVideoId;
    }

    public void setCurrentChapterId(String currentChapterId) {
        this.currentChapterId = currentChapterId;
    }

    /**
     * Refreshes each time the fragment is shown or hidden, so downloads finished while hidden
     * appear.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        VdsAgent.onFragmentHiddenChanged(this, hidden);
        super.onHiddenChanged(hidden);
        notifyDataChanged();
    }

    /**
     * Has no effect until initData has created the click listener.
     */
    public void setIsVipTeacher(boolean isVipTeacher) {
        if (treeViewItemClickListener != null) {
            treeViewItemClickListener.setVipTeacherCourse(isVipTeacher);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
