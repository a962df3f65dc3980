/*
 * Shows one course's catalog screen: a header with the course image, class hours and expiry date,
 * a horizontal row of course-service shortcuts, the chapter tree hosted in
 * CourseDirectoryFragment, and a download mode for picking and queuing playback videos. onCreate
 * reads the intent and wires the views, then starts a background thread that reads the latest
 * watch record, storage sizes and the course JSON, plus HTTP calls for the prize list and the
 * service shortcuts. The thread reports back through numbered messages to loadJsonFileHandler,
 * which shows or hides the loading dialog, refreshes the fragment and header, and closes the page
 * once the course has expired. dataObject, the parsed course JSON, is shared by the header update,
 * the expiry check and the download parser; the fragment's element lists are shared by select-all
 * and the download parser.
 */
package com.talrivel.qh.activity.coursecatalog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdevik.common.bean.qa.QuestionSubject;
import com.obdevik.common.router.ArouterTurn;
import com.obdevik.common.utils.ArkToastUtils;
import com.obdevik.common.utils.SpAppUtils;
import com.obdevik.common.utils.StatusBarUtil;
import com.obdevik.common.utils.StatusBarUtilsNew;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.obdevik.common.utils.qa.ArkQASpecialModel;
import com.obdevik.common.utils.qa.IArkQASpecialView;
import com.ixnotix.commonui.dialog.TipDialog;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.PumchWebActivity;
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity;
import com.talrivel.qh.adapter.GuideLearnMenuAdapter;
import com.talrivel.qh.api.aqh.CourseDetailApi;
import com.talrivel.qh.api.aqh.ResponseCallBack;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.GuideLearnMenu;
import com.talrivel.qh.bean.GuideLearnMenuHelper;
import com.talrivel.qh.bean.GuideLearnMenuType;
import com.talrivel.qh.bean.QQWechatGroupBean;
import com.talrivel.qh.bean.course.CourseMenuInfosFactory;
import com.talrivel.qh.bean.course.item.CourseDetail;
import com.talrivel.qh.bean.course.treesource.Element;
import com.talrivel.qh.bean.downloadBean.CourseInfo;
import com.talrivel.qh.bean.downloadBean.MenuInfo;
import com.talrivel.qh.bean.downloadBean.VideoDownloadInfo;
import com.talrivel.qh.bean.downloadBean.VideoInfo;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;
import com.talrivel.qh.controller.CourseCatalogToJson;
import com.talrivel.qh.dialog.AddGroupDialog;
import com.talrivel.qh.fragment.CourseDirectoryFragment;
import com.talrivel.qh.listener.LoadJsonFileHandler;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.CCLiveLoginHelper;
import com.talrivel.qh.utils.DeviceUtils;
import com.talrivel.qh.utils.DialogUtils;
import com.talrivel.qh.utils.GIOUtils;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.NetUtil;
import com.talrivel.qh.utils.SDCardUtils;
import com.talrivel.qh.utils.SharedPreferenceUtils;
import com.talrivel.qh.utils.ToPlayerActivityUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.utils.coursehelper.AddQQWechatGroupClickHelper;
import com.talrivel.qh.videodownload.VideoDownloadDao;
import com.talrivel.qh.videodownload.VideoDownloadHelper;
import com.talrivel.qh.view.MoreLiveDialog;
import com.talrivel.qh.view.MyScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：课程目录
 */
public class CourseCatalogExpandableActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Anchor for the definition popup, which showDefinitionPopup shows with Gravity.BOTTOM
     * relative to this view.
     */
    View viewParent;
    /*###################课程下载操作界面###############*/
    TextView tvTitleRight;
    LinearLayout ll_download;
    LinearLayout llCheckAll;
    ImageView ivCheckAll;
    TextView tvCheckAll;
    TextView tvDefinition;
    TextView tvStartDown;
    TextView tvFreeSpace;


    LinearLayout llContainer;
    ImageView ivCourseImg;
    TextView tvCourseTitle;
    TextView tvTimeLength;

    TextView tvTimeOver;

    LinearLayout rlLearning;
    TextView tvSectionTitle;
    ImageView btLearning;
    RelativeLayout titleClickBack;
    TextView titleText;
    TextView titleText2;
    TextView tvDownload;
    MyScrollView svDaoxue;
    RelativeLayout hight1;
    View hight3;

    RelativeLayout rlFloat;
    TextView tvTimeLengthFloat;
    TextView tvDownloadFloat;
    RecyclerView rcvStudyList;
    RelativeLayout titleBarRl;
    ImageView topDecorationIv;
    ImageView leftBackIv;
    View statusBarView;

    /**
     * Created together with the activity so it exists before initView attaches it; checkAll and
     * parseDownData read its elementsData and elementsData_ lists directly, and startDownloadTask
     * resets its checkedVideoNum.
     */
    CourseDirectoryFragment directoryFragment = new CourseDirectoryFragment();
    /**
     * The four intent values default to empty strings, but getIntentMessage overwrites them with
     * whatever getStringExtra returns, which is null for an extra that was not sent.
     */
    String courseId = "";
    String from = "";
    String title = "";
    String chapterId = "";
    /**
     * The adapter gets mGuideLearnMenuList through setNewData in queryCourseService; the list is
     * cleared and refilled there on each non-empty response.
     */
    GuideLearnMenuAdapter mGuideLearnMenuAdapter = new GuideLearnMenuAdapter();
    List<GuideLearnMenu> mGuideLearnMenuList = new ArrayList<>();
    /**
     * Both sizes are written by getCacheSize on the background loading thread and read by
     * showDownState; while they are still empty the free-space line is hidden.
     */
    private String videoSavedM = "";
    private String freeSpace = "";
    /**
     * 0 stands for the smooth definition and 1 for HD, as set by the definition popup;
     * parseDownData passes it into every VideoDownloadInfo it builds.
     */
    private int chooseDefination = 0;
    /**
     * Records which back icon is showing, so the scroll listener swaps the icon and the status bar
     * text mode only when the threshold is crossed and not on every scroll event.
     */
    private boolean backIsWhite = true;
    /**
     * Taken from the intent and handed to the fragment through setOpenCourse in initView.
     */
    boolean openCourse;
    /*直播*/
    MoreLiveDialog moreLiveDialog;
    /*课程qq信息*/
    private QQWechatGroupBean qqWechatGroupBean;
    /*滚动*/
    int scrollHeight;
    /**
     * Set by queryCourseService when the service list contains ADD_GROUP; getQQGroupsUrl shows the
     * add-group dialog automatically only when this is true.
     */
    private boolean isGroup = false;
    /*总的视频数*/
    int totalVIdeoNum = 0;
    Dialog dialog = null;
    /*最近看的课程*/
    private WatchHistoryInfo mWatchVideoLately;
    /*加载json文件handler*/
    public LoadJsonFileHandler loadJsonFileHandler = new LoadJsonFileHandler(this, new LoadJsonFileHandler.CallBackHandler() {
        @Override
        public void callBack(Message msg) {
            switch (msg.what) {
                case 0: // show loading
                    // The background thread may send code 0 after the activity is gone, and
                    // showing a dialog on a destroyed activity is not allowed.
                    if (!isDestroyed()) {
                        showLoadingDialog();
                    }
                    break;
                case 1: // refresh the catalog and header
                    if (directoryFragment != null) {
                        directoryFragment.notifyDataChanged();
                        directoryFragment.scrollListView2(svDaoxue);
                    }
                    if (loadJsonFileHandler != null) {
                        // Code 2 is sent 200 ms after the refresh, so the loading dialog stays up
                        // until the fragment has redrawn.
                        loadJsonFileHandler.sendEmptyMessageDelayed(2, 200);
                    }
                    updateUI();
                    break;
                case 2: // cancel loading
                    cancelLoadingDialog();
                    break;
                case 3: // close the page if the course has expired
                    try {
                        // parseStaticSource sets dataObject before it sends code 3.
                        // getCourseDelTime is compared in epoch milliseconds with the current
                        // time, and any exception while reading it leaves the page open.
                        if (dataObject.containsKey("courseDetail")){
                            CourseDetail courseDetail=GsonUtils.fromJson(GsonUtils.toJson(dataObject.get("courseDetail")),CourseDetail.class);
                            if (courseDetail!=null){
                                Date date=new Date();
                                if (courseDetail.getCourseDelTime()<date.getTime()){
                                    Toast.makeText(activity,"该课程已经下线或到期", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        }
                    }catch (Exception e){

                    }
                    break;
                default:
                    break;
            }
        }


    });
    /**
     * True while download mode is active; both download buttons in onClick toggle it, and
     * exitDownloadMode sets it back to false.
     */
    boolean download;
    /*存储下载信息*/
    List<MenuInfo> downMenuList = new ArrayList<>();
    List<VideoDownloadInfo> downVideoList = new ArrayList<>();
    CourseInfo downCourseInfo = new CourseInfo();
    /**
     * Raw course JSON from CourseMenuInfosFactory, kept with its parsed form in dataObject.
     */
    String json;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initView uses them, and the intent must be
        // read first because initView puts courseId and chapterId into the fragment's arguments.
        // Only then do the local load and the network queries start.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_course_catalog_expandable);
        ButterKnife.bind(this);
        getIntentMessage();
        initView();
        getWinInfo();
        loadLocalCache();
        queryCourseService();

    }

    /**
     * Failures are swallowed, so fields keep whatever was assigned before the exception and the
     * screen still opens.
     */
    private void getIntentMessage() {
        Intent intent = getIntent();
        try {
            openCourse = intent.getBooleanExtra("openCourse", false);
            courseId = intent.getStringExtra("courseId");
            from = intent.getStringExtra("from");
            title = intent.getStringExtra("title");
            chapterId = intent.getStringExtra("chapterId");
            Logger.e("courseid:" + courseId);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the course's live sessions and shows MoreLiveDialog only when the list is non-empty
     * and the activity is not finishing.
     */
    private void showMoreLive() {
        CourseDetailApi.searchLiveCourse(courseId, new ResponseCallBack() {
            @Override
            public void success(int code, Object data) {
                List liveListEntities = (List) data;
                if (liveListEntities != null && liveListEntities.size() > 0) {
                    // The dialog is built once, with the first list received; later calls show
                    // that same instance again.
                    if (moreLiveDialog == null)
                        moreLiveDialog = new MoreLiveDialog(getContext(), liveListEntities, courseId);
                    if (moreLiveDialog != null && !moreLiveDialog.isShowing() && !isFinishing()) {
                        moreLiveDialog.show();
                    }
                }
            }

            @Override
            public void failed(int code, String message) {
            }
        });
    }


    /**
     * Sets the status bar spacer height, enables the download controls for the mycourse and
     * download entry points, attaches the chapter fragment, and installs the scroll, check-change
     * and shortcut listeners.
     */
    private void initView() {
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = DeviceUtils.getStatusBarHeight();
        statusBarView.setLayoutParams(layoutParams);
        // From any other entry point the right title button is only hidden and gets no click
        // listener; getWinInfo can still make it visible later.
        if ("mycourse".equals(from)||"download".equals(from)) {
            tvTitleRight.setOnClickListener(this);
            llCheckAll.setOnClickListener(this);
            tvDefinition.setOnClickListener(this);
            tvStartDown.setOnClickListener(this);
            tvDownload.setOnClickListener(this);
        } else {
            tvTitleRight.setVisibility(View.INVISIBLE);
        }
        btLearning.setOnClickListener(this);
        // The fragment reads courseid, usecustom and chapterId from these arguments;
        // commitAllowingStateLoss keeps the transaction from throwing if the state was already
        // saved.
        Bundle bundle = new Bundle();
        bundle.putString("courseid", courseId);
        bundle.putBoolean("usecustom", true);
        bundle.putString("chapterId", chapterId);
        directoryFragment.setArguments(bundle);
        directoryFragment.setOpenCourse(openCourse);
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_directory_container, directoryFragment).commitAllowingStateLoss();
        titleClickBack.setOnClickListener(this);
        // When the user checks rows inside the fragment, the select-all box and its count are
        // redrawn from the fragment's own judgeCheckAll result and checkedVideoNum.
        directoryFragment.setCheckChanged(new CourseDirectoryFragment.CheckChangedListener() {
            @Override
            public void checkAllChanged(boolean isCheckAll) {
                if (directoryFragment != null) {
                    changeCheckAllBtn(directoryFragment.judgeCheckAll(), directoryFragment.checkedVideoNum);
                }
            }
        });
        /*悬浮*/
        tvDownloadFloat.setOnClickListener(this);
        svDaoxue.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                Logger.e("scrollY:" + scrollY);
            }
        });
        svDaoxue.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Heights are computed lazily because they are 0 before layout; the threshold is
                // the header block, the shortcut row and the spacer added together.
                if (scrollHeight == 0) {
                    scrollHeight = hight1.getHeight() + rcvStudyList.getHeight() + hight3.getHeight();
                }
                // At scrollY 0 the floating bar keeps its current visibility; dispatchTouchEvent
                // hides it after a touch ends.
                if (scrollY > 0 && scrollHeight > 0) {
                    if (scrollY > scrollHeight) {
                        rlFloat.setVisibility(View.VISIBLE);
                    } else {
                        rlFloat.setVisibility(View.GONE);
                    }
                }
                // m is the scroll fraction clamped to 0..1. For example, with scrollHeight 600 and
                // scrollY 300, m is 0.5, so the orange bar and white title get alpha 127 and the
                // black second title also gets alpha 127; at scrollY 600 or more the bar is fully
                // transparent.
                float m = scrollY / (scrollHeight * 1.0f);
                if (m < 0f) {
                    m = 0f;
                }
                if (m > 1f) {
                    m = 1f;
                }
                titleBarRl.setBackgroundColor(Color.argb((int) (255f - 255f * m), 255, 131, 0));
                statusBarView.setBackgroundColor(Color.argb((int) (255f - 255f * m), 255, 131, 0));
                titleText.setTextColor(Color.argb((int) (255f - 255f * m), 255, 255, 255));
                titleText2.setTextColor(Color.argb((int) (255f * m), 0, 0, 0));
                // At the threshold the back icon and the status bar text switch between light and
                // dark, guarded by backIsWhite so each switch happens only once per crossing.
                if (scrollY <= scrollHeight) {
                    if (!backIsWhite) {
                        leftBackIv.setImageResource(R.mipmap.ic_title_white_back);
                        backIsWhite = true;
                        StatusBarUtilsNew.setLightStatusBar(CourseCatalogExpandableActivity.this,false);
                    }
                } else {
                    if (backIsWhite) {
                        leftBackIv.setImageResource(R.mipmap.ic_title_black_back);
                        backIsWhite = false;
                        StatusBarUtilsNew.setLightStatusBar(CourseCatalogExpandableActivity.this,true);
                    }
                }
            }
        });

        rcvStudyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcvStudyList.setAdapter(mGuideLearnMenuAdapter);
        mGuideLearnMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's type value picks the action in typeToFunction.
                int type = mGuideLearnMenuAdapter.getData().get(position).getType();
                typeToFunction(type);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_right:
                PumchWebActivity.startPunchZhongJiang(this, courseId);
                break;
            case R.id.course_down_ll_checkall:
                // The first call flips the box using the previous count, checkAll then recomputes
                // totalVIdeoNum for the new state, and the second call redraws the label with that
                // fresh count.
                changeCheckAllBtn(!ivCheckAll.isSelected(), totalVIdeoNum);
                checkAll(ivCheckAll.isSelected());
                changeCheckAllBtn(ivCheckAll.isSelected(), totalVIdeoNum);
                directoryFragment.notifyDataChanged();
                break;
            case R.id.course_down_tv_definition:
                showDefinitionPopup();
                break;
            case R.id.course_down_tv_down:
                // Without storage permission the request goes out with code 100 and this activity
                // as callback, which routes the result to the methods annotated with
                // @PermissionYes(100) and @PermissionNo(100).
                if (AndPermission.hasPermission(CourseCatalogExpandableActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    doDownloadTask();
                } else {
                    AndPermission.with(CourseCatalogExpandableActivity.this)
                                    .requestCode(100)
                                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .callback(this)
                                    .send();
                }

                break;
            case R.id.iv_continue_learn:
                // Only videoType "1" opens a player; the row's videoId is first checked against
                // the current catalog JSON.
                if (mWatchVideoLately != null) {
                    if ("1".equals(mWatchVideoLately.videoType)) {
                        CourseCatalogToJson.getCourseCatalog(courseId, new CourseCatalogToJson.ICourseCatalogToJsonSuccess() {

                            @Override
                            public void getCourseCatalogToJsonSuccess(boolean success, String json) {
                                // A plain substring check: if the recent video's id no longer
                                // appears anywhere in the catalog JSON, a toast says the course
                                // resources were replaced instead of starting playback.
                                if (success && !TextUtils.isEmpty(json) && json.contains(mWatchVideoLately.videoId)){
                                    ToPlayerActivityUtils.playVideoCCWithCheckLive(CourseCatalogExpandableActivity.this, courseId, mWatchVideoLately.videoId, mWatchVideoLately.videoName);
                                }else {
                                    ToastUtils.showMsg(CourseCatalogExpandableActivity.this, "当前课程资源被更换~");
                                }
                            }
                        });

                    } else if ("2".equals(mWatchVideoLately.videoType)) {
                        // document type: nothing is opened here
                    }
                }
                break;
            // This id comes from the com.obdevik.ark package, the same one the binder used for
            // titleClickBack.
            case com.obdevik.ark.R.id.title_click_back:
                finish();
                break;
            case R.id.tv_download:
            case R.id.tv_download_float:
                // Both download buttons share this toggle: entering switches the fragment to
                // selectable rows and hides the continue-learning row, and leaving clears every
                // check and resets the count to 0.
                if (!download) {
                    directoryFragment.isDownLoad(true);
                    directoryFragment.notifyDataChanged();
                    showDownState();
                    download = true;
                    ll_download.setVisibility(View.VISIBLE);
                    rlLearning.setVisibility(View.GONE);
                    tvDownload.setText("取消");
                    tvDownloadFloat.setText("取消");
                } else {
                    directoryFragment.isDownLoad(false);
                    checkAll(false);
                    changeCheckAllBtn(false, 0);
                    directoryFragment.notifyDataChanged();
                    exitDownloadMode();
                }

                break;
        }
    }

    /**
     * The label shows the action the box will take next plus the count, so changeCheckAllBtn(true,
     * 5) shows 取消全选（5） and changeCheckAllBtn(false, 0) shows 全选（0）.
     */
    public void changeCheckAllBtn(boolean isCheckAll, int df) { //true全选 false取消全选
        ivCheckAll.setSelected(isCheckAll);
        String s = "（" + df + "）";
        tvCheckAll.setText((ivCheckAll.isSelected() ? "取消全选" : "全选") + s);
    }

    /**
     * Rebuilds the download lists from the current checks, stops with a toast if nothing
     * qualifies, and on mobile data asks before queuing while the wifi-only preference is on.
     */
    private void doDownloadTask() {
        parseDownData();
        if (downVideoList.size() == 0) {
            ToastUtils.showMsg(CourseCatalogExpandableActivity.this, "请选择要下载的视频");
            return;
        }

        // The wifi preference defaults to true, so until the user picks 始终允许 in showDialogNet,
        // every download over mobile data goes through the dialog.
        if (NetUtil.isMobileConnected(this) && SharedPreferenceUtils.getBooleanValue(this, "wifi", true)) {
            showDialogNet();
        }
        else {
            startDownloadTask();
        }
    }


    TipDialog tipDialogNet;
    public void showDialogNet() {
        if (tipDialogNet == null) {
            // The dialog is built once and reused. Both buttons start the download; only the
            // positive one also stores wifi=false so later downloads skip the prompt.
            tipDialogNet = DialogUtils.createTipDialog(this, "当前仅WI-FI下载,是否允许4G下载?", "仅一次", "始终允许", new DialogUtils.OnTipDialogClickListener() {
                @Override
                public void onNegativeClick() {
                    if (tipDialogNet != null) {
                        tipDialogNet.dismiss();
                    }
                    startDownloadTask();
                }

                @Override
                public void onPositiveClick() {
                    if (tipDialogNet != null) {
                        tipDialogNet.dismiss();
                    }
                    startDownloadTask();
                    SharedPreferenceUtils.putBooleanValue(CourseCatalogExpandableActivity.this,"wifi",false);
                }
            });
        }

        if (tipDialogNet != null) {
            tipDialogNet.show();
        }
    }

    PopupWindow popupwindow;

    /**
     * Builds a new popup on every call and slides its panel in; the chosen type updates both the
     * label and chooseDefination.
     */
    private void showDefinitionPopup() {
        popupwindow = DialogUtils.createPopupWindow(this, new DialogUtils.OnPopupClickListener() {
            @Override
            public void onPopupClick(int type) {
                if (popupwindow != null) {
                    if (DialogUtils.ll_popup_ != null) {
                        DialogUtils.ll_popup_.startAnimation(AnimationUtils.loadAnimation(CourseCatalogExpandableActivity.this, R.anim.activity_translate_out));
                    }
                    popupwindow.dismiss();
                }
                // Type 2 picks HD (1) and type 1 picks smooth (0); type 0 only closes the popup
                // and keeps the previous choice.
                switch (type) {
                    case 2:
                        tvDefinition.setText("高清");
                        chooseDefination = 1;
                        break;
                    case 1:
                        tvDefinition.setText("流畅");
                        chooseDefination = 0;
                        break;
                    case 0:
                        break;
                }
                popupwindow.dismiss();
            }
        });

        // DialogUtils.ll_popup_ is a static field set by createPopupWindow, so the animation
        // targets the panel just created.
        if (DialogUtils.ll_popup_ != null) {
            DialogUtils.ll_popup_.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        }
        popupwindow.showAtLocation(viewParent, Gravity.BOTTOM, 0, 0);
        // Highlights the option that matches the current chooseDefination once the popup is shown.
        DialogUtils.setSelectColor(chooseDefination);


    }


    /**
     * Queues the parsed batch, then clears the fragment's checks and count and leaves download
     * mode, so a second tap cannot queue the same selection again.
     */
    private void startDownloadTask() {
        VideoDownloadHelper.downloadVideo(this, downVideoList, downMenuList, downCourseInfo);
        ToastUtils.showMsg(this, "已加入下载队列");
        if (directoryFragment != null) {
            directoryFragment.refreshDownData(ivCheckAll.isSelected());
            directoryFragment.checkedVideoNum=0;
            changeCheckAllBtn(ivCheckAll.isSelected(), directoryFragment.checkedVideoNum);
            directoryFragment.isDownLoad(false);
            checkAll(false);
            changeCheckAllBtn(false, 0);
            directoryFragment.notifyDataChanged();
        }
        exitDownloadMode();
    }

    /**
     * Restores both button labels; the continue-learning row comes back only when a recent watch
     * record exists.
     */
    private void exitDownloadMode() {
        download = false;
        ll_download.setVisibility(View.GONE);
        tvDownload.setText("下载");
        tvDownloadFloat.setText("下载");
        if (mWatchVideoLately != null) {
            rlLearning.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the download panel with select-all off and a storage line built from the cached and
     * free sizes.
     */
    private void showDownState() {

        ll_download.setVisibility(View.VISIBLE);
        ivCheckAll.setSelected(false);
        if (TextUtils.isEmpty(videoSavedM) && TextUtils.isEmpty(freeSpace)) {
            tvFreeSpace.setVisibility(View.GONE);
        } else {
            // With values A and B the text reads 已缓存课件A,可用空间B; when only the free size is known,
            // the text starts with the comma part.
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(videoSavedM)) {
                sb.append("已缓存课件");
                sb.append(videoSavedM);
            }
            if (!TextUtils.isEmpty(freeSpace)) {
                sb.append(",可用空间");
                sb.append(freeSpace);
            }
            tvFreeSpace.setText(sb.toString());
        }
    }

    /*选中全部课程*/

    private void checkAll(boolean isDown) {
        // Applies isDown to the selectable elements and counts how many playback videos could
        // still be downloaded.
        totalVIdeoNum = 0;
        // elementsData_ is updated first, setting live and playback rows plus rows without video
        // detail; rows with other data types keep their state.
        for (int i = 0; i < directoryFragment.elementsData_.size(); i++) {
            Element element = directoryFragment.elementsData_.get(i);
            if (element.getVideoDetail() != null) {
                String dataType = element.getVideoDetail().getDatatype();
                if (CourseCatalogToJson.INSTANCE.getLive().equals(dataType) || CourseCatalogToJson.INSTANCE.getPlayback().equals(dataType)) {//是直播或者回放
                    element.setChecked(isDown);
                }
            } else {
                element.setChecked(isDown);
            }
        }
        // elementsData gets the same marking, and each playback row is counted while selecting.
        // Rows with other data types are skipped by the continue.
        for (int i = 0; i < directoryFragment.elementsData.size(); i++) {
            Element element = directoryFragment.elementsData.get(i);
            if (element.getVideoDetail() != null) {
                String dataType = element.getVideoDetail().getDatatype();
                if (CourseCatalogToJson.INSTANCE.getLive().equals(dataType) || CourseCatalogToJson.INSTANCE.getPlayback().equals(dataType)) {//是直播或者回放
                    element.setChecked(isDown);
                    String type = element.getVideoDetail().getDatatype();
                    if (CourseCatalogToJson.INSTANCE.getPlayback().equals(type) && isDown) {//判断是不是可下载视频
                        totalVIdeoNum++;
                    }
                } else {
                    continue;
                }
            } else {
                element.setChecked(isDown);
            }
        }
        // Videos already known to VideoDownloadHelper for this course are subtracted: 10 playback
        // rows with 3 stored entries give 7. When deselecting, the count stays 0 and no lookup
        // happens.
        if (totalVIdeoNum > 0) {
            Map<String, VideoInfo> videoInfoMap = VideoDownloadHelper.getVideosByCourseId(courseId);
            totalVIdeoNum = totalVIdeoNum - videoInfoMap.size();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Message 0 shows the loading dialog at once; the thread's work then ends with messages 1 and
     * 2, or only 2 when no usable JSON is found.
     */
    public void loadLocalCache() {
        if (loadJsonFileHandler != null) {
            loadJsonFileHandler.sendEmptyMessage(0);
        }
        //开线程加载本地数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                mWatchVideoLately = VideoDownloadHelper.getWatchVideoLately(courseId);
                getCacheSize();
                // The mycourse entry point goes through requestCourseDetailJson first; every other
                // entry point parses the locally stored JSON directly on this thread.
                if("mycourse".equals(from))
                    loadLocalFile();
                else
                    parseStaticSource();
            }
        }).start();
    }

    // 获取可用的存储空间

    public void getCacheSize() {
        // Runs on the loading thread; free space is the sum of the two external storage sizes
        // before formatting.
        videoSavedM = IqhUtils.formatSizeNum(VideoDownloadDao.getVideoDownloadTotalSize());
        freeSpace = IqhUtils.formatSizeNum(SDCardUtils.getAvailableExternalMemorySize() + SDCardUtils.getMoveSDCardExternalMemorySize());
    }

    //加载课程数据
    private void loadLocalFile() {
        requestCourseDetailJson();
    }

    //拿目录
    private void requestCourseDetailJson() {
        // On success the data object is only checked for emptiness; parseStaticSource then reads
        // the course JSON from CourseMenuInfosFactory rather than from data.
        CourseDetailApi.requestCourseDetailJson(courseId, new ResponseCallBack() {
            @Override
            public void failed(int code, String message2) {
                if (loadJsonFileHandler != null) {
                    loadJsonFileHandler.sendEmptyMessageDelayed(2, 200);
                }
                ToastUtils.showMsg(CourseCatalogExpandableActivity.this, message2);
            }

            @Override
            public void success(int code, Object data) {
                if (TextUtils.isEmpty(data.toString())) {
                    ToastUtils.showMsg(CourseCatalogExpandableActivity.this, "数据加载错误");
                } else {
                    parseStaticSource();
                    if (loadJsonFileHandler != null) {
                        loadJsonFileHandler.sendEmptyMessageDelayed(2, 200);
                    }
                }
            }
        });
    }

    /**
     * Runs off the main thread and posts every view change through loadJsonFileHandler. When the
     * JSON is empty or cannot be parsed, it fires a request with no callback, closes the loading
     * dialog, and returns without touching the fragment.
     */
    private void parseStaticSource() {
        json = CourseMenuInfosFactory.getInstents().getCourseJson(courseId);
        //要是静态资源获取不到，或者json解析出错，在网络请求目录数据
        if (TextUtils.isEmpty(json)) {
            CourseDetailApi.requestCourseDetailJson(courseId, null);
            if (loadJsonFileHandler != null) {
                loadJsonFileHandler.sendEmptyMessageDelayed(2, 200);
            }
            return;
        }
        dataObject = GsonUtils.fromJsonToMapJSONObject(json);
        if (dataObject == null) {
            CourseDetailApi.requestCourseDetailJson(courseId, null);
            if (loadJsonFileHandler != null) {
                loadJsonFileHandler.sendEmptyMessageDelayed(2, 200);
            }
            return;
        } else {
            // Code 3 is queued before code 1, so the expiry check is handled before the catalog
            // and header refresh.
            if (loadJsonFileHandler != null)
                loadJsonFileHandler.sendEmptyMessage(3);
        }
        int videoTotal = 0;
        if (directoryFragment != null) {
            // refactorDataSource rebuilds the fragment's element lists from the JSON and returns
            // the video total that is stored with the course below.
            videoTotal = directoryFragment.refactorDataSource(courseId, json, dataObject);
            if (loadJsonFileHandler != null)
                loadJsonFileHandler.sendEmptyMessage(1);
        }
        //保存到数据库
        if (dataObject != null && dataObject.containsKey("courseDetail")) {
            CourseMenuInfosFactory.getInstents().saveCourseInfoToDB(dataObject.get("courseDetail"), videoTotal);
        }else{
            // Without a courseDetail entry nothing is saved, and a fresh catalog request is fired
            // instead.
            CourseDetailApi.requestCourseDetailJson(courseId, null);
        }
    }

    Map<String, Object> dataObject;

    /**
     * Runs from handler code 1 and fills the header from courseDetail, returning quietly when the
     * page is finishing or the data is missing.
     */
    private void updateUI() {
        if (this.isFinishing()) return;
        if (dataObject == null) return;
        CourseDetail bean = GsonUtils.fromJson(GsonUtils.toJson(dataObject.get("courseDetail")), CourseDetail.class);
        if (bean == null) return;
        courseName = bean.getCourseName();
        // Also written to the static CCLiveLoginHelper.COURSE_NAME, so code that reads that field
        // sees this course's name.
        CCLiveLoginHelper.COURSE_NAME=courseName;
        tvCourseTitle.setText(bean.getCourseName());
        title = bean.getCourseName();
        ImageLoadUtil.getInstance().load(ivCourseImg, bean.getCourseImageUrl());
        tvTimeLength.setText(String.format("课时：%s", bean.getCourseClasshour()));
        tvTimeLengthFloat.setText(String.format("课时：%s", bean.getCourseClasshour()));
        // The expiry uses the device locale and yyyy-MM-dd; the course delete time is epoch
        // milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        tvTimeOver.setText(String.format("到期时间：%s", sdf.format(new Date(bean.getCourseDelTime()))));
        if (mWatchVideoLately != null) {
            rlLearning.setVisibility(View.VISIBLE);
            tvSectionTitle.setText(mWatchVideoLately.getVideoName());
        } else {
            rlLearning.setVisibility(View.GONE);
        }

    }

    String courseName;

    /*获取qq群url*/
    private void getQQGroupsUrl() {
        // The add-group dialog appears automatically only once per course and user, stored under
        // the key courseId + userId, and only when the service list includes ADD_GROUP. In every
        // path the live dialog follows, either directly or when the group dialog is dismissed.
        CourseDetailApi.getQQdetail(courseId, "0", new ResponseCallBack() {
            @Override
            public void success(int code, Object data) {
                qqWechatGroupBean = (QQWechatGroupBean) data;
                boolean isHasAdded = false;
                try {
                    isHasAdded = SpAppUtils.getBoolean(courseId + UserManager.getInstance().getUserId(), false);
                } catch (Exception e) {
                }
                if (!isHasAdded && isGroup) {//拥有群聊信息展示
                    SpAppUtils.putBoolean(courseId + UserManager.getInstance().getUserId(), true);
                    AddQQWechatGroupClickHelper.getInstance()
                            .setContext(CourseCatalogExpandableActivity.this)
                            .setDataBean(qqWechatGroupBean)
                            .setHandler(loadJsonFileHandler)
                            .clickAddGroup(new AddGroupDialog.IAddGroupDialogDissmissListener() {
                                @Override
                                public void onIAddGroupDialogDissmissListener() {
                                    showMoreLive();
                                }
                            });
                } else {
                    showMoreLive();
                }
            }

            @Override
            public void failed(int code, String message) {
                showMoreLive();
                // Code 100 is the only failure code that gets a network-check toast; the live
                // dialog is requested either way.
                if (code == 100) {
                    ToastUtils.showMsg(CourseCatalogExpandableActivity.this, "！请检查网络是否正常");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed and the handler reference is dropped; code that sends
        // messages checks it for null first.
        super.onDestroy();
        if (loadJsonFileHandler != null) {
            loadJsonFileHandler.removeAllMessage();
            loadJsonFileHandler = null;
        }
    }

    @Override
    protected void setStatusBar() {
        // Override of BaseActivity's status bar hook: the bar is made translucent with no image
        // view to offset, which is why statusBarView fills the bar's height.
        StatusBarUtil.setTranslucentForImageView(this,null);
    }

    //扫描所有章节，选中未下载视频
    private void parseDownData() {
        // Both lists are rebuilt here. Chapters (elements with children) become MenuInfo
        // entries. A leaf is queued only if it is checked, not cached, a playback, and has no
        // download progress yet, and it uses the current definition.
        downVideoList.clear();
        downMenuList.clear();
        // Without a courseDetail entry, downCourseInfo keeps its previous value, initially an
        // empty CourseInfo.
        if (dataObject != null && dataObject.containsKey("courseDetail")) {
            CourseDetail bean = (CourseDetail) GsonUtils.fromJsontoBean(GsonUtils.toJson(dataObject.get("courseDetail")), CourseDetail.class);
            if (bean != null) {
                downCourseInfo = VideoDownloadHelper.newCourseInfo(bean.getCourseId(), bean.getCourseName(), bean.getCourseImageUrl(), bean.getCourseDelTime());

            }
        }
        for (int i = 0; i < directoryFragment.elementsData.size(); i++) {
            Element element = directoryFragment.elementsData.get(i);
            if (element.isHasChildren()) {
                MenuInfo menuInfo = VideoDownloadHelper.newMenuInfo(element.getId(), courseId, element.getContentText(), element.getParendId(),
                        element.getSourceSort());
                if (menuInfo != null) {
                    downMenuList.add(menuInfo);
                }
            } else {
                if (element.isChecked() && !element.isCache() && element.getVideoDetail()!=null) {
                    //解析视频下载
                    if (CourseCatalogToJson.INSTANCE.getPlayback().equals(element.getVideoDetail().getDatatype())) {
                        if (TextUtils.isEmpty(element.getDownProcess())) {
                            String videoId = element.getVideoDetail().getVideoId();
                            VideoDownloadInfo videoDownloadInfo = VideoDownloadHelper.newVideoDownloadInfo(element.getId(), element.getContentText(), courseId,
                                    element.getParendId(), "", element.videoIndex, element.getVideoDetail().getVideoType(), chooseDefination, videoId);
                            if (videoDownloadInfo != null) {
                                downVideoList.add(videoDownloadInfo);
                            }
                        }
                    }
                }
            }
        }
        // Logs the element count against the number of videos queued, for example 40 elements and
        // 6 videos.
        Logger.e("下载数据：" + directoryFragment.elementsData.size() + "," + downVideoList.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called through AndPermission after code 100 is granted and retries the whole download flow.
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        doDownloadTask();
    }

    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // The settings dialog, code 200, appears only when the denial was permanent; a plain
        // denial just leaves the panel as it was.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 200).show();
        }
    }

    /**
     * Maps a shortcut's type value to its action; types that match none of the branches do
     * nothing.
     */
    private void typeToFunction(int type) {
        //课程服务
        if (GuideLearnMenuType.TEST_TRAINING.signal() == type) {
            PumchWebActivity.startExamPage(getContext(), courseId);
        } else if (GuideLearnMenuType.ADD_GROUP.signal() == type) {
            // Joining a group only proceeds when getQQGroupsUrl has already stored a bean with a
            // wechat id, a url or a QR code.
            if (isHasQQWechatGroup()) {
                GIOUtils.INSTANCE.gioWithJoinInGroup(courseId,"导学页");
                AddQQWechatGroupClickHelper.getInstance()
                        .setContext(CourseCatalogExpandableActivity.this)
                        .setDataBean(qqWechatGroupBean)
                        .setHandler(loadJsonFileHandler)
                        .click();
            }
        } else if (GuideLearnMenuType.ANSWERING_QUESTION.signal() == type) {
            // Gets the course's second-level category id, then the Q&A subject list, and opens the
            // Q&A list only when a subject's old id matches that category.
            showLoadingDialog();
            CourseDetailApi.getCatogary2Id(courseId, new ResponseCallBack() {
                @Override
                public void success(int code, Object data) {
                    cancelLoadingDialog();
                    final String category2Id = (String) data;
                    ArkQASpecialModel arkQASpecialModel = new ArkQASpecialModel(new IArkQASpecialView() {
                        public void showLoadingView() {

                        }

                        public void hideLoadingView() {

                        }

                        @Override
                        public void onGetQaSubjectListSuccess(List<QuestionSubject> data) {
                            int subjectId = 0;
                            // The loop does not stop early, so the last matching subject wins;
                            // subjectId is only used as a found flag, and the category id is what
                            // gets passed on.
                            for (int i = 0; i < data.size(); i++) {
                                if (category2Id.equals(data.get(i).getOldId())) {
                                    subjectId = data.get(i).getId();
                                }
                            }
                            if (subjectId != 0) {
                                ArouterTurn.gotoArkQAListActivity(getContext(), 0, 0, category2Id, "答疑", false);
                            } else {
                                ArkToastUtils.showShort("当前网络太慢，请退出重试或前往发现页提交~");
                            }
                        }
                    });
                    arkQASpecialModel.getQaSubjectList();


                }

                @Override
                public void failed(int code, String message) {
                    cancelLoadingDialog();
                }
            });
        } else if (GuideLearnMenuType.PUNCH_IN_CLASS.signal() == type) {
            PumchWebActivity.startPunchDaoxueList(CourseCatalogExpandableActivity.this, courseId, "", "");
        } else if (GuideLearnMenuType.CURRICULUM_EVALUATION.signal() == type) {
            H5CourseDetailActivity.openPageSwitchCommentTab(CourseCatalogExpandableActivity.this, courseId);
        }
    }

    /**
     * Each non-empty response rebuilds the shortcut row from the data array and then runs
     * getQQGroupsUrl, even when the array is empty.
     */
    public void queryCourseService() {
        OkHttpClientManager.getAsyn(HTTPInterface.QUERY_COURSE_SERVICE + courseId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            mGuideLearnMenuList.clear();
                            for (int i = 0; i < dataArray.length(); i++) {
                                // Each entry is cast to Integer; an entry of another type throws,
                                // the catch stops parsing, and getQQGroupsUrl is not called for
                                // that response.
                                int type = (Integer) dataArray.get(i);
                                GuideLearnMenu menu = GuideLearnMenuHelper.INSTANCE.setOrdinaryType(type);
                                if (menu != null) {
                                    if (menu.getType() == GuideLearnMenuType.ADD_GROUP.signal()) {
                                        isGroup = true;
                                    }
                                    mGuideLearnMenuList.add(menu);
                                }
                            }
                            mGuideLearnMenuAdapter.setNewData(mGuideLearnMenuList);
                            mGuideLearnMenuAdapter.notifyDataSetChanged();
                        }
                        getQQGroupsUrl();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //获取是否有中奖信息
    public void getWinInfo() {
        // A non-empty data array in the prize list response makes the right title button visible.
        OkHttpClientManager.getAsyn(HTTPInterface.WIN_LIST + courseId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(activity, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject object = new JSONObject(response);
                        JSONArray dataArray = object.optJSONArray("data");
                        if (dataArray != null && dataArray.length() > 0) {
                            tvTitleRight.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // About one second after a touch ends, the floating bar is hidden if the page has scrolled
        // back above the threshold.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            loadJsonFileHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (svDaoxue.getScrollY() < scrollHeight) {
                        rlFloat.setVisibility(View.GONE);
                    }
                }
            }, 1000);
        }
        return super.dispatchTouchEvent(ev);
    }

    /*直接打开跳转获取最新的课程信息*/

    public static void openPage(Context context, String courseId, boolean openCourse) {
        // Both overloads open the page as the mycourse entry point with openCourse set to true;
        // the second also passes chapterId into the fragment's arguments.
        Intent intent = new Intent(context, CourseCatalogExpandableActivity.class);
        intent.putExtra("from", "mycourse");
        intent.putExtra("openCourse", true);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    public static void openPage(Context context, String courseId, String chapterId) {
        Intent intent = new Intent(context, CourseCatalogExpandableActivity.class);
        intent.putExtra("from", "mycourse");
        intent.putExtra("openCourse", true);
        intent.putExtra("courseId", courseId);
        intent.putExtra("chapterId", chapterId);
        context.startActivity(intent);
    }

    /**
     * True once a group bean exists with at least one of wechat, url or qrCodeUrl non-empty; a
     * bean with all three empty counts as no group.
     */
    public boolean isHasQQWechatGroup() {
        return qqWechatGroupBean != null && (!TextUtils.isEmpty(qqWechatGroupBean.wechat) || !TextUtils.isEmpty(qqWechatGroupBean.url)
                || !TextUtils.isEmpty(qqWechatGroupBean.qrCodeUrl));
    }
}
