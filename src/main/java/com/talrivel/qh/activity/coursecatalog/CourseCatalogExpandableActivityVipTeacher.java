/*
 * Shows a course catalog page for VIP guided study, with a header holding a countdown, a service
 * menu, message and punch entries, and a download mode for selecting playback videos. onCreate
 * reads the intent, asks the presenter for the class id, wires the views and the directory
 * fragment, then calls loadLocalCache. loadLocalCache starts a worker thread that reads the
 * last-watched video and the storage sizes, then either fetches the course JSON over the network
 * or parses the cached JSON directly. parseStaticSource posts messages 0–3 to loadJsonFileHandler,
 * which runs the loading dialog, the expiry check and updateUI. Presenter callbacks chain from
 * getClassInfoSuccess into the countdown, the service layout and the unread count. Downloads go
 * through parseDownData and VideoDownloadHelper, after an optional mobile-data prompt.
 */
package com.talrivel.qh.activity.coursecatalog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdevik.common.router.ArouterTurn;
import com.obdevik.common.utils.DensityUtils;
import com.obdevik.common.utils.ScreenUtil;
import com.ixnotix.commonui.dialog.TipDialog;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.PumchWebActivity;
import com.talrivel.qh.adapter.GuideLearnMenuAdapter;
import com.talrivel.qh.adapter.viewholder.VHVipTeacherHead;
import com.talrivel.qh.api.aqh.CourseDetailApi;
import com.talrivel.qh.api.aqh.ResponseCallBack;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.GuideLearnMenu;
import com.talrivel.qh.bean.GuideLearnMenuHelper;
import com.talrivel.qh.bean.QQWechatGroupBean;
import com.talrivel.qh.bean.course.CourseMenuInfosFactory;
import com.talrivel.qh.bean.course.item.CourseDetail;
import com.talrivel.qh.bean.course.treesource.Element;
import com.talrivel.qh.bean.downloadBean.CourseInfo;
import com.talrivel.qh.bean.downloadBean.MenuInfo;
import com.talrivel.qh.bean.downloadBean.VideoDownloadInfo;
import com.talrivel.qh.bean.downloadBean.VideoInfo;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;
import com.talrivel.qh.bean.questionanswer.VipTeacherClassInfo;
import com.talrivel.qh.bean.questionanswer.VipTeacherClassServiceInfo;
import com.talrivel.qh.controller.CourseCatalogToJson;
import com.talrivel.qh.fragment.CourseDirectoryFragment;
import com.talrivel.qh.listener.LoadJsonFileHandler;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.presenter.questionAnswer.VipTeacherDaoxuePresenter;
import com.talrivel.qh.presenter.questionAnswer.VipTeacherDaoxueView;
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
import com.talrivel.qh.view.scrollableLayout.ScrollableLayout2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//  课程目录:VIP老师导学
public class CourseCatalogExpandableActivityVipTeacher extends BaseActivity implements View.OnClickListener,VipTeacherDaoxueView {

    /**
     * Course catalog JSON read from CourseMenuInfosFactory in parseStaticSource; it stays null or
     * empty until that succeeds.
     */
    String json;
      /**
       * download is true while the selection-for-download mode is on and is toggled by the header
       * download button; openCourse comes from the intent and is handed to the fragment.
       */
      boolean download,openCourse;
      /**
       * viewParent anchors the definition popup; headView is inflated in onCreate and added as a
       * ListView header in onAttachedToWindow.
       */
      View viewParent,headView;
      PopupWindow popupwindow;
      ScrollableLayout2 scrollableLayout;

      /**
       * Created at field initialisation so that initView can add it, and so that checkAll,
       * parseDownData and the handler can read its elementsData lists.
       */
      CourseDirectoryFragment directoryFragment = new CourseDirectoryFragment();
      TipDialog tipDialogNet;
     ImageView ivTeacherBack,ivTeacherMessage,btLearning;
     TextView ivTeacherMessageHit,tvCourseTitle,tvCourseTitle2,tvTimeOver,tvSectionTitle,tvCheckAll,tvDefinition,tvStartDown,tvFreeSpace;
     RelativeLayout  rlTeacherTitle,layout_message,rlContainerHeader;
     LinearLayout rlLearning,ll_download,llContainer,llCheckAll;
     /**
      * getIntentMessage overwrites these with intent extras, and getStringExtra returns null for a
      * missing extra, so courseId, from and title can become null. classId comes from
      * getClassInfoSuccess, and catalogId is set in updateUI.
      */
     String courseId = "",classId="",catalogId,from = "",title="";

    private QQWechatGroupBean qqWechatGroupBean;

     /**
      * Shared with AddQQWechatGroupClickHelper. It is set to null in onDestroy, which is why every
      * send below checks for null first.
      */
     public LoadJsonFileHandler loadJsonFileHandler;

     /**
      * Number of playback items selected by checkAll minus the course's already cached videos; it
      * is shown in the check-all label.
      */
     int totalVIdeoNum = 0;
     /**
      * Formatted size strings filled by getCacheSize on the worker thread; while both are empty,
      * showDownState hides the space label.
      */
     private String videoSavedM = "", freeSpace = "";
     /**
      * 0 means smooth and 1 means HD, set by the definition popup and copied into every
      * VideoDownloadInfo that parseDownData builds.
      */
     private int chooseDefination = 0;
     /**
      * Course JSON parsed to a map; it is null until parseStaticSource succeeds. Handler case 3,
      * updateUI and parseDownData all read its "courseDetail" entry.
      */
     Map<String, Object> dataObject;
     /**
      * Last-watched record read on the worker thread; when it is null, the continue-learning row
      * is hidden.
      */
     private WatchHistoryInfo mWatchVideoLately;
      long timeLocalJsonFile;
    VipTeacherDaoxuePresenter mPresernter;
    GuideLearnMenuAdapter mGuideLearnMenuAdapter;

    List<GuideLearnMenu> mGuideLearnMenuList;

    /**
     * Year from the class info; it feeds the exam countdown request and the message and plan
     * pages.
     */
    String year = "";
    /**
     * Line count of the course title measured in updateUI; getServiceInfoSuccess uses it to pick
     * the header height, and it is 0 if that callback arrives first.
     */
    int titleLineCount;
    VipTeacherClassServiceInfo.DataBean classInfo;

    /**
     * Rebuilt by parseDownData before each download and passed as a group to
     * VideoDownloadHelper.downloadVideo.
     */
    List<MenuInfo> downMenuList;
    List<VideoDownloadInfo> downVideoList;
    CourseInfo downCourseInfo;

    /**
     * Its selected state is the single source for the check-all state; changeCheckAllBtn and
     * startDownloadTask both read it back.
     */
    ImageView ivCheckAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_course_catalog_expandable_vipteacher);
        // Binding must follow setContentView, and the header must be inflated before initView
        // because initView sets listeners on vhVipTeacherHead's children.
        ButterKnife.bind(this);
        headView=View.inflate(this,R.layout.head_vipteacher_daoxue,null);
        vhVipTeacherHead=new VHVipTeacherHead(headView);
        mGuideLearnMenuAdapter=new GuideLearnMenuAdapter();
        downMenuList=new ArrayList<>();
        downVideoList=new ArrayList<>();
        downCourseInfo=new CourseInfo();
        mGuideLearnMenuList=new ArrayList<>();
        // The intent is read before the presenter call and initView, since both use courseId and
        // from.
        getIntentMessage();
        mPresernter=new VipTeacherDaoxuePresenter(this);
        mPresernter.getClassIdBycourseId(courseId);
        initView();
        getQQGroupsUrl();
        // loadLocalCache runs after initView because it sends messages through the handler that
        // initView creates.
        loadLocalCache();
        // Runs after the fragment transaction is queued in initView, so the scrollable layout
        // scrolls with the fragment's list.
        scrollableLayout.getHelper().setCurrentScrollableContainer(directoryFragment);
        queryCourseService();
    }

    /**
     * 处理传值过来的数据
     */
    private void getIntentMessage() {
        Intent intent = getIntent();
        // Any exception while reading extras is swallowed, leaving the field defaults in place.
        try {
            openCourse = intent.getBooleanExtra("openCourse", false);
            courseId = intent.getStringExtra("courseId");
            from = intent.getStringExtra("from");
            title = intent.getStringExtra("title");
            Logger.e("courseid:"+courseId);
        } catch (Exception e) {
        }
    }


    private void initView() {
        // 0:开始加载 1:解析完成 2:加载结束 3:校验课程有效期
        loadJsonFileHandler = new LoadJsonFileHandler(this, new LoadJsonFileHandler.CallBackHandler() {
            @Override
            public void callBack(Message what) {
                // Messages come from parseStaticSource and the request callbacks: 0 shows the
                // loading dialog, 1 refreshes after parsing, 2 hides the dialog, and 3 checks
                // course expiry.
                switch (what.what) {
                    case 0:
                        showLoadingDialog();
                        break;
                    case 1:
                        // Case 1 refreshes the fragment and queues message 2. Because
                        // sendEmptyMessage only enqueues, updateUI runs before the dialog is
                        // actually dismissed.
                        if (directoryFragment != null){
                            directoryFragment.notifyDataChanged();
                        }
                        if (loadJsonFileHandler != null) {
                            loadJsonFileHandler.sendEmptyMessage(2);
                        }
                        updateUI();
                        break;
                    case 2:
                        cancelLoadingDialog();
                        break;
                    case 3:
                        try {
                            // The course detail is round-tripped through Gson into CourseDetail.
                            // If its delete time in epoch milliseconds is earlier than now, the
                            // page toasts and closes. Any exception here, including a null
                            // dataObject, is ignored.
                            if(dataObject.containsKey("courseDetail")) {
                                CourseDetail courseDetail = GsonUtils.fromJson(
                                        GsonUtils.toJson(dataObject.get("courseDetail")), CourseDetail.class);
                                if(courseDetail!=null) {
                                    Date curDate = new Date();
                                    if(courseDetail.getCourseDelTime() < curDate.getTime()){
                                        Toast.makeText(CourseCatalogExpandableActivityVipTeacher.this.activity, "该课程已经下线或到期",Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }
                            }
                        }catch (Exception e){}
                        break;
                }
            }
        });

        // Download controls are only clickable when the page was opened from "mycourse" or
        // "download"; from other sources, taps on them do nothing.
        if ("mycourse".equals(from) || "download".equals(from)) {
            llCheckAll.setOnClickListener(this);
            tvDefinition.setOnClickListener(this);
            tvStartDown.setOnClickListener(this);
        }
        btLearning.setOnClickListener(this);
        vhVipTeacherHead.ivCountdownCha.setOnClickListener(this);
        ivTeacherBack.setOnClickListener(this);
        layout_message.setOnClickListener(this);
        vhVipTeacherHead.ivVipteacherPunch2.setOnClickListener(this);
        vhVipTeacherHead.tvDownload.setOnClickListener(this);

        // The fragment receives the course id under "courseid" with usecustom false.
        // commitAllowingStateLoss lets the add go through even if state was already saved.
        Bundle bundle = new Bundle();
        bundle.putString("courseid", courseId);
        bundle.putBoolean("usecustom", false);
        directoryFragment.setArguments(bundle);
        directoryFragment.setOpenCourse(openCourse);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.ll_directory_container, directoryFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // When the user checks items inside the fragment, the label is rebuilt from the fragment's
        // own check-all state and checkedVideoNum.
        directoryFragment.setCheckChanged(new CourseDirectoryFragment.CheckChangedListener() {
            @Override
            public void checkAllChanged(boolean isChecked) {
                if (directoryFragment != null) {
                    changeCheckAllBtn(directoryFragment.judgeCheckAll(), directoryFragment.checkedVideoNum);
                }
            }
        });


        scrollableLayout.setOnScrollListener(new ScrollableLayout2.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Within 10 px of the maximum scroll the second title replaces the validity text;
                // for example, with maxY 400, currentY 390 shows the title and 389 shows the
                // validity.
                if(currentY >= maxY - 10){
                    tvCourseTitle2.setVisibility(View.VISIBLE);
                    tvTimeOver.setVisibility(View.GONE);
                }else{
                    tvCourseTitle2.setVisibility(View.GONE);
                    tvTimeOver.setVisibility(View.VISIBLE);
                }
            }
        });

        // Horizontal strip of service menu items; it stays empty until queryCourseService fills
        // the adapter.
        vhVipTeacherHead.rcvStudyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        vhVipTeacherHead.rcvStudyList.setAdapter(mGuideLearnMenuAdapter);

        // 布局item点击
        mGuideLearnMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's type is dispatched through typeToFunction; types it does not
                // match are ignored there.
                GuideLearnMenu menu = mGuideLearnMenuAdapter.getData().get(position);
                int type = menu.getType();
               typeToFunction(type);
            }
        });
    }

    VHVipTeacherHead vhVipTeacherHead;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((ListView)directoryFragment.getScrollableView()).addHeaderView(headView);

        View view = new View(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(2, DensityUtils.dp2px(getContext(), 100));
        view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.public_white));
        view.setLayoutParams(params);

        // Tells the fragment that a header row now sits above its items.
        directoryFragment.setHasHead();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_down_ll_checkall:
                // The selection is flipped first so that checkAll reads the new state. The label
                // is then set again, because checkAll recomputes totalVIdeoNum. For example, going
                // from unselected with 6 playback items and 2 cached ends with "取消全选（4）".
                changeCheckAllBtn(!ivCheckAll.isSelected(), totalVIdeoNum);
                checkAll(ivCheckAll.isSelected());
                changeCheckAllBtn(ivCheckAll.isSelected(), totalVIdeoNum);
                directoryFragment.notifyDataChanged();
                break;
            case R.id.course_down_tv_definition:
                showDefinitionPopup();//选择清晰度
                break;
            case R.id.course_down_tv_down:
                // Downloading needs write-storage permission; otherwise it is requested with code
                // 100, and the result reaches getLocationYes or getLocationNo.
                if ( AndPermission.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") ) {
                    doDownloadTask();// 缓存开启
                } else {
                    AndPermission.with(this)
                            .requestCode(100)
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .callback(this)
                            .send();
                }
                break;
            case R.id.iv_continue_learn:  // 继续学习
                if (mWatchVideoLately != null) {
                    // Only video type "1" opens the player; type "2" currently does nothing.
                    if ( "1".equals(mWatchVideoLately.videoType) ) {  // 视频
                        ToPlayerActivityUtils.startSpeedAty(this, courseId, mWatchVideoLately.videoId, mWatchVideoLately.videoName, 1, true);
                    } else if ( "2".equals(mWatchVideoLately.videoType) ) {
                    }
                }
                break;
            // 倒计时
            case R.id.iv_countdown_cha:
                vhVipTeacherHead.layoutCha.setVisibility(View.GONE);
                break;

            // 头部返回
            case R.id.iv_teacher_back:
                finish();
                break;

            // 头部消息
            case R.id.layout_message:
                PumchWebActivity.startVipTeacherMessage(getContext(),courseId,classId,year);
                break;

            // 头部打卡
            case R.id.iv_vipteacher_punch_2:
                PumchWebActivity.startPunchDaoxueList(this,courseId, classId,"teacher");
                break;

            // 下载缓存
            case R.id.tv_download:
                // Entering the mode shows the download bar and hides the continue row. Leaving
                // clears every check, resets the label to 0, and brings the continue row back only
                // if a last-watched video exists.
                if (!download) {
                    // 开启下载
                    directoryFragment.isDownLoad(true);
                    directoryFragment.notifyDataChanged();

                    showDownState();
                    download = true;

                    ll_download.setVisibility(View.VISIBLE);
                    rlLearning.setVisibility(View.GONE);

                    vhVipTeacherHead.tvDownload.setText("取消");

                    // Forces the scrollable layout to redraw after the bar and row visibility
                    // changed.
                    scrollableLayout.invalidate();
                } else {
                    // 下载取消
                    directoryFragment.isDownLoad(false);
                    checkAll(false);
                    changeCheckAllBtn(false, 0);
                    directoryFragment.notifyDataChanged();

                    exitDownloadMode();

                    if (mWatchVideoLately != null){
                        rlLearning.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * The label is built from ivCheckAll after it is set, with the count in full-width brackets;
     * for example, checked true with 5 gives "取消全选（5）".
     */
    public void changeCheckAllBtn(boolean checked,int totalVIdeoNum){
        ivCheckAll.setSelected(checked);
        String str = "（"+totalVIdeoNum+"）";
        tvCheckAll.setText(ivCheckAll.isSelected()?"取消全选"+str:"全选"+str);
    }

    private void doDownloadTask(){
        // The download lists are rebuilt from the current checks before the empty test, so a stale
        // list from an earlier run is not reused.
        parseDownData();
        if (downVideoList.size() == 0){
            ToastUtils.showMsg(this,"请选择要下载的视频");
            return;
        }
        // The prompt appears only on mobile data while the "wifi" preference is true, which is its
        // default; on Wi-Fi, or once the preference is false, the download starts directly.
        if (NetUtil.isMobileConnected(this) && SharedPreferenceUtils.getBooleanValue(this, "wifi", true)) {
            showDialogNet();
        } else {
            startDownloadTask();
        }
    }

    /**
     * 当前网络是流量时使用
     */
    public void showDialogNet() {
        // The dialog is created once and reused. "仅一次" downloads this time only, while "始终允许" also
        // stores wifi=false so later mobile downloads skip the prompt.
        if (tipDialogNet == null) {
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
                    SharedPreferenceUtils.putBooleanValue(CourseCatalogExpandableActivityVipTeacher.this, "wifi", false);
                }
            });
        }
        if (tipDialogNet != null) {
            tipDialogNet.show();
        }
    }

    /**
     * 弹出清晰选择
     */
    private void showDefinitionPopup() {
        // A new popup is built on each call. Choice 1 sets smooth (0) and choice 2 sets HD (1);
        // any other value only dismisses the popup.
        popupwindow = DialogUtils.createPopupWindow(this, new DialogUtils.OnPopupClickListener() {
            @Override
            public void onPopupClick(int which) {
                if (popupwindow != null) {
                    if (DialogUtils.ll_popup_ != null)
                        DialogUtils.ll_popup_.startAnimation(AnimationUtils.loadAnimation(CourseCatalogExpandableActivityVipTeacher.this, R.anim.activity_translate_out));
                    popupwindow.dismiss();
                }
                switch (which) {
                    case 1:
                        tvDefinition.setText("流畅");
                        chooseDefination = 0;
                        break;
                    case 2:
                        tvDefinition.setText("高清");
                        chooseDefination = 1;
                        break;
                }
                popupwindow.dismiss();
            }
        });
        // DialogUtils.ll_popup_ is a static view shared through DialogUtils, so it is checked for
        // null before animating.
        if (DialogUtils.ll_popup_ != null)
            DialogUtils.ll_popup_.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        popupwindow.showAtLocation(viewParent, Gravity.BOTTOM, 0, 0);
        // Called after showing, so the popup highlights the definition that is currently chosen.
        DialogUtils.setSelectColor(chooseDefination);
    }

    private void startDownloadTask() {
        VideoDownloadHelper.downloadVideo(CourseCatalogExpandableActivityVipTeacher.this,downVideoList, downMenuList, downCourseInfo);
        ToastUtils.showMsg(CourseCatalogExpandableActivityVipTeacher.this, "已加入下载队列");
        //下载完成刷新数据状态
        if (directoryFragment != null) {
            // refreshDownData receives the check-all state before checkAll(false) below clears the
            // selections.
            directoryFragment.refreshDownData(ivCheckAll.isSelected());
            // Zeroing checkedVideoNum makes the next label show a count of 0.
            directoryFragment.checkedVideoNum = 0;
            changeCheckAllBtn(ivCheckAll.isSelected(), directoryFragment.checkedVideoNum);

            directoryFragment.isDownLoad(false);
            checkAll(false);
            changeCheckAllBtn(false, 0);
            directoryFragment.notifyDataChanged();
            exitDownloadMode();
        }
    }

    /**
     * Only resets this activity's flag, bar and button text; callers must switch the fragment out
     * of download mode themselves.
     */
    private void exitDownloadMode() {
        download = false;
        ll_download.setVisibility(View.GONE);
        vhVipTeacherHead.tvDownload.setText("下载");
    }

    /**
     * 显示缓存信息状态
     */
    private void showDownState() {
        ll_download.setVisibility(View.VISIBLE);
        ivCheckAll.setSelected(false);
        // The label is hidden only when both sizes are empty; otherwise it joins the cached size
        // and the free space that are present, for example "已缓存课件X,可用空间Y".
        if(TextUtils.isEmpty(videoSavedM) && TextUtils.isEmpty(freeSpace)){
            tvFreeSpace.setVisibility(View.GONE);
        }else {
            StringBuilder sbDownListText = new StringBuilder();
            if(!TextUtils.isEmpty(videoSavedM)) {
                sbDownListText.append("已缓存课件").append(videoSavedM);
            }
            if(!TextUtils.isEmpty(freeSpace)) {
                sbDownListText.append(",").append("可用空间").append(freeSpace);
            }
            tvFreeSpace.setText(sbDownListText.toString());
        }
    }


    /**
     * 返回全部视频资源
     */
    private void checkAll(boolean isCheB_all) {
        // Both fragment lists are updated. Items with video detail change only when they are live
        // or playback; items without detail are always set. Only playback items in elementsData
        // are counted, and only while selecting. For example, 8 counted with 3 cached gives 5;
        // deselecting leaves 0 and skips the subtraction.
        totalVIdeoNum = 0;
        for (Element gatherInfo : directoryFragment.elementsData_) {
            if (gatherInfo.getVideoDetail() != null) {
                String type = gatherInfo.getVideoDetail().getDatatype();
                if (CourseCatalogToJson.INSTANCE.getLive().equals(type)
                        || CourseCatalogToJson.INSTANCE.getPlayback().equals(type)) {
                    gatherInfo.setChecked(isCheB_all);
                }
            }else {
                gatherInfo.setChecked(isCheB_all);
            }
        }

        for (Element gatherInfo : directoryFragment.elementsData) {
            if(gatherInfo.getVideoDetail() != null) {
                String type = gatherInfo.getVideoDetail().getDatatype();
                if(CourseCatalogToJson.INSTANCE.getLive().equals(type)
                        || CourseCatalogToJson.INSTANCE.getPlayback().equals(type)) {
                    gatherInfo.setChecked(isCheB_all);
                    type = gatherInfo.getVideoDetail().getDatatype();
                    if(CourseCatalogToJson.INSTANCE.getPlayback().equals(type) && isCheB_all){
                        totalVIdeoNum++;
                    }
                }
            }else{
                gatherInfo.setChecked(isCheB_all);
            }
        }
        if (totalVIdeoNum > 0) {
            Map<String, VideoInfo> listCaches1 = VideoDownloadHelper.getVideosByCourseId(courseId);
            totalVIdeoNum = totalVIdeoNum - listCaches1.size();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    //加载本地Json文件
    public void loadLocalCache() {

        // Message 0 shows the dialog on the handler's thread. The database and storage reads then
        // run on a new worker thread, so mWatchVideoLately and the size strings are written off
        // the main thread.
        if (loadJsonFileHandler != null) {
            loadJsonFileHandler.sendEmptyMessage(0);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                mWatchVideoLately = VideoDownloadHelper.getWatchVideoLately(courseId);
                getCacheSize();
                // Pages opened from "mycourse" fetch the course JSON over the network first; other
                // sources parse the JSON already cached in CourseMenuInfosFactory.
                if ("mycourse".equals(from)) {
                    loadLocalFile();
                } else {
                    parseStaticSource();
                }

            }
        }).start();
    }

    public void getCacheSize() {
        // Total size of downloaded videos, plus available space on internal and removable storage
        // added together, each formatted by IqhUtils.formatSizeNum.
        long videoLength = VideoDownloadDao.getVideoDownloadTotalSize();
        videoSavedM = IqhUtils.formatSizeNum(videoLength);

        long freespace_sdcard = SDCardUtils.getAvailableExternalMemorySize();
        long freespace_movesd = SDCardUtils.getMoveSDCardExternalMemorySize();

        freeSpace = IqhUtils.formatSizeNum(freespace_sdcard + freespace_movesd);
    }

    private void loadLocalFile() {
        requestCourseDetailJson();
    }

    /**
     * 请求课程数据
     */
    private void requestCourseDetailJson(){
        // On a non-empty response, parseStaticSource runs again and reads the JSON from
        // CourseMenuInfosFactory rather than from object. Both outcomes queue message 2 with a 200
        // ms delay to close the loading dialog.
        CourseDetailApi.requestCourseDetailJson(courseId, new ResponseCallBack() {

            @Override
            public void success(int code, final Object object) {
                if(TextUtils.isEmpty(object.toString())) {
                    ToastUtils.showMsg(CourseCatalogExpandableActivityVipTeacher.this, "数据加载错误");
                    return;
                }
                parseStaticSource();
                if (loadJsonFileHandler != null) {
                    loadJsonFileHandler.sendEmptyMessageDelayed(2, 200L);
                }
            }

            @Override
            public void failed(int code, String msg) {
                if (loadJsonFileHandler != null) {
                    loadJsonFileHandler.sendEmptyMessageDelayed(2, 200L);
                }
                ToastUtils.showMsg(CourseCatalogExpandableActivityVipTeacher.this, msg);
            }

        });
    }

    /**
     * 刷新课程静态数据
     */
    private void parseStaticSource(){
        // Missing or unparsable JSON triggers a request with no callback and closes the dialog.
        // Otherwise message 3 is queued before message 1, so the expiry check runs before
        // updateUI.
        json = CourseMenuInfosFactory.getInstents().getCourseJson(courseId);
        if(TextUtils.isEmpty(json)){
            CourseDetailApi.requestCourseDetailJson(courseId, null);
            if (loadJsonFileHandler != null) {
                loadJsonFileHandler.sendEmptyMessage(2);
            }
            return;
        }
        dataObject = GsonUtils.fromJsonToMapJSONObject(json);
        if(dataObject==null){
            CourseDetailApi.requestCourseDetailJson(courseId, null);
            if (loadJsonFileHandler != null) {
                loadJsonFileHandler.sendEmptyMessage(2);
            }
            return;
        }
        if (loadJsonFileHandler != null) {
            loadJsonFileHandler.sendEmptyMessage(3);
        }
        int watchedNum = 0;
        if (directoryFragment != null) {
            // The fragment rebuilds its items from the JSON and returns the watched count, which
            // is stored with the course info below.
            watchedNum = directoryFragment.refactorDataSource(courseId, json, dataObject);
            if (loadJsonFileHandler != null) {
                loadJsonFileHandler.sendEmptyMessage(1);
            }
        }
        if (dataObject != null && dataObject.containsKey("courseDetail")) {
            // 课程详情数据更新到数据库
            CourseMenuInfosFactory.getInstents().saveCourseInfoToDB(dataObject.get("courseDetail"), watchedNum);
        } else {
            CourseDetailApi.requestCourseDetailJson(courseId, null);
        }
    }

    private void updateUI() {
        // Called from handler case 1 after parsing, so dataObject is set; a detail that does not
        // parse leaves the header unchanged.
        CourseDetail courseDetail = GsonUtils.fromJson(GsonUtils.toJson(dataObject.get("courseDetail")), CourseDetail.class);
        if (courseDetail == null) {
            return;
        }
        catalogId=courseDetail.getCourseCatalogId();
        title=courseDetail.getCourseName();
        tvCourseTitle.setText(courseDetail.getCourseName());
        tvCourseTitle2.setText(courseDetail.getCourseName());

        // The title is measured with at most the screen width minus 32 dp and an unbounded height,
        // to get its line count before layout; getServiceInfoSuccess sizes the header from that
        // count.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtil.getInstance(this).getScreenWidth()-DensityUtils.dp2px(this,32), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tvCourseTitle.measure(widthMeasureSpec, heightMeasureSpec);
          titleLineCount = tvCourseTitle.getLineCount();

        vhVipTeacherHead.tvCourseTime.setText(String.format("课时：%s", courseDetail.getCourseClasshour()));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The course delete time in milliseconds is shown as a date in yyyy-MM-dd format using the
        // default locale.
        tvTimeOver.setText(String.format("课程有效期：%s", simpleDateFormat.format(new Date(courseDetail.getCourseDelTime()))));

        if (mWatchVideoLately != null) {
            rlLearning.setVisibility(View.VISIBLE);
            tvSectionTitle.setText(mWatchVideoLately.getVideoName());
        } else {
            rlLearning.setVisibility(View.GONE);
        }
    }


    /**
     * 获取qq群，微信群信息
     */
    private void getQQGroupsUrl() {
        // Requests the group info with type "5". Code 100 shows a network toast, and success
        // stores the bean that isHasQQWechatGroup and the add-group menu read.
        CourseDetailApi.getQQdetail(courseId, "5", new ResponseCallBack() {
            @Override
            public void failed(int code, String message) {
                if (code == 100) {
                    ToastUtils.showMsg(CourseCatalogExpandableActivityVipTeacher.this,  "！请检查网络是否正常");
                }
            }
            @Override
            public void success(int code, Object object) {
                qqWechatGroupBean = (QQWechatGroupBean) object;
            }
        });
    }

    /**
     * Type跳转功能
     * @param type
     */
    private void typeToFunction(int type){

        // Each branch compares the menu type with one enum signal, and types that match none do
        // nothing. The Q&A branch first fetches a category id under a loading dialog.
        if(GuideLearnMenuHelper.GuideLearnMenuVipType.STUDY_REPORT.signal() == type){

            PumchWebActivity.startVipTeacherLearnReport(this,courseId,classId);

        }else if(GuideLearnMenuHelper.GuideLearnMenuVipType.ANSWERING_QUESTION.signal() == type){

            // 答疑
            showLoadingDialog();
            CourseDetailApi.getCatogary2Id(courseId, new ResponseCallBack() {
                @Override
                public void success(int code, Object object) {
                    cancelLoadingDialog();
                    String categoryId = (String) object;
                    ArouterTurn.gotoArkQAListActivity(getContext(),0,0,categoryId, "答疑",false);
                }

                @Override
                public void failed(int code, String message) {
                    cancelLoadingDialog();
                }
            });
        }else if(GuideLearnMenuHelper.GuideLearnMenuVipType.ABILITY_TEST.signal() == type){

            PumchWebActivity.startVipTeacherTest(getContext(),courseId,classId);

        }else if(GuideLearnMenuHelper.GuideLearnMenuVipType.ARCHIVES_PLANNING.signal() == type){

            PumchWebActivity.startVipTeacherPlan(getContext(),year,classId);

        }else if(GuideLearnMenuHelper.GuideLearnMenuVipType.WEEKLY_TASKS.signal() == type){

            PumchWebActivity.startVipTeacherWeekTask(getContext(),courseId,title,catalogId,classId);

        }else if(GuideLearnMenuHelper.GuideLearnMenuVipType.ADD_GROUP.signal() == type){
            // Joining a group is tracked and opened only when the stored bean has a WeChat id, a
            // URL or a QR code URL.
            if (isHasQQWechatGroup()) {
                GIOUtils.INSTANCE.gioWithJoinInGroup(courseId,"导学页");
                AddQQWechatGroupClickHelper.getInstance().setContext(this).setDataBean(qqWechatGroupBean).setHandler(loadJsonFileHandler).click();
            }
        }
    }


    /**
     * 查询VIP导学服务
     */
    public void queryCourseService(){
        // The response is expected as {"data":[int, ...]}. Each int is mapped by setVipType and
        // unmapped types are skipped. The list is replaced only when the array is non-empty, so an
        // empty or missing array keeps the old menu.
        OkHttpClientManager.getAsyn(HTTPInterface.QUERY_COURSE_SERVICE+courseId, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {

                if (!TextUtils.isEmpty(response)) {
                    try {

                        JSONObject jsonObj = new JSONObject(response);
                        JSONArray data = jsonObj.optJSONArray("data");
                        if (data != null && data.length() > 0) {
                            mGuideLearnMenuList.clear();

                            for (int i = 0; i < data.length(); i++) {
                                // The element is cast to int, so any element that is not an
                                // Integer throws and is caught below.
                                int type = (int) data.get(i);
                                GuideLearnMenu guideLearnMenu = GuideLearnMenuHelper.INSTANCE.setVipType(type);
                                if (guideLearnMenu != null) {
                                    mGuideLearnMenuList.add(guideLearnMenu);
                                }
                            }
                            mGuideLearnMenuAdapter.setNewData(mGuideLearnMenuList);
                            mGuideLearnMenuAdapter.notifyDataSetChanged();
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 是否能加群
     * @return
     */
    public boolean isHasQQWechatGroup(){
        // Returns true when the bean is present and at least one of its WeChat id, URL or QR code
        // URL is non-empty.
        return qqWechatGroupBean != null && (!TextUtils.isEmpty(qqWechatGroupBean.wechat)
                || !TextUtils.isEmpty(qqWechatGroupBean.url)
                || !TextUtils.isEmpty(qqWechatGroupBean.qrCodeUrl));
    }

    /**
     * 页面销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped and the field is set to null, so late callbacks and the
        // worker thread skip their sends through the null checks.
        if (loadJsonFileHandler != null) {
            loadJsonFileHandler.removeAllMessage();
            loadJsonFileHandler = null;
        }
        if (mPresernter != null) {
            mPresernter.release();
        }
    }

    /**
     * 动态数据转换为静态数据
     */
    private void parseDownData() {
        // Course info is replaced only when the detail parses; otherwise the previous CourseInfo
        // is kept.
        downVideoList.clear();
        downMenuList.clear();
        //保存课程信息
        if (dataObject != null && dataObject.containsKey("courseDetail")) {
            CourseDetail courseDetail = (CourseDetail) GsonUtils.fromJsontoBean(GsonUtils.toJson(dataObject.get("courseDetail")), CourseDetail.class);
            if (courseDetail != null) {
                downCourseInfo = VideoDownloadHelper.newCourseInfo(courseDetail.getCourseId(),courseDetail.getCourseName(),courseDetail.getCourseImageUrl(),courseDetail.getCourseDelTime());
            }
        }

        for (Element gatherInfo : directoryFragment.elementsData) {
            // Every node with children becomes a MenuInfo. A leaf is queued only if it is checked,
            // not cached, of playback type and has no download progress text.
            if (gatherInfo.isHasChildren()) {
                MenuInfo menuInfo = VideoDownloadHelper.newMenuInfo(gatherInfo.getId(),courseId,gatherInfo.getContentText(),gatherInfo.getParendId(),gatherInfo.getSourceSort());
                if(menuInfo!=null){
                    downMenuList.add(menuInfo);
                }
            } else {
                if (gatherInfo.isChecked() && !gatherInfo.isCache() && gatherInfo.getVideoDetail() != null
                        && CourseCatalogToJson.INSTANCE.getPlayback().equals(gatherInfo.getVideoDetail().getDatatype())
                        && TextUtils.isEmpty(gatherInfo.getDownProcess())) {
                    String videoId = gatherInfo.getVideoDetail().getVideoId();
                    VideoDownloadInfo videoDownloadInfo = VideoDownloadHelper.newVideoDownloadInfo(gatherInfo.getId(),gatherInfo.getContentText(),courseId,gatherInfo.getParendId(),"",gatherInfo.getSourceSort(),gatherInfo.getVideoDetail().getVideoType(),chooseDefination, videoId);
                    if(videoDownloadInfo!=null){
                        downVideoList.add(videoDownloadInfo);
                    }
                }
            }
        }
        Logger.e("下载数据："+directoryFragment.elementsData.size() + "," + downVideoList.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Matches requestCode 100 from the download click and starts the download once permission is
     * granted.
     */
    @PermissionYes(100)
    private void getLocationYes(List<String> grantedPermissions) {
        // Successfully，其中包括部分权限允许
        doDownloadTask();

    }
    @PermissionNo(100)
    private void getLocationNo(List<String> deniedPermissions) {
        // Fail，部分权限不允许
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 200)
                    .show();
        }
    }

    /**
     * Opening with from "mycourse" enables the download controls and makes loadLocalCache fetch
     * the course JSON from the network; openCourse is set to true.
     */
    public static void startActivity(Context context, String id, String title) {
        Intent intent = new Intent(context, CourseCatalogExpandableActivityVipTeacher.class);
        intent.putExtra("courseId", id);
        intent.putExtra("from", "mycourse");
        intent.putExtra("title", title);
        intent.putExtra("openCourse", true);
        context.startActivity(intent);
    }

    // presenter
    @Override
    public void showErrorInfo(String msg) {
        // Closes any waiting dialog and shows the message only when it is non-empty.
        cancelWaitDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showMsg(getContext(), msg);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the unread count on return only when both ids are known, that is, after
        // getClassInfoSuccess has set classId.
        if(!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(courseId)){
            mPresernter.getMessageCount(UserManager.getInstance().getUserId(),courseId,classId);
        }
    }

    @Override
    public void getClassInfoSuccess(VipTeacherClassInfo.DataBean dataBean) {
        if(dataBean != null){
            classId = ""+dataBean.classId;
            year = ""+dataBean.year;
            mPresernter.getKaoYanDay(year);

            // 获取课程服务
            mPresernter.getServiceOfClass(dataBean.classId);

            // 这个classid是是对应班级的classId
            mPresernter.getMessageCount(UserManager.getInstance().getUserId(),courseId,classId);
        }
    }

    @Override
    public void getServiceInfoSuccess(VipTeacherClassServiceInfo.DataBean dataBean) {
    // Header height in dp: 197 by default. Without a study report it is 150 or 170 for one title
    // line, and 175 or 190 for more lines, the higher value when a group exists. With a study
    // report it is 180 for one line and 210 for more. A titleLineCount of 0 keeps 197.
    classInfo = dataBean;
        if(classInfo != null){

            int rlLayoutHeight = 197;
            if (!classInfo.studyReport && titleLineCount == 1) {
                rlLayoutHeight = isHasQQWechatGroup() ? 170 : 150;
            }else if (!classInfo.studyReport && titleLineCount > 1) {
                rlLayoutHeight = isHasQQWechatGroup() ? 190 : 175;
            }else if(classInfo.studyReport && titleLineCount == 1){
                rlLayoutHeight = 180;
            }else if(classInfo.studyReport && titleLineCount >= 1){
                rlLayoutHeight = 210;
            }
            ViewGroup.LayoutParams params = rlContainerHeader.getLayoutParams();
            params.height = DensityUtils.dp2px(getContext(),rlLayoutHeight);
            rlContainerHeader.setLayoutParams(params);


            // When both week task and punch are enabled, no branch runs and the card keeps its
            // current visibility.
            if(!classInfo.weekTask && !classInfo.punch){
                // 隐藏
              vhVipTeacherHead.layoutCardTwo.setVisibility(View.GONE);
            }else if(classInfo.weekTask && !classInfo.punch){
                // 显示周计划,隐藏打卡
                vhVipTeacherHead.layoutCardTwo.setVisibility(View.VISIBLE);
                vhVipTeacherHead.ivVipteacherPunch2.setVisibility(View.GONE);
            }else if(!classInfo.weekTask && classInfo.punch){
                // 显示打卡,隐藏周计划
                vhVipTeacherHead.layoutCardTwo.setVisibility(View.VISIBLE);
                vhVipTeacherHead.ivVipteacherPunch2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void commonSuccess(int apicode) {

    }

    @Override
    public void setKaoYanDay(String year, String dayCount) {
       // Shows the countdown row with the day count and the label "距离" + year + "考研还有".
       vhVipTeacherHead.layoutCha.setVisibility(View.VISIBLE);
        vhVipTeacherHead.tvCountdownDay.setText(dayCount);
        vhVipTeacherHead.tvCourseYear.setText("距离"+year+"考研还有");

    }

    @Override
    public void setRedPointVisiable(boolean visiable) {
        // Shows the unread marker when visiable is true, and removes it from layout otherwise.
        ivTeacherMessageHit.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setKaoYanDayGone() {
    // Hides the countdown row when the presenter has no countdown to show.
    vhVipTeacherHead.layoutCha.setVisibility(View.GONE);
    }

}
