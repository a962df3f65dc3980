/*
 * Shows one course's detail page and every purchase, share and study action that starts from it.
 * onCreate reads the course id from the launching intent, sends the detail request and the
 * select-subject, value-added and hot-match queries, then routes every clickable view to onClick.
 * The detail response fills the header, builds the share payload and the one-item order list, and
 * starts the follow-up requests: share activity, promotions, catalog, banner, and the delayed
 * purchased check. Their callbacks write fields such as isShareJsa, qqJsa, openCourse, videoJsa
 * and electronicJsa, which onClick and the popups read later to pick between login, cart, order,
 * free claim, download, lecture and share. Free courses go through order creation, immediate
 * payment and, when a textbook is attached, an address page whose result updates the order before
 * MainActivity opens.
 */
package com.talrivel.qh.activity;

import com.talrivel.qh.activity.main.MainActivity;
import com.talrivel.qh.activity.login.LoginActivity;
import com.talrivel.qh.activity.h5.ShareCourseWebActivity;
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivity;
import com.talrivel.qh.activity.userinfo.SelectedAddressActivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.kuaishang.kssdk.util.KSIntentBuilder;

import com.easefun.polyvsdk.sub.auxilliary.LogUtil;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.DetailsAddValueServicePopAdapter;
import com.talrivel.qh.adapter.DetailsHotMacthPopAdapter;
import com.talrivel.qh.adapter.DetailsLineCourse2PopAdapter;
import com.talrivel.qh.adapter.DetailsLineCoursePopAdapter;
import com.talrivel.qh.adapter.DetailsSubjectPopAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.AddServiceBean;
import com.talrivel.qh.bean.AllCatalogListBean;
import com.talrivel.qh.bean.HotCourseBean;
import com.talrivel.qh.bean.LineCourseChildNameBean;
import com.talrivel.qh.bean.LineCourseNameBean;
import com.talrivel.qh.bean.LoginEB;
import com.talrivel.qh.bean.OutLoginEB;
import com.talrivel.qh.bean.SelectHotMatchBean;
import com.talrivel.qh.bean.SelectLineCourseBean;
import com.talrivel.qh.bean.SelectSubjectNameBean;
import com.talrivel.qh.ccvideo.player.MediaPlayCCActivity;
import com.talrivel.qh.fragment.CourseDetailsTabCommentFragment;
import com.talrivel.qh.fragment.CourseDetailsTabDetailsFragment;
import com.talrivel.qh.fragment.CourseDetailsTabMenuFragment;
import com.talrivel.qh.fragment.CourseDetailsTabTeacherFragment;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.permission.PolyvPermission;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.JsonHelper;
import com.talrivel.qh.utils.NetWorkUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.MyScrollView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情
 */

public class CourseListDetailsActivity extends BaseActivity implements MyScrollView.OnScrollListener, View.OnClickListener {

    // 全部参数
    String timestamp = "";
    /**
     * Id taken from the "courseListId" extra. It builds the detail URL, the purchased-check key,
     * the QQ group query and the select-subject, hot-match and line-course templates. Prices,
     * cart, orders and catalog use currentCourseId instead, which is read from the response's
     * type_product_id.
     */
    private String courseListId = "";// 详情首页面传递的课程id
    /**
     * 选择此课组合的其他课程点击传递过来的使用类型
     *      1.coursefree不能有的课的全部课程
     *      2.courseadded不能增值服务的全部课程
     *      3.collocation热门搭配的全部课程
     */
    private String type_coursematch_datatype = "";
    // 热门搭配
    TextView tv_hotmatch_num,tv_hotmatch_price,tv_hotmatch_totalPrice;
    // 线下对应线上//
    TextView tv_linecoursenum,tv_linecourseprice,tv_linecoursetotalprice;
    /**
     * Set by selectBean from the chosen offline course; selectLineCourseListBean does not read
     * these two fields.
     */
    private String lineId = "";
    private String lineName = "";
    /**
     * Overwritten on every pass of the loop in selectLineCourseListBean, so after it returns these
     * fields hold the last selected offline course only.
     */
    private String line2CourseName = "";
    private String line2Protocol = "";
    private String line2LowPrice = "";
    private String line2HighPrice = "";
    private String line2MainPicture = "";
    private String line2Withbook = "";
    private String line2Id = "";
    private String line2CourseId = "";
    private String line2Pictures = "";
    private String line2DelAt = "";

    /**
     * Stays empty until the detail response arrives. isShareCouresJson, catalogJson, the cart
     * builders and the share link all read it, so none of them should run before
     * requestCourseDetails has parsed the response.
     */
    private String currentCourseId = "";
    private String currentTitle;            // 课程标题
    private String currentPictures;         // 手机端图片
    private String currentPcPictures;       // PC端图片
    private String currentHighprice;        // 原价
    /**
     * Normalized to exactly "0.00" when the course is free. The sign-up click compares against
     * that string to choose the free-claim path, so any other spelling of zero would go to the
     * paid path.
     */
    private String currentLowprice;         // 现价
    private String currentVideoIds;         // 试听课程
    /**
     * The string "0" means out of stock. judgeOpenCourse and the cart and sign-up clicks check for
     * it; any other value is treated as in stock.
     */
    private String currentStock;            // 是否有库存
    private String currentProtocol;         // 得到的协议
    private String currentWithbook;         // 所需教材
    /**
     * "2" marks a live course. It hides the trial entry and shows the live label and start time in
     * the detail response.
     */
    private String currentClassType = "";   // 课程类型 2 直播

    /**
     * Set by selectAddServiceBean. The value-added popup's confirm button opens a new detail page
     * for addServiceId, so the id is null if nothing was chosen first.
     */
    private String addServiceId;
    private String addServiceName;

    /**
     * Set by selectSubjectBean and read by the confirm button of the select-subject popup, which
     * opens a detail page for selectCourseId.
     */
    private String selectCourseId;
    private String selectCourseName;

    // 课程的状态：是否开课
    String openCourse = "";    // 是否开课
    private String status = "";         // 课程状态
    /**
     * Read from the "wifi" preference, which defaults to true. While it is true, trial playback
     * and download warn the user when the device is not on Wi-Fi; when false, no warning is shown.
     */
    private boolean isWifi;

    /**
     * temp_layout is the tab bar. onScroll moves it between container, where it scrolls with the
     * page, and stick, where it stays pinned under the title bar.
     */
    private LinearLayout temp_layout;
    private ImageView details_line, menu_line, teacher_line, comment_line;
    private RelativeLayout  stick, container, title_layout, clickBack,openShopcar,title_share,add_collection,rl_high_price,select_subject,addvalue_services,line_course;
    private RelativeLayout hot_match;

    private LinearLayout to_details, to_menu, to_teacher, to_comment, details_view, details_advisory, details_share, details_download;
    private TextView to_details_text, menu_text, to_teacher_text, to_comment_text, bottom_add_shopcar, bottom_immediately_signup, bottom_isstock,bottom_isShare,bottom_no_buy;
    private TextView bottom_already_sign;

    /**
     * The four tab fragments are created once in onCreate. Tab clicks only show and hide them, so
     * the values passed through their setters survive tab switches.
     */
    private CourseDetailsTabDetailsFragment tabDetailsFragment;
    private CourseDetailsTabMenuFragment tabMenuFragment;
    private CourseDetailsTabTeacherFragment tabTeacherFragment;
    private CourseDetailsTabCommentFragment tabCommentFragment;

    /**
     * Used only by shareListener, which shows it while a share runs and closes it on result, error
     * or cancel.
     */
    private ProgressDialog dialog;
    private TextView title_name,txt_studynum,highPrice,lowPrice, class_hours, valid_date, course_name,tv_stock;
    TextView add_qq;
    private ImageView course_pic;
    private View level_view;
    /**
     * Shown only when the detail response has at least one trial video and the course is not live.
     */
    private RelativeLayout details_player_click;// 点击试听的参数
    // 获取时间
    String dataTime = "";
    //头部的课程标签
    private TextView live_lable;
    /**
     * Visible only for live courses; it shows the start time formatted as yyyy-MM-dd HH:mm:ss.
     */
    private TextView tv_living_time;

    // 被点击的课程内容 课程内容列表
    private List<Map<String, Object>> orderCourseList;

    //获取当前查看编辑的选项卡 默认在第一个页面
    private String currentViewTab="";
    /**
     * 课程组合活动信息
     */
    private String promotion_number = "";
    /**
     * These fields hold the values of the last promotion handled by activityPromotion's loop, not
     * of the first.
     */
    private String promotion_money = "";
    private String promotion_state = "";
    private String promotion_endTime = "";
    /**
     * Rows 1 to 3 correspond to hits at index 0 to 2 of the promotion response; a row stays as the
     * layout defines it when there is no hit for its index.
     */
    LinearLayout promotionLayout,promotionItem1,promotionItem2,promotionItem3;
    TextView tv_promotionNum1,tv_promotionNum2,tv_promotionNum3,tv_promotionMoney1,tv_promotionMoney2,
            tv_promotionMoney3,tv_promotionEndTime1,tv_promotionEndTim2,tv_promotionEndTime3;

    // 试听课程的列表
    private List<Map<String, Object>> listenVideoList;
    // 判断网络是否是wifi
    private boolean wifi;
    //刷新banner
    private RelativeLayout rl_banner;
    /**
     * The banner area is shown or hidden by getBannerData; tapping the image runs clickBanner, and
     * the close button only hides rl_banner.
     */
    private ImageView ima_banner;
    private RelativeLayout rl_banner_close;
    //热门搭配已选择的内容
    SelectHotMatchBean selectHotMatchBean = SelectHotMatchBean.getInstents();
    /**
     * List taken from SelectHotMatchBean when the activity is constructed. setHotMatchSelectValue,
     * addHotMatchShopCarJson and hotMatchIntentOrder read it. The hot-match popup's delete,
     * confirm and add-to-cart buttons clear it.
     */
    ArrayList<HotCourseBean> arr = SelectHotMatchBean.getInstents().getArrayList();

    private Bundle bundle = new Bundle();

    //----
    String qqUrl = "";

    /**
     * 监听滑到底部判断背景颜色
     */
    private MyScrollView myScrollView;

    /**
     * Recomputed on every scroll event from level_view's bottom edge, so it follows layout changes
     * above the tab bar.
     */
    private int layoutTop;

    // ============================== 适配器
    private DetailsSubjectPopAdapter selectSubjectAdapter;
    /**
     * Each popup creates a fresh adapter when it opens. A network callback feeds whichever adapter
     * instance the field holds when the response arrives, so a response that arrives after a later
     * open fills the newer list.
     */
    private DetailsAddValueServicePopAdapter servicePopAdapter;
    private DetailsHotMacthPopAdapter hotMacthPopAdapter;
    private DetailsLineCoursePopAdapter lineCoursePopAdapter;
    private DetailsLineCourse2PopAdapter lineCourse2PopAdapter;

    /*
    判断登录不登录
     */
    // 判断用户是否登录
    private boolean isLogin = false;
    /**
     * Refreshed by isLogin(), which also runs when login or logout events arrive. It is copied
     * into every cart and order item as userId and f_userId.
     */
    String getUserId = "";         // 获取用户的id

    //=====选择地址
    String addressId = "";
    /**
     * Filled from the address page's result in onActivityResult and read by getCreateOrderParams
     * and updateOrder. They stay empty strings until an address has been returned.
     */
    String addressName = "";
    String addressPhone = "";
    String consignee = "";
    String contactTel = "";
    //购卡
    String getBuyCard = "";
    // 课程的类型
    String classType = "";
    // 立即支付返回的订单号
    String orderCode = "";
    // 地址
    String address = "";
    /**
     * Appended directly after address with no separator when the create-order body is built.
     */
    String detailsAddress = "";
    // 支付方式
    String payStyle = "支付宝";
    // 协议
    String agreementID = "";
    // 快商的id
    String customerId = "iqh";
    // 是否为默认地址
    String defaultAddress = "";
    String promotion = "";
    // 参数 ==立即支付
    String payway = "2";// 支付方式
    /**
     * Together with payway (initialised to "2") this forms the immediate-pay URL: IMMEDIATE_PAY +
     * payway + "/" + device + "/" + orderCode, for example IMMEDIATE_PAY + "2/app/" + orderCode.
     */
    String device = "app";
    // 立即支付成功返回所用参数
    String paySuccess = "paySuccess";
    // 回调的requestCode
    int intentAddress = 3;

    // 判断权限的使用
    private PolyvPermission polyvPermission = null;
    // 点击三个按钮跳转的对应集合
    private List<Map<String, Object>> hotOrderCourseList;
    /**
     * Both lists are rebuilt from scratch on each confirm and handed to ConfirmOrderActivity as
     * the "orderCourseList" extra.
     */
    private List<Map<String, Object>> lineOrderCourseList;

    /**
     * 点击试听传递的参数
     */
    JSONArray listenVideoJsa;
    // 视频
    JSONArray videoJsa = new JSONArray();
    // 电子讲义
    JSONArray electronicJsa = new JSONArray();
    // 热门搭配
    JSONArray hotMatchCurrentJsa;
    private String hotMatchId;
    private String hotMatchName;
    String hotMatchCourseID = "";

    // 线下对应线上
    private String linechildId;
    /**
     * Built by getLineCoursePop, with the current course at index 0 followed by the selected
     * offline course's line list. It is null until the first such response has been processed.
     */
    JSONArray lineCurrentJsa;
    String lineCourseId = "";

    // 友盟分享
    UMWeb web = null;
    /**
     * The current course id is appended to this base to form the link shared through the UMWeb
     * object.
     */
    String shareCourseUrl = "http://mobile.coursesite.example/course/courseconter?id=";

    /**
     * Used only to delay judgeOpenCourse after the detail response.
     */
    private Handler handler = new Handler();

    //是否有分享活动
    String shareAppurl = "";
    /**
     * sharePcurl and shareId come from the last hit of the share-activity response and are passed
     * to ShareCourseWebActivity.
     */
    String sharePcurl = "";
    String shareId = "";
    /**
     * Starts as an empty array and is replaced by the share-activity response. Its length decides
     * whether the bottom bar offers the share button; while it is still empty, every check treats
     * the course as having no share activity.
     */
    JSONArray isShareJsa = new JSONArray();

    /**
     * onCreate finds the views, adds the tab fragments and then starts the requests. The order
     * matters: the login state and intent id must be read before the requests, and the views must
     * exist before addClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the platform rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        final int NavigationBarColor = android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // The same constant is passed as both flag and mask, so only the fullscreen bit is changed
        // on the window.
        window.setFlags(NavigationBarColor, NavigationBarColor);
        setContentView(R.layout.ac_courselist_details);
        // Registration is paired with the unregister call in onDestroy; while registered, the
        // LoginEB and OutLoginEB handlers refresh the login fields.
        EventBus.getDefault().register(this);
        getUserId = UserManager.getInstents().getUserId();
        // courseListId must be read from the intent before requestCourseDetails and the template
        // builders below use it.
        getIntentMessage();
        // 友盟加载框
        dialog = new ProgressDialog(this);
        //判断网络是否是wifi
        // 初始化一个SharedPreferences对象
        SharedPreferences wifiSharedPreferences = getSharedPreferences("wifi", CourseListDetailsActivity.this.MODE_PRIVATE);
        // The preference key and file are both "wifi"; a missing value counts as true, so the
        // warning is on by default.
        isWifi = wifiSharedPreferences.getBoolean("wifi", true);
        myScrollView = findViewById(R.id.myScrollView);
        title_layout = (RelativeLayout) findViewById(R.id.title_layout);
        container = (RelativeLayout) findViewById(R.id.container);
        add_qq = (TextView) findViewById(R.id.add_qq);
        title_name = findViewById(R.id.title_name);
        txt_studynum = findViewById(R.id.txt_studynum);
        highPrice = findViewById(R.id.highPrice);
        lowPrice = findViewById(R.id.lowPrice);
        class_hours = findViewById(R.id.class_hours);
        course_pic = findViewById(R.id.course_pic);
        valid_date = findViewById(R.id.valid_date);
        course_name = findViewById(R.id.course_name);
        clickBack = findViewById(R.id.title_click_back);
        rl_banner_close = (RelativeLayout) findViewById(R.id.rl_banner_close);
        ima_banner = (ImageView) findViewById(R.id.ima_banner);
        rl_banner = (RelativeLayout) findViewById(R.id.rl_banner);
        add_collection = (RelativeLayout) findViewById(R.id.add_collection);
        rl_high_price = (RelativeLayout) findViewById(R.id.rl_high_price);
        openShopcar = findViewById(R.id.title_open_shopcar);
        title_share = (RelativeLayout) findViewById(R.id.title_share);
        temp_layout = (LinearLayout) findViewById(R.id.temp_layout);
        stick = (RelativeLayout) findViewById(R.id.stick);
        tv_stock = findViewById(R.id.tv_stock);
        live_lable = (TextView) findViewById(R.id.live_lable);
        level_view = findViewById(R.id.level_view);
        tv_player = (TextView) findViewById(R.id.tv_player);
        bottom_already_sign = (TextView) findViewById(R.id.bottom_already_sign);
        details_player_click = (RelativeLayout) findViewById(R.id.details_player_click);
        promotionLayout = (LinearLayout) findViewById(R.id.promotionLayout);
        promotionItem1 = (LinearLayout) findViewById(R.id.promotionItem1);
        promotionItem2 = (LinearLayout) findViewById(R.id.promotionItem2);
        promotionItem3 = (LinearLayout) findViewById(R.id.promotionItem3);
        tv_promotionNum1 = (TextView) findViewById(R.id.tv_promotionNum1);
        tv_promotionNum2 = (TextView) findViewById(R.id.tv_promotionNum2);
        tv_promotionNum3 = (TextView) findViewById(R.id.tv_promotionNum3);
        tv_promotionMoney1 = (TextView) findViewById(R.id.tv_promotionMoney1);
        tv_promotionMoney2 = (TextView) findViewById(R.id.tv_promotionMoney2);
        tv_promotionMoney3 = (TextView) findViewById(R.id.tv_promotionMoney3);
        tv_promotionEndTime1 = (TextView) findViewById(R.id.tv_promotionEndTime1);
        tv_promotionEndTim2 = (TextView) findViewById(R.id.tv_promotionEndTime2);
        tv_promotionEndTime3 = (TextView) findViewById(R.id.tv_promotionEndTime3);
        select_subject= (RelativeLayout) findViewById(R.id.select_subject);
        hot_match = (RelativeLayout) findViewById(R.id.hot_match);
        line_course = (RelativeLayout) findViewById(R.id.line_course);
        // The line-course row starts hidden.
        line_course.setVisibility(View.GONE);
        tv_living_time = (TextView) findViewById(R.id.tv_living_time);
        to_details = (LinearLayout) findViewById(R.id.to_details);
        to_menu = (LinearLayout) findViewById(R.id.to_menu);
        to_teacher = (LinearLayout) findViewById(R.id.to_teacher);
        to_comment = (LinearLayout) findViewById(R.id.to_comment);
        details_view = (LinearLayout) findViewById(R.id.details_view);
        details_advisory = (LinearLayout) findViewById(R.id.details_advisory);
        rl_high_price = (RelativeLayout) findViewById(R.id.rl_high_price);
        details_share = (LinearLayout) findViewById(R.id.details_share);
        details_download = (LinearLayout) findViewById(R.id.details_download);
        addvalue_services = (RelativeLayout) findViewById(R.id.addvalue_services);
        to_details_text = (TextView) findViewById(R.id.to_details_text);
        menu_text = (TextView) findViewById(R.id.menu_text);
        to_teacher_text = (TextView) findViewById(R.id.to_teacher_text);
        to_comment_text = (TextView) findViewById(R.id.to_comment_text);
        bottom_add_shopcar = (TextView) findViewById(R.id.bottom_add_shopcar);
        bottom_immediately_signup = (TextView) findViewById(R.id.bottom_immediately_signup);
        bottom_isstock = (TextView) findViewById(R.id.bottom_isstock);
        bottom_isShare = (TextView) findViewById(R.id.bottom_isShare);
        bottom_no_buy = (TextView) findViewById(R.id.bottom_no_buy);
        details_line = (ImageView) findViewById(R.id.details_line);
        menu_line = (ImageView) findViewById(R.id.menu_line);
        teacher_line = (ImageView) findViewById(R.id.teacher_line);
        comment_line = (ImageView) findViewById(R.id.comment_line);
        tabDetailsFragment = new CourseDetailsTabDetailsFragment();
        tabTeacherFragment = new CourseDetailsTabTeacherFragment();
        tabMenuFragment = new CourseDetailsTabMenuFragment();
        tabCommentFragment = new CourseDetailsTabCommentFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, tabDetailsFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, tabTeacherFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, tabMenuFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, tabCommentFragment).commit();
        // The fragments are added in four separate transactions and then shown or hidden in one
        // more. This leaves the details tab visible and matches currentViewTab "0" set next.
        getSupportFragmentManager().beginTransaction().show(tabDetailsFragment).hide(tabTeacherFragment).hide(tabMenuFragment).hide(tabCommentFragment).commit();
        //初始化选项卡
        currentViewTab = "0";
        // Login state is read here once, and later only through the EventBus handlers. Every click
        // that needs a login reads the isLogin field and not UserManager directly.
        isLogin();
        requestCourseDetails(courseListId);
        // subjectServiceJson reads type_coursematch_datatype at the moment it is called, so the
        // field is set right before each call. The popups later overwrite it the same way before
        // building their bodies.
        type_coursematch_datatype = "coursefree";
        getSelectCoursePop(subjectServiceJson());  // 选课
        type_coursematch_datatype = "courseadded";
        getAddServicePop(subjectServiceJson()); // 增值服务
        // hotMatchJson does not read type_coursematch_datatype, so this assignment only leaves the
        // field as "collocation" after onCreate.
        type_coursematch_datatype = "collocation";
        getHotMatchPop(hotMatchJson()); // 热门搭配

        addClick();
    }

    /**
     * 课程组合的选择的课程名字
     */
    public void selectSubjectBean(SelectSubjectNameBean selectBean) {
        // Stores the chosen subject so the select-subject popup's confirm button can open its
        // detail page. A later call replaces the earlier choice.
        selectCourseId = selectBean.getId();
        selectCourseName = selectBean.getValue();
        Log.e(">>选中课程的ID", selectCourseId);
        Log.e(">>选中课程的名字", selectCourseName);
    }

    /**
     * 增值服务的选择的课程名字
     */
    public void selectAddServiceBean(AddServiceBean selectBean) {
        // Stores the chosen value-added service, read by the value-added popup's confirm button.
        addServiceId = selectBean.getId();
        addServiceName = selectBean.getValue();
        Log.e(">>选中增值服务的ID", addServiceId);
        Log.e(">>选中增值服务的名字", addServiceName);
    }

    /**
     * 线下课的选择的课程名字
     */
    public void selectBean(LineCourseNameBean selectBean) {
        // Stores the chosen offline course id and name in lineId and lineName.
        lineId = selectBean.getId();
        lineName = selectBean.getValue();
        Log.e(">>选中线下课的ID", lineId);
        Log.e(">>选中线下课的名字", lineName);
    }

    // 线下课对应
    public void selectLineCourseListBean(){
        // Reads the offline-course selection from the SelectLineCourseBean singleton and sends one
        // price request whose first entry is the current course. With no selection only the
        // current course is priced; the result goes to the line-course popup's price views through
        // calculatedPrices.
        ArrayList<LineCourseChildNameBean> arr = SelectLineCourseBean.getInstents().getArrayList();
        JSONArray lineCourseIdJsa0 = new JSONArray();
        JSONArray lineCourseIdJsa = new JSONArray();
        try {
            JSONObject lineCourseIdObj0 = new JSONObject();
            lineCourseIdObj0.put("courseId",currentCourseId);
            // With an empty selection the request body is just [{"courseId": currentCourseId}].
            if (arr.size() == 0){
                lineCourseIdJsa0.put(0,lineCourseIdObj0);
                Log.e("---选中线下课的课程JSA",""+lineCourseIdJsa0);
                calculatedPrices(lineCourseIdJsa0);
            }else {
                // Each pass also copies the selected item's fields into the line2* fields, which
                // end up holding the values of the last item.
                for (int i = 0;i<arr.size();i++){
                    line2CourseId = arr.get(i).getCourseId();    // 课程id
                    line2CourseName = arr.get(i).getCourseName();    // 课程Name
                    line2Protocol = arr.get(i).getProtocol();   // 协议
                    line2LowPrice = arr.get(i).getLowPrice();    // 现价
                    line2HighPrice = arr.get(i).getHighPrice();  // 原价
                    line2MainPicture = arr.get(i).getMainPicture();  //手机图
                    line2Withbook = arr.get(i).getWithbook();    // 教材
                    line2Id = arr.get(i).getId();
                    line2Pictures = arr.get(i).getPictures();     // 电脑图
                    line2DelAt = arr.get(i).getDelAt();      // 时间

                    Log.e("---选中线下课的课程id",""+line2CourseId);
                    try {
                        JSONObject lineCourseIdObj = new JSONObject();
                        lineCourseIdObj.put("courseId",line2CourseId);
                        // Re-putting the current course at index 0 keeps it first while the array
                        // grows by one selected course per pass. One price request is sent after
                        // the loop: selections A and B send [current, A, B].
                        lineCourseIdJsa.put(0,lineCourseIdObj0);
                        lineCourseIdJsa.put(lineCourseIdObj);
                        Log.e("---选中线下课的课程JSA",""+lineCourseIdJsa);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                calculatedPrices(lineCourseIdJsa);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //===============================课程详情

    /**
     * 获取上一页传递过来的数据
     */
    private void getIntentMessage() {
        // courseListId comes from the "courseListId" extra and classType from the "courseType"
        // extra. classType is only used later, when onActivityResult forwards it to MainActivity.
        Intent intent = getIntent();
        courseListId = intent.getStringExtra("courseListId");  // 获取详情页的课程id
        Log.e("详情的课程id", courseListId);
        classType = intent.getStringExtra("courseType");
    }

    // 课程详情
    private void requestCourseDetails(final String courseId) {
        // The loading dialog is closed in both callbacks, before any parsing, so a failure during
        // parsing leaves no dialog on screen.
        HttpUtils.showProgressDialog(this, "数据加载中...");
        // The course id is appended directly to COURSE_DETAILS to form the GET URL.
        OkHttpClientManager.getAsyn(HTTPInterface.COURSE_DETAILS + courseId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                HttpUtils.exitProgressDialog(CourseListDetailsActivity.this);
                Log.e("=============>>>>>", "onError");
            }
            @Override
            public void onResponse(String result) {
                HttpUtils.exitProgressDialog(CourseListDetailsActivity.this);
                Log.e("=== 【课程详情】 >>", result);
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    // The value is discarded, but getString throws when "_id" is missing, which
                    // sends the whole response to the silent catch at the end.
                    jsonObject.getString("_id");    // 课程id
                    boolean found = jsonObject.getBoolean("found");
                    Log.e("found===========", found+"");
                    // finish() does not return from this method; execution continues into the
                    // _source lookup below.
                    if (found == false){
                        Toast.makeText(activity,"该课程已经下线或到期",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    JSONObject jb_source = jsonObject.getJSONObject("_source");
                    // currentCourseId must be set before isShareCourse runs, because
                    // isShareCouresJson formats it into the request body.
                    currentCourseId = jb_source.getString("type_product_id");    // 课程id
                    // =====================================判断是否有分享活动
                    isShareCourse(isShareCouresJson());
                    currentTitle = jb_source.getString("type_product_title");        // 标题
                    currentPictures = jb_source.getString("type_product_mainPicture");// 手机照片
                    currentPcPictures = jb_source.getString("type_product_pictures");// PC照片
                    String classhour = jb_source.getString("type_product_classhour"); // 课时
                    // 课程
                    currentHighprice = jb_source.getString("type_product_highPrice");   // 课程原价
                    currentLowprice = jb_source.getString("type_product_lowPrice");     // 课程现价
                    // 试听课程
                    currentVideoIds = jb_source.getString("type_product_videoIds");// 视频id
                    currentStock = jb_source.getString("type_product_stock"); //是否有库存
                    // 课程的状态
                    status = jb_source.getString("type_product_status");
                    // type_product_ifone is stored as isAvailable; judgeOpenCourse treats "0" as
                    // not purchasable and "1" as purchasable.
                    isAvailable = jb_source.getString("type_product_ifone");
                    //判断课程是收费还是免费的
                    if (currentLowprice.equals("0") || currentLowprice.equals("0.0") ||currentLowprice.equals("0.00")) {                                         // 判断是收费还是免费的
                        currentLowprice = "0.00";
                        lowPrice.setText("免费");                                       // 不加￥
                        bottom_immediately_signup.setText("立即领取");
                    } else {
                        // Example: "199.5" parses to 199.5 and DecimalFormat("0.00") shows it as
                        // "¥199.50". The field itself keeps "199.5", which the order list, cart
                        // and hot-match head row then carry unformatted.
                        Double dlLowprice = Double.parseDouble(currentLowprice);
                        DecimalFormat dfLowprice = new DecimalFormat("0.00");
                        String strLowprice = dfLowprice.format(dlLowprice);
                        lowPrice.setText("¥" + strLowprice);                                    // 加￥
                    }
                    //判断gone还是show
                    // 判断课程是否有原价
                    if (TextUtils.isEmpty(currentHighprice)|| currentHighprice.equals("0") || currentHighprice.equals("0.0") ||currentHighprice.equals("0.00")) {
                        highPrice.setVisibility(View.GONE);
                        rl_high_price.setVisibility(View.GONE);
                    } else {
                        highPrice.setVisibility(View.VISIBLE);// 原价不为空显示
                        rl_high_price.setVisibility(View.VISIBLE);
                        Double dlHighprice = Double.parseDouble(currentHighprice);
                        DecimalFormat dfHighprice = new DecimalFormat("0.00");
                        String strHighprice = dfHighprice.format(dlHighprice);
                        highPrice.setText("¥" + strHighprice);             // 原价
                    }
                    /**
                     *  初始化友盟分享内容
                     */
                    web = new UMWeb(shareCourseUrl+currentCourseId);
                    web.setTitle(currentTitle);
                    web.setThumb(new UMImage(activity,currentPictures));
                    web.setDescription("示例在线考研");
                    //判断是否有试听
                    listenVideoJsa = new JSONArray(currentVideoIds);
                    Log.e("============","===详情页返回的试听"+listenVideoJsa);
                    if (listenVideoJsa.length() > 0){
                        details_player_click.setVisibility(View.VISIBLE);
                        tv_player.setText("免费试听");
                    }else {
                        details_player_click.setVisibility(View.GONE);
                    }
                    title_name.setText(currentTitle);
                    course_name.setText(currentTitle);
                    class_hours.setText("课时：" + classhour);
                    Picasso.with(CourseListDetailsActivity.this).load(currentPictures).into(course_pic);
                    Log.e("详情页图片", currentPictures);
                    // 时间戳
                    timestamp = jb_source.getString("type_product_delAt");           // 时间戳
                    // 协议  教材
                    currentProtocol = jb_source.getString("type_product_protocol");
                    currentWithbook = jb_source.getString("type_product_withbook");   // 所需教材
                    // 详情
                    String description = jb_source.getString("type_product_description");
                    //老师
                    String teacherInfo = jb_source.getString("type_product_teacherId");
                    // 课程类型
                    currentClassType = jb_source.getString("type_product_classType");
                    // 学生人数
                    String salesVolume;
                    // When type_product_salesVolume is missing the count falls back to "0", so the
                    // study-count text is always set either way.
                    try {
                        // 字符串的样式
                        salesVolume = jb_source.getString("type_product_salesVolume");
                        txt_studynum.setText("已有"+salesVolume+"人学习");
                    }catch (Exception e){
                        salesVolume = "0";
                        txt_studynum.setText("已有"+salesVolume+"人学习");
                    }
                    // 格式化有效期
                    formatTime(timestamp);
                    //获取组合优惠活动---------------------------
                    String currentTime = String.valueOf(System.currentTimeMillis());
                    activityPromotion(activityPromotionParams(currentCourseId,currentTime));
                    //赋值
                    title_name.setText(currentTitle);
                    course_name.setText(currentTitle);
                    txt_studynum.setText("已有"+salesVolume+"人学习");
                    class_hours.setText("课时：" + classhour);
                    Picasso.with(CourseListDetailsActivity.this).load(currentPictures).into(course_pic);
                    Log.e("详情页图片", currentPictures);
                    // 显示详情
                    tabDetailsFragment.setValue(description);
                    tabTeacherFragment.setValue(teacherInfo);
                    tabMenuFragment.setValue(currentCourseId);
                    /**
                     * 获取目录信息
                     */
                    getCatalog(catalogJson(currentCourseId));
                    // 传给评论页面 课程id 和标题
                    tabCommentFragment.setValueCourseID(currentCourseId, currentTitle);

                    Log.e("---详情的内容--", description);
                    Log.e("---当前的课程id--", currentCourseId);
                    new Handler();
                    // judgeOpenCourse runs 500 ms later with the intent id. It reads isShareJsa,
                    // which the share request above fills asynchronously. If that response has not
                    // arrived by then, isShareJsa is still the empty initial array and the
                    // no-share branches are taken.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            judgeOpenCourse(getUserId,courseId);
                        }
                    },500);
                    // 刷新banner
                    getBannerData(bannerJson());
                    // 设置直播开播的内容-----------------------------------------------
                    if ("2".equals(currentClassType)) {
                        Log.e("-------------------", "111111111111");
                        details_player_click.setVisibility(View.GONE);
                        live_lable.setVisibility(View.VISIBLE);
                        Log.e("-------------------", "222222222222222");
                        Log.e("-------------------", "333333333333333");
                        String downAt = jb_source.getString("type_product_downAt");// 结束时间
                        String upAt = jb_source.getString("type_product_upAt"); // 开始时间
                        Log.e("-------------------", "44444444444444444");
                        Long l_downAt = Long.parseLong(downAt);// 结束时间
                        Long l_upAt = Long.parseLong(upAt); // 开始时间
                        long l_currentTime = new Date().getTime();// 当前时间
                        Log.e("-------------------", "5555555555555555555555");
                        // Example with now = 1000: upAt 2000 shows not started; upAt 500 and
                        // downAt 3000 shows live; upAt 500 and downAt 800 shows ended. When upAt
                        // equals now exactly, neither comparison matches and the else branch runs.
                        if (l_upAt > l_currentTime) {//开始时间>当前时间, 显示未开始
                            live_lable.setText("未开始");
                            // 白色字体
                            live_lable.setTextColor(Color.parseColor("#ffffff"));
                            Log.e("-------------------", "未开始未开始未开始");
                        } else if (l_upAt < l_currentTime && l_downAt > l_currentTime) { // 开始时间<当前时间<结束时间, 显示直播中
                            live_lable.setText("直播中");
                            live_lable.setTextColor(Color.parseColor("#ffffff"));
                            Log.e("-------------------", "直播中直播中直播中");
                        } else {
                            live_lable.setText("已结束");
                            live_lable.setTextColor(Color.parseColor("#ffffff"));
                            Log.e("-------------------", "已结束已结束已结束");
                        }
                        // The start time is formatted in the device time zone; the start-time text
                        // is set inside the try block.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 24小时制
                        Long time = new Long(upAt);
                        upAt = format.format(time);
                        try {
                            Date date = format.parse(upAt);
                            tv_living_time.setText("开播时间：" + upAt);
                            tv_living_time.setVisibility(View.VISIBLE);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // 立即报名传给确认订单的课程列表
                    orderCourseList = new ArrayList<>();                // 课程
                    JSONArray detailsJsa = new JSONArray();
                    JSONObject sourceJob = new JSONObject();
                    JSONObject itemsJob = new JSONObject();
                    sourceJob.put("_source", itemsJob);
                    itemsJob.put("f_productId", currentCourseId);
                    itemsJob.put("f_price", currentLowprice);
                    itemsJob.put("f_mpic", currentPictures);
                    itemsJob.put("f_userId", getUserId);
                    itemsJob.put("f_delAt", timestamp);
                    itemsJob.put("f_businessId", "1001");
                    itemsJob.put("f_pcpic", currentPcPictures);
                    itemsJob.put("f_teamTime", timestamp);
                    itemsJob.put("f_highPrice", currentHighprice);
                    itemsJob.put("f_productName", currentTitle);
                    itemsJob.put("f_agreement", currentProtocol);
                    itemsJob.put("f_material", currentWithbook);
                    itemsJob.put("f_classType", currentClassType);
                    itemsJob.put("productName", currentTitle);
                    itemsJob.put("productId", currentCourseId);
                    itemsJob.put("userId", getUserId);
                    itemsJob.put("businessId", "1001");
                    itemsJob.put("mpic", currentPictures);
                    itemsJob.put("pcpic", currentPcPictures);
                    itemsJob.put("price", currentLowprice);
                    itemsJob.put("material", currentWithbook);
                    itemsJob.put("agreement", currentProtocol);
                    itemsJob.put("delAt", timestamp);     // 时间
                    itemsJob.put("highPrice", currentHighprice);
                    itemsJob.put("classType", currentClassType);
                    detailsJsa.put(sourceJob);
                    Log.e("=====详情打印我看看", detailsJsa.toString());
                    // JsonHelper.toList converts the one-element array into the list stored in
                    // orderCourseList; until this line runs the field is null.
                    orderCourseList = JsonHelper.toList(detailsJsa);// 被点击课程
                    Log.d("JsonArray*to**list", orderCourseList.toString());
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 是否有分享活动
     */
    private void isShareCourse(String parms) {
        // POSTs the share-activity query built by isShareCouresJson. The response replaces
        // isShareJsa and sets sharePcurl and shareId, which judgeOpenCourse and the share button
        // use.
        try {
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.DETAILS_COURSE_SHARE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【查看是否有分享活动】 >>", result);
                    try {
                        JSONObject hitsOJ = new JSONObject(result);
                        JSONObject hitsJB = hitsOJ.getJSONObject("hits");
                        // isShareJsa is replaced even when the response has no hits, so its length
                        // always reflects the latest successful response.
                        isShareJsa = hitsJB.getJSONArray("hits");
                        Log.e("===== 分享活动Jsa >", isShareJsa+"");
                        if (isShareJsa.length() > 0){
                            // 有分享活动
                            for (int i = 0;i < isShareJsa.length();i++){
                                JSONObject jo = (JSONObject) isShareJsa.get(i);
                                sharePcurl = jo.getJSONObject("_source").getString("type_share_pcurl");
                                shareId = jo.getJSONObject("_source").getString("type_share_id");

                                Log.e("分享活动shareAppurl", shareAppurl);
                                Log.e("分享活动sharePcurl", sharePcurl);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }, jo);
            Log.e("== 【查询视频和电子讲义】param>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 组合优惠活动
     * @param currentTime
     * @return
     */
    private String activityPromotionParams(String couseId,String currentTime) {
        // Fills APIParms.activity_Promotion with the course id and the time twice. The result is
        // parsed and re-serialized as a check; on a JSON error the method returns an empty string.
        Log.e("课程组合活动time----",currentTime);
        String parms = String.format(APIParms.activity_Promotion,couseId,currentTime,currentTime);
        String paramsString = "";    // 普通的
        // json body
        try {
            JSONObject jo = new JSONObject(parms);
            Log.e("课程组合活动JsonParams", jo.toString());
            paramsString = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsString;
    }

    /**
     * 课程组合活动信息
     *
     * @param parms
     */
    private void activityPromotion(String parms) {
        try {
            // An empty parms string makes this constructor throw, so when activityPromotionParams
            // has failed no request is sent and only the stack trace is printed.
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.COURSE_PROMOTION, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【课程组合活动】 >>", result);
                    try {
                        JSONObject jb = new JSONObject(result);
                        // 返回的数组内容
                        JSONObject hitsOJ = jb.getJSONObject("hits");
                        JSONArray promotionJsa = hitsOJ.getJSONArray("hits");
                        Log.e("===== 课程组合活动数组 >", promotionJsa + "");
                        // At most three hits are shown. The switch has no default case, so hits at
                        // index 3 or above are read from the array but not displayed.
                        if (promotionJsa != null){
                            // 可以取三个值
                            for (int i = 0;i < promotionJsa.length();i++){
                                JSONObject jo = (JSONObject) promotionJsa.get(i);
                                switch (i){
                                    case 0:
                                        promotion_number = jo.getJSONObject("_source").getString("type_promotion_number");
                                        promotion_money = jo.getJSONObject("_source").getString("type_promotion_money");
                                        promotion_state = jo.getJSONObject("_source").getString("type_promotion_state");
                                        promotion_endTime = jo.getJSONObject("_source").getString("type_promotion_endTime");
                                        promotionItem1.setVisibility(View.VISIBLE);
                                        tv_promotionNum1.setText(promotion_number);
                                        tv_promotionMoney1.setText(promotion_money);
                                        // type_promotion_endTime is a millisecond string shown as
                                        // yyyy-MM-dd; a non-numeric value throws
                                        // NumberFormatException, which the outer catch swallows,
                                        // stopping the remaining rows.
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                        Long time = new Long(promotion_endTime);
                                        String endTime1 = format.format(time);
                                        try {
                                            Date date = format.parse(endTime1);
                                            Log.e("---->>详情页时间戳==>",endTime1);
                                            tv_promotionEndTime1.setText(endTime1);
                                        } catch (ParseException e1) {
                                            e1.printStackTrace();
                                        }
                                        break;
                                    case 1:
                                        promotion_number = jo.getJSONObject("_source").getString("type_promotion_number");
                                        promotion_money = jo.getJSONObject("_source").getString("type_promotion_money");
                                        promotion_state = jo.getJSONObject("_source").getString("type_promotion_state");
                                        promotion_endTime = jo.getJSONObject("_source").getString("type_promotion_endTime");
                                        promotionItem2.setVisibility(View.VISIBLE);
                                        tv_promotionNum2.setText(promotion_number);
                                        tv_promotionMoney2.setText(promotion_money);
                                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
                                        Long time1 = new Long(promotion_endTime);
                                        String endTime2 = format1.format(time1);
                                        try {
                                            Date date = format1.parse(endTime2);
                                            tv_promotionEndTim2.setText(endTime2);
                                        } catch (ParseException e1) {
                                            e1.printStackTrace();
                                        }
                                        break;
                                    case 2:
                                        promotion_number = jo.getJSONObject("_source").getString("type_promotion_number");
                                        promotion_money = jo.getJSONObject("_source").getString("type_promotion_money");
                                        promotion_state = jo.getJSONObject("_source").getString("type_promotion_state");
                                        promotion_endTime = jo.getJSONObject("_source").getString("type_promotion_endTime");
                                        promotionItem3.setVisibility(View.VISIBLE);
                                        tv_promotionNum3.setText(promotion_number);
                                        tv_promotionMoney3.setText(promotion_money);
                                        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                                        Long time2 = new Long(promotion_endTime);
                                        String endTime3 = format2.format(time2);
                                        try {
                                            Date date = format2.parse(endTime3);
                                            tv_promotionEndTime3.setText(endTime3);
                                        } catch (ParseException e1) {
                                            e1.printStackTrace();
                                        }
                                        break;
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, jo);
            Log.e("== 【查询视频和电子讲义】param>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // -===============获取打开课程的数据

    /**
     * 判断是否开课
     * @param userId
     * @param courseId
     */
    private void judgeOpenCourse(String userId,String courseId) {
        // The lookup key is userId + "_" + courseId, appended to judge_open_course. With no user
        // the id part is whatever UserManager returned.
        String parms = HTTPInterface.judge_open_course + userId+"_"+courseId;
        OkHttpClientManager.getAsyn(parms, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【判断是否开课】 >>", result);
                try {
                    JSONObject jo = new JSONObject(result);
                    boolean trueAndfalse = jo.getBoolean("found");
                    // openCourse becomes "true" or "false" here and stays "" until this response
                    // arrives. The download, lecture and already-signed paths compare against
                    // "true", so before the response they treat the course as not purchased.
                    openCourse = String.valueOf(trueAndfalse);
                    Log.e("--->判断是否开课openCourse",openCourse);
                    if (openCourse.equals("true")){
                        // 开课
                        Log.e("--->openCourse","true");
                        // addQQGroups runs asynchronously, so the qqJsa checks below still see the
                        // previous array, which is empty on the first call. addQQGroups' own
                        // callback shows add_qq later when there is no share activity.
                        addQQGroups(addQQGroupsParams());
                        /**
                         * 已购买 bottom_immediately_signup  bottom_add_shopcar  bottom_already_sign
                         * isShareJsa分享
                         * qqJsa qq加群
                         */
                        Log.e("isShareJsa.length()",isShareJsa.length()+"");
                        Log.e("qqJsa.length()",qqJsa.length()+"");
                        // For a purchased course the already-signed button is shown every time.
                        // The share button is shown only when isShareJsa has entries, and the QQ
                        // button only when there is no share activity and qqJsa has entries.
                        if (isShareJsa.length() > 0){
                            if (qqJsa.length()>0){
                                bottom_already_sign.setVisibility(View.VISIBLE);
                                bottom_isShare.setVisibility(View.VISIBLE);
                                add_qq.setVisibility(View.GONE);
                            }else {
                                // 没有qq群
                                bottom_already_sign.setVisibility(View.VISIBLE);
                                bottom_isShare.setVisibility(View.VISIBLE);
                                add_qq.setVisibility(View.GONE);
                            }
                        }else {
                            // 不能分享
                            if (qqJsa.length()>0){
                                bottom_already_sign.setVisibility(View.VISIBLE);
                                bottom_isShare.setVisibility(View.GONE);
                                add_qq.setVisibility(View.VISIBLE);
                            }else {
                                bottom_already_sign.setVisibility(View.VISIBLE);
                                bottom_isShare.setVisibility(View.GONE);
                                add_qq.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        Log.e("--->openCourse","false");
                        //没有开课 判断库存和是否可以购买
                        Log.e("--->是否有库存",currentStock);
                        // With stock "0" the cart button turns grey and reads out of stock, the
                        // sign-up button is hidden and the out-of-stock bar shows. isAvailable is
                        // not consulted.
                        if ("0".equals(currentStock)) {
                            tv_stock.setVisibility(View.VISIBLE);
                            tv_stock.setText("暂无库存");
                            bottom_add_shopcar.setText("暂无库存");
                            bottom_add_shopcar.setBackgroundColor(Color.parseColor("#999999"));
                            bottom_immediately_signup.setVisibility(View.GONE);
                            bottom_isstock.setVisibility(View.VISIBLE);
                        } else {
                            // 判断是否可以购买
                            bottom_isstock.setVisibility(View.GONE);
                            tv_stock.setVisibility(View.GONE);
                            bottom_add_shopcar.setText("加入购物车");
                            bottom_immediately_signup.setVisibility(View.VISIBLE);
                            bottom_add_shopcar.setBackgroundColor(Color.parseColor("#ff8400"));
                            Log.e("--->是否可购",isAvailable);
                            // With isAvailable "0" only the share button (if a share activity
                            // exists) or the not-purchasable label is shown. With "1" sign-up is
                            // shown together with share or cart. Any other value keeps the
                            // in-stock defaults set just above.
                            if (isAvailable.equals("0")){
                                // 不可购买
                                if (isShareJsa.length()>0){
                                    bottom_immediately_signup.setVisibility(View.GONE);
                                    bottom_add_shopcar.setVisibility(View.GONE);
                                    bottom_isShare.setVisibility(View.VISIBLE);
                                    bottom_no_buy.setVisibility(View.GONE);
                                }else {
                                    //所有按钮全部都不显示,显示: 不可购买
                                    bottom_immediately_signup.setVisibility(View.GONE);
                                    bottom_add_shopcar.setVisibility(View.GONE);
                                    bottom_isShare.setVisibility(View.GONE);
                                    bottom_no_buy.setVisibility(View.VISIBLE);
                                }
                            }else if (isAvailable.equals("1")){
                                //判断是否有分享活动,如果有,显示: 分享的按钮,报名的按钮,如果没有显示: 购物车的按钮,报名的按钮
                                if (isShareJsa.length() > 0){
                                    // 有分享活动
                                    bottom_immediately_signup.setVisibility(View.VISIBLE);
                                    bottom_add_shopcar.setVisibility(View.GONE);
                                    bottom_isShare.setVisibility(View.VISIBLE);
                                    bottom_no_buy.setVisibility(View.GONE);
                                }else {
                                    // 没有分享
                                    bottom_immediately_signup.setVisibility(View.VISIBLE);
                                    bottom_add_shopcar.setVisibility(View.VISIBLE);
                                    bottom_isShare.setVisibility(View.GONE);
                                    bottom_no_buy.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    // 传值
                    tabCommentFragment.setValue(openCourse);
                    tabMenuFragment.setOpenCourse(openCourse);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * qq加群参数
     *
     * @return
     */
    private String addQQGroupsParams() {
        // Uses courseListId from the intent, not currentCourseId from the response, as the
        // template argument.
        String parms = String.format(APIParms.add_qq_info,courseListId);
        String paramsString = "";    // 普通的
        // json body
        try {
            JSONObject jo = new JSONObject(parms);
            paramsString = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsString;
    }

    /**
     * qq加群
     *
     * @param parms
     */
    JSONArray qqJsa = new JSONArray();
    /**
     * Set from type_product_ifone in the detail response; it stays null until that response has
     * been parsed.
     */
    private String isAvailable;
    /**
     * POSTs the QQ group query built by addQQGroupsParams. It stores the hits in qqJsa and the
     * last hit's join URL in qqUrl, which the add_qq click opens.
     */
    private void addQQGroups(String parms) {
        try {
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.COURSE_QQ_GROUP, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }
                @Override
                public void onResponse(String result) {
                    Log.e("=== 【qq加群】 result>>", result);
                    try {
                        JSONObject jb = new JSONObject(result);
                        // 返回的数组内容
                        JSONObject hitsOJ = jb.getJSONObject("hits");
                        // qqJsa is replaced by this response; judgeOpenCourse reads it only on its
                        // next run.
                        qqJsa = hitsOJ.getJSONArray("hits");
                        Log.e("===== qq加群>>>", qqJsa + "");
                        if (qqJsa.length() > 0){
                            for (int i = 0;i < qqJsa.length();i++){
                                JSONObject jo = (JSONObject) qqJsa.get(i);
                                // Each hit overwrites qqUrl, so the join button opens the last
                                // group's URL. The name and id read next are not stored.
                                qqUrl = jo.getJSONObject("_source").getString("type_groups_url");//加群的链接
                                String groups_name = jo.getJSONObject("_source").getString("type_groups_courseName");//群名字
                                String groups_id = jo.getJSONObject("_source").getString("type_groups_groupId");//群号
                            }
                            // The QQ button is shown only when no share activity is known, which
                            // matches the rule in judgeOpenCourse's purchased branch.
                            if (isShareJsa.length() == 0){
                                add_qq.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, jo);
            Log.e("== 【查询视频和电子讲义】param>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the millisecond timestamp string to yyyy-MM-dd, stores it in dataTime and shows it
     * as the validity date.
     */
    private void formatTime(String timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // A non-numeric or empty timestamp throws NumberFormatException here; the exception is not
        // caught locally and ends the detail response handler in its silent catch.
        Long time = new Long(timestamp);
        dataTime = format.format(time);
        try {
            Date date = format.parse(dataTime);
            Log.e("---->>详情页时间戳==>",dataTime);
            valid_date.setText("有效期："+dataTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件
     */
    private void addClick() {
        // The scroll listener and every click target are registered here; onClick dispatches on
        // the view id, so a view added here needs a matching case there.
        myScrollView.setOnScrollListener(this);
        clickBack.setOnClickListener(this);
        openShopcar.setOnClickListener(this);
        title_share.setOnClickListener(this);
        add_collection.setOnClickListener(this);
        select_subject.setOnClickListener(this);
        to_details.setOnClickListener(this);
        to_menu.setOnClickListener(this);
        to_teacher.setOnClickListener(this);
        to_comment.setOnClickListener(this);
        addvalue_services.setOnClickListener(this);
        hot_match.setOnClickListener(this);
        line_course.setOnClickListener(this);
        details_share.setOnClickListener(this);
        details_download.setOnClickListener(this);
        bottom_add_shopcar.setOnClickListener(this);
        details_advisory.setOnClickListener(this);
        bottom_immediately_signup.setOnClickListener(this);
        bottom_already_sign.setOnClickListener(this);
        details_player_click.setOnClickListener(this);
        add_qq.setOnClickListener(this);
        rl_banner_close.setOnClickListener(this);
        ima_banner.setOnClickListener(this);
        bottom_isShare.setOnClickListener(this);
    }

    /**
     * Pins the tab bar once the page has scrolled past level_view and returns it when scrolling
     * back. The title bar switches between transparent with round buttons and solid green at the
     * same point.
     */
    @Override
    public void onScroll(int scrollY) {
        // Example: if level_view's bottom is at 600 px, scrollY 650 pins the bar and scrollY 580
        // returns it to container.
        layoutTop = level_view.getBottom();// 获得level_view底部的高度
        //滑动超过该位置后，将选项卡布局取出，放入固定不动的stick布局，使它不会被移动
        if (scrollY >= layoutTop) { //滑动距离>此时level_view的底部高度
            //解决重复出现(父布局中只能有一个)
            if (temp_layout.getParent() != stick) {
                container.removeView(temp_layout);
                stick.addView(temp_layout);
                stick.setVisibility(View.VISIBLE);
                stick.setBackgroundResource(R.color.white);
                title_layout.setBackgroundResource(R.color.public_green);
                clickBack.setBackgroundResource(R.color.transparenc);
                openShopcar.setBackgroundResource(R.color.transparenc);
                title_share.setBackgroundResource(R.color.transparenc);
                add_collection.setBackgroundResource(R.color.transparenc);
                title_name.setVisibility(View.VISIBLE);
                Log.e("滑到顶部", " ");
            }
        } else {
            if (temp_layout.getParent() != container) {
                Log.e("没滑到顶部", " ");
                stick.removeView(temp_layout);
                title_name.setVisibility(View.GONE);
                container.addView(temp_layout);
                title_layout.setBackgroundResource(R.color.transparent);
                clickBack.setBackgroundResource(R.drawable.bg_circle);
                openShopcar.setBackgroundResource(R.drawable.bg_circle);
                title_share.setBackgroundResource(R.drawable.bg_circle);
                add_collection.setBackgroundResource(R.drawable.bg_circle);
                stick.setBackgroundResource(R.color.public_green);
                stick.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Label inside the trial entry, set to the free-trial text when trial videos exist.
     */
    TextView tv_player;


    /**
     * Handles every click registered in addClick. Most actions check the isLogin field first and
     * open LoginActivity when it is false.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_click_back:
                finish();
                break;
            case R.id.details_player_click:
                // 点击试听
                wifi = NetWorkUtils.isWIFI(this);
                if (isWifi == true) {
                    if (wifi == false) {
                        ToastUtils.showMsg(this, "建议在wifi环境下观看或下载");
                    }
                }
                String userPhone0 = "";
                String content0 = "";
                // Nothing happens when there are no trial videos, although the entry is hidden in
                // that case anyway.
                if (listenVideoJsa.length() > 0) {
                    listenVideoList = new ArrayList<>();
                    for (int i = 0; i < listenVideoJsa.length(); i++) {
                        try {
                            JSONObject listenVideoJob = (JSONObject) listenVideoJsa.get(i);
                            String userPhone = listenVideoJob.getString("userPhone");// 播放方式
                            String title = listenVideoJob.getString("title");// 标题
                            String content = listenVideoJob.getString("content");// 视频id
                            Log.e("---->试听的userPhone=",userPhone);
                            Log.e("---->试听的title=",title);
                            Log.e("---->试听的content=",content);
                            // toList converts the whole array on each pass, so the result is the
                            // same after every iteration; a JSON error in any entry only skips
                            // that pass's logging.
                            listenVideoList = JsonHelper.toList(listenVideoJsa);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e("--->试听的listenVideoList=",listenVideoList+"");
                    try {
                        // Only the first trial entry decides the player and the starting video;
                        // the full list goes to the player as well.
                        JSONObject listenVideoJob = (JSONObject) listenVideoJsa.get(0);
                        content0 = listenVideoJob.getString("content");// 视频id
                        userPhone0 = listenVideoJob.getString("userPhone");// 播放方式
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A userPhone value of "1" uses startSpeedAty directly; any other value goes
                    // through the permission request in polvStartVideo. Both paths end in
                    // MediaPlayCCActivity.
                    if ("1".equals(userPhone0)) {
                        // ijk播放试听
                        startSpeedAty(content0, listenVideoList);
                    } else {
                        // polyv播放试听
                        polvStartVideo(content0, listenVideoList);
                    }
                }
                break;
            case R.id.ima_banner:
                clickBanner();
                break;
            case R.id.rl_banner_close:
                // 关闭banner
                rl_banner.setVisibility(View.GONE);
                break;
            case R.id.select_subject://点击pop选择科目
                showSelectSubjectPop();
                break;
            case R.id.addvalue_services://增值服务
                showAddValueServicesPop();
                break;
            case R.id.hot_match://热门搭配
                showHotMatchPop();
                break;
            case R.id.to_details://课程详情
                // Each tab click records its index in currentViewTab ("0" to "3"), resets all tabs
                // with setDownLoadLayout, highlights its own tab and shows its fragment. The
                // already-signed button relies on "1" meaning the menu tab.
                currentViewTab = "0";
                setDownLoadLayout();
                to_details_text.setTextColor(getResources().getColor(R.color.public_green));
                details_line.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().show(tabDetailsFragment).hide(tabTeacherFragment).hide(tabMenuFragment).hide(tabCommentFragment).commit();
                break;
            case R.id.to_menu://课程目录
                currentViewTab = "1";
                setDownLoadLayout();
                menu_text.setTextColor(getResources().getColor(R.color.public_green));
                menu_line.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().show(tabMenuFragment).hide(tabTeacherFragment).hide(tabDetailsFragment).hide(tabCommentFragment).commit();
                break;
            case R.id.to_teacher://讲师团队
                currentViewTab = "2";
                setDownLoadLayout();
                to_teacher_text.setTextColor(getResources().getColor(R.color.public_green));
                teacher_line.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().show(tabTeacherFragment).hide(tabMenuFragment).hide(tabDetailsFragment).hide(tabCommentFragment).commit();
                break;
            case R.id.to_comment://评论
                currentViewTab = "3";
                setDownLoadLayout();
                to_comment_text.setTextColor(getResources().getColor(R.color.public_green));
                comment_line.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().show(tabCommentFragment).hide(tabMenuFragment).hide(tabDetailsFragment).hide(tabTeacherFragment).commit();
                break;
            case R.id.details_download:
                // 点击下载
                wifi = NetWorkUtils.isWIFI(this);
                if (isWifi == true) {
                    if (wifi == false) {
                        ToastUtils.showMsg(this, "建议在wifi环境下观看或下载");
                    }
                }
                // 打开课程可以点击下载---------------------
                if (isLogin){
                    if ("true".equals(openCourse)){
                        Log.e("详情页下载判断是否开课-",openCourse);
                        if (videoJsa.length() > 0){
                            AllCatalogListBean instents = AllCatalogListBean.getInstents();
                            instents.setVideoJsa(videoJsa);// 设置视频
                            // 跳转页面
                            Intent downLoad_intent= new Intent(this, DetailsDownLoadCourseActivity.class);
                            downLoad_intent.putExtra("courseId",currentCourseId);// 传递当前课程的id
                            startActivity(downLoad_intent);
                        }else {
                            ToastUtils.showMsg(activity, "该课程暂无章节视频！");
                        }
                    }else {
                        Log.e("else详情页下载判断是否开课-",openCourse);
                        Toast.makeText(this, "请先购买", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Log.e("去登录--->>isLogin", isLogin + "");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            // This button opens the electronic lecture list through intentLecture, under the same
            // login and purchase checks as download.
            case R.id.details_share:
                if (isLogin){
                    if ("true".equals(openCourse)){
                        Log.e("详情页判断是否开课-",openCourse);
                        // 跳转电子讲义
                        intentLecture();
                    }else {
                        Log.e("else详情页下载判断是否开课-",openCourse);
                        Toast.makeText(this, "请先购买", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Log.e("去登录--->>isLogin", isLogin + "");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.details_advisory: {//打开客服
                // Opens the customer-service chat screen built by the KSIntentBuilder SDK.
                Intent intent = new KSIntentBuilder(activity).build();
                startActivity(intent);
                break;
            }
            case R.id.bottom_add_shopcar:
                // 加入购物车
                // 判断是否登录 bottom_add_shopcar
                if (isLogin == true) {
                    if ("0".equals(currentStock)){
                        ToastUtils.showMsg(activity,"暂无库存");
                    }else {
                        Log.e("--->>购物车isLogin", isLogin + "");
                        addShopCar();  // 加入购物车
                    }
                } else {
                    Log.e("去登录--->>isLogin", isLogin + "");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.bottom_immediately_signup://立即购买
                // 传递orderCourseList
                if (isLogin == true) {
                    if ("0".equals(currentStock)){
                        ToastUtils.showMsg(activity,"暂无库存");
                    }else {
                        if (currentLowprice.equals("0.00")){    // 免费课程 免费领取
                            toCreatPay();
                        }else {
                            Intent intent = new Intent();
                            intent.setClass(this, ConfirmOrderActivity.class);
                            intent.putExtra("orderCourseList", (Serializable) orderCourseList);
                            Log.d("orderCourseList", orderCourseList + "");
                            startActivity(intent);// 课程列表详情跳转确认订单
                        }
                    }
                } else {
                    Log.e("去登录--->>isLogin", isLogin + "");
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.add_qq:
                //通过一个链接协议添加群
                Uri uri = Uri.parse(qqUrl);
                Intent intentUrl = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentUrl);
                break;
            case R.id.bottom_already_sign:
                // 已报名,课程目录tab
                if ("1".equals(currentViewTab)) {
                    Log.e("----->>currentViewTab=", currentViewTab);
                    AllCatalogListBean instents = AllCatalogListBean.getInstents();
                    instents.setVideoJsa(videoJsa);// 设置视频
                    // catalogIdAllArray is filled by getCatalog; an empty array means no catalog
                    // response with hits has arrived.
                    if (catalogIdAllArray.length() > 0) {
                        // 跳转页面
                        Intent downLoad_intent= new Intent(this, CourseCatalogExpandableActivity.class);
                        downLoad_intent.putExtra("courseId",currentCourseId);// 传递当前课程的id
                        downLoad_intent.putExtra("openCourse",openCourse);// 是否开课
                        startActivity(downLoad_intent);
                    } else {
                        ToastUtils.showMsg(activity, "暂无章节目录");
                    }
                } else {
                    // 显示出目录tab
                    currentViewTab = "1";
                    setDownLoadLayout();
                    menu_text.setTextColor(getResources().getColor(R.color.public_green));
                    menu_line.setVisibility(View.VISIBLE);
                    ToastUtils.showMsg(this,"您已购买该课程");
                    getSupportFragmentManager().beginTransaction().show(tabMenuFragment).hide(tabTeacherFragment).hide(tabDetailsFragment).hide(tabCommentFragment).commit();
                }
                break;
            case R.id.bottom_isShare:
                // The share-activity page receives the course id plus sharePcurl and shareId from
                // the last share hit; both are empty strings if no share activity was found.
                if (isLogin){
                    Intent shareIntent = new Intent(this, ShareCourseWebActivity.class);
                    shareIntent.putExtra("courseId",currentCourseId);
                    shareIntent.putExtra("sharePcurl",sharePcurl);
                    shareIntent.putExtra("shareId",shareId);
                    startActivity(shareIntent);
                }else {
                    Log.e("去登录--->>isLogin", isLogin + "");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.title_share:
                // Request code 123 is used here. On 6.0 and above the share popup opens from
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //>=23  才会检测权限申请
                    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                    // onRequestPermissionsResult shows the popup for request code 123 without
                    // looking at which permissions were granted.
                    ActivityCompat.requestPermissions(this, mPermissionList, 123);
                } else {
                    showSharePop();//弹出分享
                }
                break;
            case R.id.title_open_shopcar:
                // 判断是否登录
                if (isLogin == true) {
                    Log.e("--->>购物车isLogin", isLogin + "");
                    startActivity(new Intent(activity, MyShopCarActivity.class));
                } else {
                    Log.e("去登录--->>isLogin", isLogin + "");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.add_collection:
                // 添加收藏
                if (isLogin == true) {
                    Log.e("--->>购物车isLogin", isLogin + "");
                    addCollection();

                } else {
                    Log.e("去登录--->>isLogin", isLogin + "");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Only request code 123 opens the share popup; grantResults is not inspected.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 友盟分享
        if (requestCode == 123) {
            showSharePop();//弹出分享
        }
    }

    // 刷新广告
    String bannerPic = "";
    /**
     * Acts on the first banner only. cms_content_type_spare "1" opens another detail page for the
     * id inside the remark JSON, and "2" opens the remark as a URI; other values do nothing.
     */
    private void clickBanner(){
        try {
            // With an empty bannerJsa this throws JSONException, which is caught below, so the tap
            // has no effect.
            JSONObject bannerJb = bannerJsa.getJSONObject(0);
            JSONObject jsonObject = bannerJb.getJSONObject("_source");
            String typeSpare = jsonObject.getString("cms_content_type_spare");
            Log.e("---->>_type_spare",typeSpare);
            String typeRemark = jsonObject.getString("cms_content_type_remark");
            Log.e("---->>_type_remark",typeRemark);
            if ("1".equals(typeSpare)){
                // 跳转课程详情
                JSONObject remarkJob = new JSONObject(typeRemark);
                String typeRemark_id = remarkJob.getString("id");
                Log.e("---->>_type_remark_id",typeRemark_id);
                Intent intent = new Intent(activity, CourseListDetailsActivity.class);
                intent.putExtra("courseListId", typeRemark_id);
                startActivity(intent);
            }else if ("2".equals(typeSpare)){
                // typeRemark 链接
                Uri uri = Uri.parse(typeRemark);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //ijk播放
    private void startSpeedAty(String videoId, List<Map<String, Object>> listenVideoList) {
        // Opens the player directly with the first trial video id and the whole trial list;
        // isListenTag is passed as the string "true".
        Intent intent = new Intent(activity, MediaPlayCCActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("isListenTag", "true");
        intent.putExtra("listenVideoList", (Serializable) listenVideoList);
        Log.e("-->>videoId", videoId);
        activity.startActivity(intent);
    }

    //Polyv播放
    private void polvStartVideo(String videoId, List<Map<String, Object>> listenVideoList) {

        // Playback starts only from the permission callback, which hands the operation type on to
        // gotoActivity together with the captured video id and list.
        polyvPermission = new PolyvPermission();
        polyvPermission.setResponseCallback(new PolyvPermission.ResponseCallback() {
            @Override
            public void callback(@NonNull PolyvPermission.OperationType type) {
                gotoActivity(type.getNum(), videoId, listenVideoList);
            }
        });
        polyvPermission.applyPermission(activity, PolyvPermission.OperationType.playAndDownload);
    }

    /**
     * 权限申请后跳转试听播放页面
     *
     * @param type
     */
    private void gotoActivity(int type, String videoId, List<Map<String, Object>> listenVideoList) {
        // The numeric type is mapped back to an OperationType; only playAndDownload starts the
        // player, and other types do nothing.
        PolyvPermission.OperationType operationType = PolyvPermission.OperationType.getOperationType(type);
        switch (operationType) {
            case playAndDownload:
                Intent intent = new Intent(activity, MediaPlayCCActivity.class);
                intent.putExtra("videoId", videoId);
                intent.putExtra("listenVideoList", (Serializable) listenVideoList);
                intent.putExtra("isListenTag", "true");
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * 电子讲义
     */
    private void intentLecture() {
        // Lectures are handed over in the same AllCatalogListBean video slot that download and the
        // catalog use, so that slot holds whichever array was set last.
        if (electronicJsa.length() > 0) {
            AllCatalogListBean instents = AllCatalogListBean.getInstents();
            instents.setVideoJsa(electronicJsa);// 设置电子讲义
            // 跳转页面
            Intent intent = new Intent();
            intent.setClass(this, LectureCatalogExpandableActivity.class);
            intent.putExtra("courseId",currentCourseId);//传递当前课程的id
            Log.d("courseId", currentCourseId);
            startActivity(intent);
        } else {
            ToastUtils.showMsg(activity, "该课程暂无电子讲义");
        }
    }

    /**
     * 订单创建参数
     * @return
     */
    public JSONObject getCreateOrderParams() {
        // Builds the create-order body for a free claim. Before an address has been picked,
        // consignee, address and phone are empty strings. The body holds one order item with the
        // current course's id and title. On a JSON error the method returns null.
        JSONObject object;
        try {
            object = new JSONObject();
            JSONArray orderItemJsa = new JSONArray();
            object.put("consignee", addressName);// 名字
            // Example: address "A" and detailsAddress "B" give "AB", with no separator.
            object.put("address", address + detailsAddress);  // 地址
            object.put("contactTel", addressPhone);      // 电话
            object.put("promotion", getBuyCard);
            object.put("teacher", "iqh");      // 快商的id
            object.put("teacherName", "自助下单");
            object.put("device", "app");
            object.put("agreement", agreementID);  // 生成订单协议
            JSONObject orderItemjb = new JSONObject();
            orderItemjb.put("productId", currentCourseId);//课程id
            orderItemjb.put("productName", currentTitle);// 课程名字
            orderItemJsa.put(orderItemjb);
            object.put("orderItems", orderItemJsa);      // 订单课程

        } catch (JSONException e) {
            object = null;
            e.printStackTrace();
        }
        return object;
    }

    // 免费领取  创建未支付的订单
    private void toCreatPay() {
        // Creates the order and, on status "0", goes on to the immediate-pay request for the
        // returned order code.
        JSONObject jo = getCreateOrderParams();
        OkHttpClientManager.postAsynJson(HTTPInterface.CREATE_ORDER, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("==【生成订单请求】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("--status", status);
                    if ("0".equals(status)) {
                        JSONObject jobData  = jsonObject.getJSONObject("data");
                        // Every getString below throws if its key is missing, so the response must
                        // contain all of them for doRechargePay to be called.
                        orderCode = jobData.getString("orderCode");
                        String username = jobData.getString("username");
                        String realName = jobData.getString("realName");
                        String phone = jobData.getString("phone");
                        String datatype = jobData.getString("datatype");
                        String createAt = jobData.getString("createAt");
                        String modifyAt = jobData.getString("modifyAt");
                        String device = jobData.getString("device");
                        String agreement = jobData.getString("agreement");
                        String promotionRemark = jobData.getString("promotionRemark");
                        String payway = jobData.getString("payway");
                        String userId = jobData.getString("userId");
                        String details = jobData.getString("details");
                        String totalPrice = jobData.getString("totalPrice");
                        String payPrice = jobData.getString("payPrice");
                        String balancePrice = jobData.getString("balancePrice");
                        String promotionPrice = jobData.getString("promotionPrice");
                        String promotion = jobData.getString("promotion");
                        String consignee = jobData.getString("consignee");
                        String teacher = jobData.getString("teacher");
                        String address = jobData.getString("address");
                        String contactTel= jobData.getString("contactTel");
                        String status1 = jobData.getString("status");
                        String payStatus = jobData.getString("payStatus");
                        JSONArray orderItems = jobData.getJSONArray("orderItems");
                        String withbookCurrent = "";// 设置类型为空
                        // Only the last order item's withbook value survives the loop and decides
                        // whether an address is needed.
                        for (int i = 0;i<orderItems.length();i++){
                            JSONObject orderItemsJob = (JSONObject) orderItems.get(i);
                            String classType = orderItemsJob.getString("classType");
                            withbookCurrent = orderItemsJob.getString("withbook");
                        }
                        doRechargePay(orderCode,withbookCurrent);
                    }
                } catch (Exception e) {
                }
            }
        }, jo);
        Log.e("===== 生成订单param>>>>>", "" + jo);
    }

    /**
     * 课程列表进来的立即支付用于判断地址
     *
     * @param orderCode
     */
    private void doRechargePay(final String orderCode,final String material) {
        // GETs the immediate-pay URL. Status "8" counts as paid; any other status shows the
        // server's msg. A paid order either opens MainActivity, or first opens the address page
        // when material is not "[]".
        device = "app";
        OkHttpClientManager.getAsyn(HTTPInterface.IMMEDIATE_PAY + payway + "/" + device + "/" + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("==【余额立即支付请求】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("-立即支付请求-status", status);
                    if ("8".equals(status)) {
                        // 支付成功
                        String msg = jsonObject.getString("msg");
                        Log.d("-立即支付请求-msg-",  msg);
                        // "[]" means no paper textbook, so MainActivity opens at once with
                        // paySuccess, the live or normal class type and the order code, and this
                        // page finishes.
                        if ("[]".equals(material)) {
                            Log.e("--余额立即支付-","无纸质讲义");// 直接跳转
                                // 页面跳转至主页面
                                Intent intent2 = new Intent();
                                intent2.setClass(CourseListDetailsActivity.this, MainActivity.class);
                                intent2.putExtra("paySuccess", paySuccess);
                                intent2.putExtra("classType", currentClassType);// 课程类型
                                intent2.putExtra("orderCode", orderCode);// 订单号
                                // 进入主页面
                                startActivity(intent2);
                                finish();
                        } else {
                            Log.e("--余额立即支付-","有纸质讲义");
                            // 填写地址
                            Intent intent = new Intent();
                            // 页面跳转至选择地址页面
                            intent.setClass(activity, SelectedAddressActivity.class);
                            intent.putExtra("orderCode",orderCode);
                            Log.e("传给修改地址的页面订单号=",orderCode+"");
                            // Request code intentAddress (3) is used here, but onActivityResult
                            // compares the result code with 3, so the address page must return 3
                            // as its result code.
                            activity.startActivityForResult(intent, intentAddress);// 课程列表详情跳转选择地址
                        }

                    } else {
                        // 支付失败
                        ToastUtils.showMsg(CourseListDetailsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {

                }
            }
        });

    }


    //--------------------------------*****

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the address page's result and forwards every result to Umeng so share callbacks
        // are delivered.
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, so any screen that returns result code 3
        // reaches this branch. data is read without a null check.
        if (resultCode == intentAddress) {
            Bundle bundle = data.getExtras();
            addressName = bundle.getString("addressName");        // 名字
            addressId = bundle.getString("addressId");                // ids
            address = bundle.getString("address");                 // 地址
            detailsAddress = bundle.getString("delivery");         // 详细地址
            addressPhone = bundle.getString("phone");              // 电话
            defaultAddress = bundle.getString("common");           // 是否为默认地址
            Log.e("---->OrderPay回调", addressId+addressName+address+detailsAddress+addressPhone);
            // updateOrder is asynchronous; MainActivity opens and this page finishes right away,
            // without waiting for its response.
            updateOrder(orderCode,addressName,address,addressPhone,agreementID, customerId,getBuyCard);
            //页面跳转至主页面
            Intent intent2 = new Intent();
            intent2.setClass(this, MainActivity.class);
            intent2.putExtra("paySuccess", paySuccess);
            // This path passes classType from the launching intent, while the no-textbook path in
            // doRechargePay passes currentClassType from the response.
            intent2.putExtra("classType", classType);// 课程类型
            intent2.putExtra("orderCode", orderCode);// 订单号
            Log.e("回调成功-修改订单接口orderCode=",orderCode);
            Log.e("classType==", classType);
            //进入主页面
            startActivity(intent2);
            finish();
        }

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 修改订单地址
     *
     * @param orderCode
     */
    private void updateOrder(String orderCode,String consignee,String address,String phone,String agreementID,String customerId,String promotion) {
        // POSTs the chosen address fields to UPDATE_ORDER + orderCode. The address sent here is
        // address alone, without detailsAddress, unlike the create-order body.
        final Map<String, String> param = new HashMap<>();
        param.put("orderCode", orderCode);
        param.put("consignee", consignee);
        param.put("address", address);
        param.put("contactTel", phone);
        param.put("agreement", agreementID);
        param.put("teacher", customerId);
        param.put("promotion", promotion);
        OkHttpClientManager.postAsynJson(HTTPInterface.UPDATE_ORDER + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(CourseListDetailsActivity.this, "登陆超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("== ==修改填入订单编号>>>>>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("修改填入订单编号--status", status);
                    if ("0".equals(status)) {
                        String msg = jsonObject.getString("msg");
                        // Only status "0" produces a message; other statuses are silent.
                        ToastUtils.showMsg(CourseListDetailsActivity.this, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, param);

        LogUtil.e("修改填入订单编号=param" + param);
    }
    //---------------------

    // 课程目录----------------------------

    private String catalogJson(String type_catalog_invite) {
        // Fills the catalog template with the course id; on a JSON error it returns an empty
        // string, and getCatalog then sends nothing.
        Log.e("---->>catalogJson",type_catalog_invite);
        String parms = String.format(APIParms.course_details_catalog, type_catalog_invite);
        String paramsString = "";    // 普通的
        // json body
        try {
            JSONObject jo = new JSONObject(parms);
            paramsString = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsString;
    }

    // 子视频
    private String catalogChildVideoJson(String catalog_id) {
        String paramsString = "";    // 普通的
        // json body
        try {
            String parms = String.format(APIParms.catalog_subvideo, catalog_id);
            JSONObject jo = new JSONObject(parms);
            paramsString = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsString;
    }

    // 章节目录
    String catalogId = "";
    String catalogName = "";
    JSONArray catalogIdAllArray = new JSONArray();
    /**
     * Loads the chapter list and starts one child request per chapter. N chapters give N parallel
     * requests, whose results are appended to videoJsa and electronicJsa in arrival order.
     */
    private void getCatalog(String parms) {
        try {
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.COURSE_DETAILS_Catalog, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【详情章节目录】 >>", result);
                    try {
                        JSONObject jb = new JSONObject(result);
                        // 返回的数组内容
                        JSONObject hitsOJ = jb.getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", hitsOJ + "");
                        JSONArray catalogAllJsa = hitsOJ.getJSONArray("hits");
                        Log.e("===== 章节目录全部数组>>>", catalogAllJsa + "");
                        for (int i = 0; i < catalogAllJsa.length(); i++) {
                            JSONObject jo = (JSONObject) catalogAllJsa.get(i);
                            catalogId = jo.getJSONObject("_source").getString("type_catalog_id");
                            catalogName = jo.getJSONObject("_source").getString("type_catalog_name");
                            Log.e("循环全部数组的catalogId ", "catalogName" + catalogName + "&" + catalogId);
                            // Chapter ids are only appended, never cleared, so this array grows
                            // with each successful catalog response.
                            catalogIdAllArray.put(catalogId);
                            Log.e("catalogIdAllArray长度 ", catalogIdAllArray.length() + "");
                            //返回的结果 视频列表以及电子讲义
                            getCatalogChildVideo(catalogChildVideoJson(catalogId));
                        }
                    } catch (Exception e) {

                    }
                }
            }, jo);
            Log.e("== 【详情章节目录】param>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取子集视频
     *
     * @param parms
     */
    private void getCatalogChildVideo(String parms) {
        // Splits one chapter's content into videos and electronic lectures. Both arrays keep
        // growing across chapters and are read later by download, the catalog page and
        // intentLecture.
        try {
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.CatalogSubVideoEVersion, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【查询视频和电子讲义】 >>", result);
                    try {
                        JSONObject jb = new JSONObject(result);
                        // 返回的数组内容
                        JSONObject hitsOJ = jb.getJSONObject("hits");
                        JSONArray catalogVideoJsa = hitsOJ.getJSONArray("hits");
                        Log.e("===== 视频电子讲义全部数组>>>", catalogVideoJsa + "");
                        for (int i = 0; i < catalogVideoJsa.length(); i++) {
                            JSONObject jo = (JSONObject) catalogVideoJsa.get(i);
                            String type_datatype = jo.getJSONObject("_source").getString("cms_content_type_datatype");
                            // 类型相同的放在一个数组中
                            if ("subVideo".equals(type_datatype)) {
                                videoJsa.put(catalogVideoJsa.get(i));
                                Log.e("筛选视频==", videoJsa.toString());
                            } else {
                                electronicJsa.put(catalogVideoJsa.get(i));
                                Log.e("电子讲义electronicJsa==", electronicJsa.toString());
                            }
                            // 之后点击视频和电子讲义以及下载的时候使用到
                        }

                    } catch (Exception e) {
                    }
                }
            }, jo);
            Log.e("== 【查询视频和电子讲义】param>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //收藏课程
    private void addCollection() {
        // Sends the current course id as the productId query parameter. Status "0" and "-1" (which
        // the local comment marks as removal) both show the server's msg, and other statuses are
        // silent.
        OkHttpClientManager.getAsyn(HTTPInterface.ADD_COLLECTION + "?productId=" + currentCourseId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【添加收藏】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    if ("0".equals(status)) {
                        // 收藏成功
                        ToastUtils.showMsg(CourseListDetailsActivity.this, msg);
                    } else if ("-1".equals(status)) {
                        // 取消收藏
                        ToastUtils.showMsg(CourseListDetailsActivity.this, msg);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    // 选择课程的popupWindow
    private void showSelectSubjectPop() {
        // Opens the select-subject sheet over the bottom of the screen and dims the window to 70%
        // while it is open. The confirm button opens another detail page for the subject last
        // stored by selectSubjectBean.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_details_subject, null);
        // The datatype is set before subjectServiceJson is built. The query is sent twice, once
        // before and once after the new adapter exists; only a response that arrives after the
        // assignment can fill this popup's list.
        type_coursematch_datatype = "coursefree";
        getSelectCoursePop(subjectServiceJson());
        TextView sure_select = (TextView) view.findViewById(R.id.sure_select);
        ImageView icon_delete = (ImageView) view.findViewById(R.id.icon_delete);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectSubjectAdapter = new DetailsSubjectPopAdapter(this);
        recyclerView.setAdapter(selectSubjectAdapter);
        getSelectCoursePop(subjectServiceJson());  // 赋值
        // Focusable with a transparent background, so touches outside and the back key dismiss the
        // sheet and trigger the alpha reset.
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.pop_details_select_subject);
        window.showAtLocation((View) findViewById(R.id.details_view), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;// 设置透明度
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity on every dismissal path, including outside touches and the
                // back key.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 删除弹窗按钮
        icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        sure_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                // Opens a new instance of this activity for the chosen id; this page stays in the
                // back stack under it.
                Intent intent = new Intent(CourseListDetailsActivity.this, CourseListDetailsActivity.class);
                intent.putExtra("courseListId", selectCourseId);
                startActivity(intent);
            }
        });
    }

    // 增值服务的popupWindow
    private void showAddValueServicesPop() {
        // Same sheet pattern as the select-subject popup, but with "courseadded" and the
        // value-added adapter; confirm opens the detail page for addServiceId.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_details_addvalue_service, null);
        type_coursematch_datatype = "courseadded";
        getAddServicePop(subjectServiceJson());
        TextView sure_select = (TextView) view.findViewById(R.id.sure_select);
        ImageView icon_delete = (ImageView) view.findViewById(R.id.icon_delete);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        servicePopAdapter = new DetailsAddValueServicePopAdapter(this);
        recyclerView.setAdapter(servicePopAdapter);
        getAddServicePop(subjectServiceJson());  // 增值服务
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.pop_details_select_subject);
        window.showAtLocation((View) findViewById(R.id.details_view), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;// 设置透明度
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 删除弹窗按钮
        icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        sure_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                Intent intent = new Intent(CourseListDetailsActivity.this, CourseListDetailsActivity.class);
                intent.putExtra("courseListId", addServiceId);
                startActivity(intent);
            }
        });
    }

    // 热门搭配的popupWindow
    private void showHotMatchPop() {
        // Opens the full-screen hot-match sheet. The current course's own price is requested
        // first, and setHotMatchSelectValue later reprices the selection. Confirm and add-to-cart
        // need a login; each closing button clears arr.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_details_hotmatch, null);
        type_coursematch_datatype = "collocation";
        TextView sure_select = (TextView) view.findViewById(R.id.sure_select);
        TextView add_shopcar = (TextView) view.findViewById(R.id.add_shopcar);
        ImageView icon_delete = (ImageView) view.findViewById(R.id.icon_delete);
        // These price views are assigned only here, so setHotMatchSelectValue and calculatedPrice
        // need this popup to have been opened first.
        tv_hotmatch_num = view.findViewById(R.id.tv_hotmatch_num);
        tv_hotmatch_price = view.findViewById(R.id.tv_hotmatch_price);
        tv_hotmatch_totalPrice = view.findViewById(R.id.tv_hotmatch_totalPrice);
        SelectHotMatchBean.getInstents();
        // 提交订单
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        hotMacthPopAdapter = new DetailsHotMacthPopAdapter(this);
        recyclerView.setAdapter(hotMacthPopAdapter);
        getHotMatchPop(hotMatchJson());  // 热门搭配
        // 先计算第一个条目(当前课程)的价格
        JSONArray hotMatchCourseIdJsa = new JSONArray();
        JSONObject hotMatchCourseIdObj = new JSONObject();
        try {
            hotMatchCourseIdObj.put("courseId",currentCourseId);
            hotMatchCourseIdJsa.put(hotMatchCourseIdObj);
            calculatedPrice(hotMatchCourseIdJsa);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.pop_details_select_subject);
        window.showAtLocation((View) findViewById(R.id.details_view), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;// 设置透明度
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 删除弹窗按钮
        icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                // Clearing arr drops the hot-match selection, so a later cart action starts
                // without it.
                arr.clear();
            }
        });

        sure_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login the sheet stays open and the selection is kept, so it is still
                // there after the user returns from the login screen.
                if (isLogin == true) {
                    window.dismiss();
                    hotMatchIntentOrder();
                    arr.clear();
                } else {
                    Log.e("去登录--->>isLogin", isLogin + "");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
        add_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin == true) {// 加入购物车
                    window.dismiss();
                    addHotMatchShopCar();
                    arr.clear();
                } else {
                    Log.e("去登录--->>isLogin", isLogin + "");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
    }

    //热门搭配
    public void setHotMatchSelectValue() {
        // Builds the price request only from the selected hot-match items, in selection order, and
        // shows how many are selected. An empty selection posts an empty array.
        JSONArray hotMatchCourseIdJsa = new JSONArray();

        for (int i = 0;i<arr.size();i++){
            hotMatchCourseID = arr.get(i).getCourse_id();
            Log.e("---选中热门搭配的课程id",""+hotMatchCourseID);
            try {
                JSONObject hotMatchCourseIdObj = new JSONObject();
                hotMatchCourseIdObj.put("courseId",hotMatchCourseID);
                hotMatchCourseIdJsa.put(hotMatchCourseIdObj);
                Log.e("---选中热门搭配的课程JSA",""+hotMatchCourseIdJsa);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        calculatedPrice(hotMatchCourseIdJsa);
        // The count is padded with one space on each side, e.g. " 2 " for two selected courses.
        tv_hotmatch_num.setText(" "+arr.size()+" ");
    }
    private void showLinePlacePop() {
        // First step of the offline-course flow. It lists offline courses through
        // lineCoursePopAdapter, and its confirm button opens the second-level sheet in
        // showLineCoursePop.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_details_linecourse, null);
        TextView sure_select = (TextView) view.findViewById(R.id.sure_select);
        ImageView icon_delete = (ImageView) view.findViewById(R.id.icon_delete);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        lineCoursePopAdapter = new DetailsLineCoursePopAdapter(this);
        recyclerView.setAdapter(lineCoursePopAdapter);
        getLineCoursePop(lineCourseJson());  // 线下课
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.pop_details_select_subject);
        window.showAtLocation((View) findViewById(R.id.details_view), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;// 设置透明度
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 删除弹窗按钮
        icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        sure_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
                // The second sheet reads lineCoursePopAdapter's checked position, so this first
                // sheet's adapter must already hold data when confirm is pressed.
                showLineCoursePop();
            }
        });
    }


    // 线下对应线上课的popupWindow
    private void showLineCoursePop() {
        // Second-level sheet. It lists the current course followed by the chosen offline course's
        // line list, shows a price for the current course alone, and offers order and cart
        // actions, both of which need a login.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_details_linecourse2, null);
        TextView sure_select = view.findViewById(R.id.sure_select);
        TextView add_shopcar = view.findViewById(R.id.add_shopcar);
        tv_linecoursenum = view.findViewById(R.id.tv_linecoursenum);
        tv_linecourseprice = view.findViewById(R.id.tv_linecourseprice);
        tv_linecoursetotalprice = view.findViewById(R.id.tv_linecoursetotalprice);
        ImageView icon_delete = (ImageView) view.findViewById(R.id.icon_delete);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        lineCourse2PopAdapter = new DetailsLineCourse2PopAdapter(this);
        recyclerView.setAdapter(lineCourse2PopAdapter);
        getLineCoursePop(lineCourseJson());  // 线下课
        JSONArray lineCourseIdJsa = new JSONArray();
        JSONObject lineCourseIdObj = new JSONObject();
        try {
            lineCourseIdObj.put("courseId",currentCourseId);
            lineCourseIdJsa.put(lineCourseIdObj);
            // 计算价格
            calculatedPrices(lineCourseIdJsa);
            // lineCurrentJsa is still the array from the last completed getLineCoursePop response,
            // because the request started just above has not returned yet.
            tv_linecoursenum.setText(" "+lineCurrentJsa.length()+" ");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.pop_details_select_subject);
        window.showAtLocation((View) findViewById(R.id.details_view), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;// 设置透明度
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 删除弹窗按钮
        icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        sure_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin == true) {
                    window.dismiss();
                    lineCourseToOrder();
                } else {
                    Log.e("去登录--->>isLogin", isLogin + "");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
        add_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin == true) {
                    window.dismiss();
                    lineCourseAddShopCar();
                } else {
                    Log.e("去登录--->>isLogin", isLogin + "");
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
    }

    // 分享的popupWindow
    private void showSharePop() {
        // Sharing sheet with five platform buttons. Each sends currentTitle with the UMWeb payload
        // through Umeng's ShareAction and reports progress through shareListener.
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_details_share, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        LinearLayout click_wechat_friend = (LinearLayout) view.findViewById(R.id.click_wechat_friend);
        LinearLayout click_wechat_zone = (LinearLayout) view.findViewById(R.id.click_wechat_zone);
        LinearLayout click_qq = (LinearLayout) view.findViewById(R.id.click_qq);
        LinearLayout click_qqzone = (LinearLayout) view.findViewById(R.id.click_qqzone);
        LinearLayout click_sina = (LinearLayout) view.findViewById(R.id.click_sina);
        PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.pop_details_select_subject);
        window.showAtLocation((View) findViewById(R.id.details_view), Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;// 设置透明度
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // 取消分享
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                window.dismiss();
            }
        });
        // 分享微信好友
        click_wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed right after share() starts, so shareListener's toasts and
                // dialog appear over the page.
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        //  分享微信朋友圈
        click_wechat_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        // qq分享
        click_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.QQ).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        //qq空间分享
        click_qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.QZONE).setCallback(shareListener).share();
                window.dismiss();
            }
        });
        //新浪微博
        click_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(activity).withText(currentTitle).withMedia(web).setPlatform(SHARE_MEDIA.SINA).setCallback(shareListener).share();
                window.dismiss();
            }
        });

    }

    //重置选项卡的文字颜色和下划线
    public void setDownLoadLayout() {
        // Resets all four tab labels to the neutral color and hides every underline, before the
        // caller highlights one tab.
        to_details_text.setTextColor(getResources().getColor(R.color.public_text3));
        menu_text.setTextColor(getResources().getColor(R.color.public_text3));
        to_teacher_text.setTextColor(getResources().getColor(R.color.public_text3));
        to_comment_text.setTextColor(getResources().getColor(R.color.public_text3));
        details_line.setVisibility(View.GONE);
        menu_line.setVisibility(View.GONE);
        teacher_line.setVisibility(View.GONE);
        comment_line.setVisibility(View.GONE);
    }

    // 友盟分享
    private UMShareListener shareListener = new UMShareListener() {

        // Shows the progress dialog when a share starts and closes it on every outcome, each with
        // its own toast.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(activity, "分享成功", Toast.LENGTH_LONG).show();
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(activity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(activity, "取消分享", Toast.LENGTH_LONG).show();
        }

    };

    // =======================================pop

    // 查询计算价格
    private void calculatedPrice(JSONArray parms) {
        // Prices the hot-match selection and shows discountPrice and totalPrice, both formatted to
        // two decimals, in the hot-match sheet; non-zero statuses change nothing.
        try {
            JSONArray jsa = new JSONArray(); // 普通的
            jsa = parms;
            OkHttpClientManager.postAsynJsonArray(HTTPInterface.CALCULATED_PRICE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【组合搭配优惠价计算】 >>", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            String msg = jsonObject.getString("msg");
                            JSONObject data  = jsonObject.getJSONObject("data");
                            String totalPrice = data.getString("totalPrice");
                            String discountPrice = data.getString("discountPrice");

                            // Example: a discountPrice of "99.5" becomes "¥99.50" and a totalPrice
                            // of "120" becomes "¥120.00".
                            double aDoubleDiscountPrice = Double.valueOf(discountPrice);
                            DecimalFormat dfPriceNeed = new DecimalFormat("0.00");
                            discountPrice = dfPriceNeed.format(aDoubleDiscountPrice);

                            double aDoubleTotalPrice = Double.valueOf(totalPrice);
                            DecimalFormat dfPriceTotal = new DecimalFormat("0.00");
                            totalPrice = dfPriceTotal.format(aDoubleTotalPrice);

                            tv_hotmatch_price.setText("¥"+discountPrice);
                            tv_hotmatch_totalPrice.setText("¥"+totalPrice);
                        }
                    } catch (Exception e) {
                    }
                }
            }, jsa);
            Log.e("== 【组合搭配优惠价计算】param>>", "" + jsa);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 查询计算价格
    private void calculatedPrices(JSONArray parms) {
        // Same request as calculatedPrice, but the results go to the line-course sheet
        // unformatted; "99.5" is shown as "¥99.5".
        try {
            JSONArray jsa = new JSONArray(); // 普通的
            jsa = parms;
            OkHttpClientManager.postAsynJsonArray(HTTPInterface.CALCULATED_PRICE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【组合搭配优惠价计算】 >>", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            String msg = jsonObject.getString("msg");

                            JSONObject data  = jsonObject.getJSONObject("data");
                            String totalPrice = data.getString("totalPrice");
                            String discountPrice = data.getString("discountPrice");
                            tv_linecourseprice.setText("¥"+discountPrice);
                            tv_linecoursetotalprice.setText("¥"+totalPrice);
                        }
                    } catch (Exception e) {
                    }
                }
            }, jsa);
            Log.e("== 【组合搭配优惠价计算】param>>", "" + jsa);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取选课的JSON
     *
     * @param parms
     */
    private void getSelectCoursePop(String parms) {
        // Queries related courses of the type currently in type_coursematch_datatype. An empty hit
        // list hides the select-subject row; otherwise the hits go to selectSubjectAdapter.
        try {
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.SECLET_COURSE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【详情页选择科目】 >>", result);
                    try {
                        JSONObject hitsOJ = new JSONObject(result);
                        JSONObject jsonObject = hitsOJ.getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", jsonObject + "");
                        JSONArray selectsubject = jsonObject.getJSONArray("hits");
                        // The row is made visible first and hidden again on an empty result, so a
                        // non-empty response always leaves it visible.
                        select_subject.setVisibility(View.VISIBLE);
                        if (selectsubject.length() == 0){
                            select_subject.setVisibility(View.GONE);
                        }else {
                            selectSubjectAdapter.setData(selectsubject);
                        }
                        Log.e("===== 选择课程数组>>>", selectsubject + "");
                    } catch (Exception e) {
                    }
                }
            }, jo);
            Log.e("== 【详情页选择科目】param>>>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取增值服务的JSON
     *
     * @param parms
     */
    private void getAddServicePop(String parms) {
        // Same query as getSelectCoursePop, used for value-added services; the body differs only
        // by the datatype that subjectServiceJson formats into it.
        try {
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.SECLET_COURSE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }
                @Override
                public void onResponse(String result) {
                    Log.e("=== 【获取课程详情中增值服务内容】 >>", result);
                    try {
                        JSONObject hitsOJ = new JSONObject(result);
                        JSONObject jsonObject = hitsOJ.getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", jsonObject + "");
                        JSONArray addService = jsonObject.getJSONArray("hits");
                        addvalue_services.setVisibility(View.VISIBLE);
                        if (addService.length() == 0){
                            addvalue_services.setVisibility(View.GONE);
                        }else {
                            servicePopAdapter.setData(addService);
                        }
                        Log.e("===== 获取课程详情中增值服务内容>>>", addService + "");
                    } catch (Exception e) {
                    }
                }
            }, jo);
            Log.e("== 【课程详情增值服务】param>>>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
    * 热门搭配 初始化列表*/
    private void getHotMatchPop(String parms) {
        // Loads hot-match courses and places a head row for the current course first, so the list
        // shows the course itself and then its matches.
        try {
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.SECLET_COURSE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }
                @Override
                public void onResponse(String result) {
                    Log.e("=== 【获取课程详情中热门搭配内容】 >>", result);
                    try {
                        JSONObject hitsOJ = new JSONObject(result);
                        JSONObject jsonObject = hitsOJ.getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", jsonObject + "");
                        JSONArray hotmatchjsa = jsonObject.getJSONArray("hits");
                        // 首先固定第一个设置为当前的内容 比如名字  id  价钱 图片
                        JSONObject head_jo = new JSONObject();
                        JSONObject source_jo = new JSONObject();
                        source_jo.put("type_coursematch_courseName",currentTitle);
                        source_jo.put("type_coursematch_courseId",currentCourseId);
                        source_jo.put("type_coursematch_highPrice",currentHighprice);
                        source_jo.put("type_coursematch_lowPrice",currentLowprice);
                        source_jo.put("type_coursematch_pictures",currentPcPictures);
                        source_jo.put("type_coursematch_mainPicture",currentPictures);
                        source_jo.put("type_coursematch_protocol",currentProtocol);
                        source_jo.put("type_coursematch_businessId","1001");
                        source_jo.put("type_coursematch_withbook",currentWithbook);
                        // The head row's delAt is the formatted date in dataTime, while the cart
                        // and order items for the current course use the raw timestamp.
                        source_jo.put("type_coursematch_delAt",dataTime);
                        source_jo.put("type_coursematch_classType",currentClassType);
                        head_jo.put("_source",source_jo);
                        // 插入;
                        hotMatchCurrentJsa = new JSONArray();
                        // Example: two hits give three rows: the head row at index 0, then the
                        // hits at 1 and 2.
                        for (int i=0;i<hotmatchjsa.length()+1;i++){
                            if (i ==0){
                                hotMatchCurrentJsa.put(head_jo);
                            }else {
                                JSONObject jo = (JSONObject) hotmatchjsa.get(i-1);
                                hotMatchCurrentJsa.put(jo);
                            }
                        }
                        // The row is hidden when the server returns no matches, even though the
                        // head row exists.
                        hot_match.setVisibility(View.VISIBLE);
                        if (hotmatchjsa.length() == 0){
                            hot_match.setVisibility(View.GONE);
                        }else {
                            hotMacthPopAdapter.setData(hotMatchCurrentJsa);
                        }
                        Log.e("===== 获取课程详情中热门搭配内容>>>", hotMatchCurrentJsa + "");
                    } catch (Exception e) {
                    }
                }
            }, jo);
            Log.e("== 【课程详情热门搭配】param>>>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads offline courses and builds the second-level list for the one checked in
     * lineCoursePopAdapter, with the current course prepended.
     */
    private void getLineCoursePop(String parms) {
        try {
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.Line_COURSE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }
                @Override
                public void onResponse(String result) {
                    Log.e("=== 【详情页线下课】 >>", result);
                    try {
                        JSONObject hitsOJ = new JSONObject(result);
                        JSONObject jsonObject = hitsOJ.getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", jsonObject + "");
                        JSONArray lineCourse = jsonObject.getJSONArray("hits");
                        // With no offline courses the row is hidden, and the get() below then
                        // throws and is swallowed, so lineCurrentJsa and the second list are left
                        // unchanged.
                        if (lineCourse.length() == 0){
                            line_course.setVisibility(View.GONE);
                        }else {
                            lineCoursePopAdapter.setData(lineCourse);
                        }
                        Log.e("===== 线下课数组>>>", lineCourse + "");
                        // The checked position indexes the freshly received list, so it assumes
                        // the server order matches what the adapter shows.
                        int checkItemPosition = lineCoursePopAdapter.getCheckItemPosition();
                        JSONObject lineCourse_jo = (JSONObject) lineCourse.get(checkItemPosition);

                        JSONArray lineListJsa = lineCourse_jo.getJSONObject("_source").getJSONArray("type_linecourse_lineList");
                        // 需要手动添加跟第一个条目一样的数据

                        JSONObject source_jo = new JSONObject();
                        // The current course's entry uses the same plain keys as the line-list
                        // items, with an empty id and whatever linechildId holds.
                        source_jo.put("courseName",currentTitle);
                        source_jo.put("protocol",currentProtocol);
                        source_jo.put("lowPrice",currentLowprice);
                        source_jo.put("linechildId",linechildId);
                        source_jo.put("highPrice",currentHighprice);
                        source_jo.put("mainPicture",currentPictures);
                        source_jo.put("withbook",currentWithbook);
                        source_jo.put("id","");
                        source_jo.put("courseId",currentCourseId);
                        source_jo.put("pictures",currentPcPictures);
                        source_jo.put("classType",currentClassType);
                        source_jo.put("delAt",dataTime);
                        // 插入;
                        lineCurrentJsa = new JSONArray();
                        // Example: a line list of three entries gives four rows: the current
                        // course first, then the three entries.
                        for (int i=0;i<lineListJsa.length()+1;i++){
                            if (i ==0){
                                lineCurrentJsa.put(source_jo);
                            }else {
                                JSONObject lineListJo = (JSONObject) lineListJsa.get(i-1);
                                lineCurrentJsa.put(lineListJo);
                            }
                        }
                        lineCourse2PopAdapter.setData(lineCurrentJsa);

                        Log.e("===== 线下课二层数组>>>", lineCurrentJsa + "");
                    } catch (Exception e) {
                    }
                }
            }, jo);
            Log.e("== 【线下课】param>>>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the select-subject template with the intent id and the current
     * type_coursematch_datatype; on a JSON error it returns an empty string.
     */
    private String subjectServiceJson() {
        String parms = String.format(APIParms.course_details_selectsubject, courseListId, type_coursematch_datatype);
        String paramsString = "";    // 普通的
        // json body
        try {
            JSONObject jo = new JSONObject(parms);
            paramsString = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsString;
    }

    /**
     * Fills the hot-match template with the intent id only.
     */
    private String hotMatchJson() {
        String parms = String.format(APIParms.course_details_hotmatch, courseListId);
        String paramsString = "";    // 普通的
        // json body
        try {
            JSONObject jo = new JSONObject(parms);
            paramsString = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsString;
    }

    /**
     * Fills the line-course template with the intent id only.
     */
    private String lineCourseJson() {
        String parms = String.format(APIParms.course_details_linecourse, courseListId);
        String paramsString = "";    // 普通的
        // json body
        try {
            JSONObject jo = new JSONObject(parms);
            paramsString = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsString;
    }
    /**
     * 生成热门搭配购物车需要的参数
     *
     * @return
     */
    public JSONArray addHotMatchShopCarJson() {

        // Builds cart items only from the selected hot-match courses, with material "0" for "[]"
        // and "1" otherwise. The current course is not included and no classType is sent.
        JSONArray allJsa = new JSONArray();
        String material = currentWithbook;
        if ("[]".equals(material)) {
        }
        for (int i = 0;i<arr.size();i++){
            String materials = arr.get(i).getMaterial();
            if ("[]".equals(materials)) {
                materials = "0";
            }else {
                materials = "1";
            }
            try {
                JSONObject allJob = new JSONObject();
                allJob.put("productName",arr.get(i).getCourseName());
                allJob.put("productId", arr.get(i).getCourse_id());
                allJob.put("userId", getUserId);
                allJob.put("businessId", "1001");
                allJob.put("mpic", arr.get(i).getMpic());
                allJob.put("pcpic", arr.get(i).getPcpic());
                allJob.put("price", arr.get(i).getPrice());
                allJob.put("material", materials);
                allJob.put("agreement", arr.get(i).getAgreement());
                allJob.put("delAt", arr.get(i).getDelAt());
                allJob.put("highPrice", arr.get(i).getHighPrice());
                allJsa.put(allJob);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e("--->【热门搭配加入购物车的Json】", allJsa.toString());
        return allJsa;
    }

    /**
     *生成加入购物车需要的参数
     *
     * @return
     */
    public JSONArray addShopCarJson() {
        // Builds the body for the bottom cart button: the current course first, then any hot-match
        // selections held by SelectHotMatchBean. On a JSON error the method returns null.
        ArrayList<HotCourseBean> arrHotCourse = SelectHotMatchBean.getInstents().getArrayList();
        JSONArray allJsa = new JSONArray();
        try {
            //当前课程一个
            String material = currentWithbook;
            if ("[]".equals(material)) {
                material = "0";
            }else {
                material = "1";
            }
            JSONObject allJob0 = new JSONObject();
            allJob0.put("productName", currentTitle);
            allJob0.put("productId", currentCourseId);
            allJob0.put("userId", getUserId);
            allJob0.put("businessId", "1001");
            allJob0.put("mpic", currentPictures);
            allJob0.put("pcpic", currentPcPictures);
            allJob0.put("price", currentLowprice);
            allJob0.put("material", material);
            allJob0.put("agreement", currentProtocol);
            allJob0.put("delAt", timestamp);
            allJob0.put("highPrice", currentHighprice);
            allJob0.put("classType", currentClassType);
            // With no hot-match selection the body holds the current course alone.
            if (arrHotCourse.size() == 0){
                allJsa.put(0,allJob0);
            }else {
                for (int i = 0;i<arrHotCourse.size();i++){
                     material = arrHotCourse.get(i).getMaterial();
                    if ("[]".equals(material)) {
                        material = "0";
                    }else {
                        material = "1";
                    }
                    JSONObject allJob = new JSONObject();
                    allJob.put("productName",arrHotCourse.get(i).getCourseName());
                    allJob.put("productId", arrHotCourse.get(i).getCourse_id());
                    allJob.put("userId", getUserId);
                    allJob.put("businessId", "1001");
                    allJob.put("mpic", arrHotCourse.get(i).getMpic());
                    allJob.put("pcpic", arrHotCourse.get(i).getPcpic());
                    allJob.put("price", arrHotCourse.get(i).getPrice());
                    allJob.put("material", material);
                    allJob.put("agreement", arrHotCourse.get(i).getAgreement());
                    allJob.put("delAt", arrHotCourse.get(i).getDelAt());
                    allJob.put("highPrice", arrHotCourse.get(i).getHighPrice());

                    // Replacing index 0 on each pass keeps the current course first while the
                    // array grows; two selections A and B give [current, A, B].
                    allJsa.put(0,allJob0);
                    allJsa.put(allJob);
                }
            }
            Log.e("--->【热门搭配加入购物车的Json】", allJsa.toString());
        } catch (JSONException e) {
            allJsa = null;
            e.printStackTrace();
        }
        return allJsa;
    }
    /**
     * 热门搭配传订单需要的参数
     * @return
     */
    public void hotMatchIntentOrder() {
        // Builds the confirm-order list only from the selected hot-match courses, each wrapped in
        // "_source" with f_-prefixed and plain keys. An empty selection opens ConfirmOrderActivity
        // with an empty list.
        hotOrderCourseList = new ArrayList<>();                // 课程
        JSONArray detailsJsa = new JSONArray();
        try {
            for (int i = 0; i < arr.size(); i++) {
                //当前课程
                JSONObject allJob = new JSONObject();
                JSONObject sourceJob = new JSONObject();
                allJob.put("f_price", arr.get(i).getPrice());
                allJob.put("f_mpic", arr.get(i).getMpic());
                allJob.put("f_userId", getUserId);
                allJob.put("f_delAt", arr.get(i).getDelAt());
                allJob.put("f_businessId", "1001");
                allJob.put("f_pcpic", arr.get(i).getPcpic());
                allJob.put("f_teamTime", arr.get(i).getDelAt());
                allJob.put("f_highPrice", arr.get(i).getHighPrice());
                allJob.put("f_productName", arr.get(i).getCourseName());
                allJob.put("f_agreement", arr.get(i).getAgreement());
                allJob.put("f_productId", arr.get(i).getCourse_id());
                allJob.put("f_material", arr.get(i).getMaterial());
                allJob.put("productName", arr.get(i).getCourseName());
                allJob.put("productId",arr.get(i).getCourse_id());
                allJob.put("userId", getUserId);
                allJob.put("businessId", "1001");
                allJob.put("mpic", arr.get(i).getMpic());
                allJob.put("pcpic", arr.get(i).getPcpic());
                allJob.put("price", arr.get(i).getPrice());
                allJob.put("material", arr.get(i).getMaterial());
                allJob.put("agreement", arr.get(i).getAgreement());
                allJob.put("delAt", arr.get(i).getDelAt());     // 时间
                allJob.put("highPrice", arr.get(i).getHighPrice());
                sourceJob.put("_source", allJob);
                detailsJsa.put(sourceJob);
                // The list is rebuilt from the growing array on every pass, so after the loop it
                // holds all selected items.
                hotOrderCourseList.clear();
                hotOrderCourseList = JsonHelper.toList(detailsJsa);
            }
            Log.d("JsonArray*to**list", hotOrderCourseList.toString());
            Intent intent = new Intent();
            intent.setClass(this, ConfirmOrderActivity.class);
            intent.putExtra("orderCourseList", (Serializable) hotOrderCourseList);
            Log.d("orderCourseList", hotOrderCourseList + "");
            startActivity(intent);// 课程列表详情跳转确认订单
            Log.e("--->【热门搭配传订单课程列表】", hotOrderCourseList.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成线下课加入购物车需要的参数
     *
     * @return
     */
    public JSONArray addLineCourseShopCarJson() {
        // Builds offline-course cart items: the current course at index 0, followed by each
        // selected offline course, with material "0" for "[]" and "1" otherwise. On a JSON error
        // the method returns null.
        ArrayList<LineCourseChildNameBean> bean = SelectLineCourseBean.getInstents().getArrayList();
        JSONArray allJsa = new JSONArray();
        try {
            String material = currentWithbook;
            if ("[]".equals(material)) {
                material = "0";
            }else {
                material = "1";
            }
            JSONObject allJob0 = new JSONObject();
            allJob0.put("productName", currentTitle);
            allJob0.put("productId", currentCourseId);
            allJob0.put("userId", getUserId);
            allJob0.put("businessId", "1001");
            allJob0.put("mpic", currentPictures);
            allJob0.put("pcpic", currentPcPictures);
            allJob0.put("price", currentLowprice);
            allJob0.put("material", material);
            allJob0.put("agreement", currentProtocol);
            allJob0.put("delAt", timestamp);
            allJob0.put("highPrice", currentHighprice);
            Log.e("==线下课加购物车material",""+material);
            if (bean.size() == 0){
                allJsa.put(0, allJob0);
            }else {
                for (int i = 0; i < bean.size(); i++) {
                    String materials = bean.get(i).getWithbook();
                    if ("[]".equals(materials)) {
                        materials = "0";
                    }else {
                        materials = "1";
                    }
                    JSONObject allJob = new JSONObject();
                    allJob.put("productName",bean.get(i).getCourseName());
                    allJob.put("productId", bean.get(i).getCourseId());
                    allJob.put("userId", getUserId);
                    allJob.put("businessId", "1001");
                    allJob.put("mpic", bean.get(i).getMainPicture());
                    allJob.put("pcpic", bean.get(i).getPictures());
                    allJob.put("price", bean.get(i).getLowPrice());
                    allJob.put("material", materials);
                    allJob.put("agreement", bean.get(i).getProtocol());
                    allJob.put("delAt", bean.get(i).getDelAt());
                    allJob.put("highPrice", bean.get(i).getHighPrice());
                    allJsa.put(0, allJob0);
                    allJsa.put(allJob);
                    Log.e("==线下课加购物车material",""+materials);
                }
            }
            Log.e("--->【线下课加入购物车的Json】", allJsa.toString());
        } catch (JSONException e) {
            allJsa = null;
            e.printStackTrace();
        }
        return allJsa;
    }
    /**
     * 线下课传订单需要的参数
     */
    public void lineCourseToOrder() {
        // Builds the confirm-order list for the offline-course flow: the current course first,
        // then every selected offline course, and opens ConfirmOrderActivity with it.
        lineOrderCourseList = new ArrayList<>();                // 课程
        ArrayList<LineCourseChildNameBean> arrLineCourse = SelectLineCourseBean.getInstents().getArrayList();
        JSONArray detailsJsa = new JSONArray();
        JSONObject sourceJob0 = new JSONObject();
        try {
                // 当前课程的数据
                JSONObject allJob0 = new JSONObject();
                allJob0.put("f_price", currentLowprice);
                allJob0.put("f_mpic", currentPictures);
                allJob0.put("f_userId", getUserId);
                // f_delAt for the current course is the formatted date in dataTime, while delAt
                // and f_teamTime carry the raw timestamp.
                allJob0.put("f_delAt", dataTime);
                allJob0.put("f_businessId", "1001");
                allJob0.put("f_pcpic", currentPcPictures);
                allJob0.put("f_teamTime", timestamp);
                allJob0.put("f_highPrice", currentHighprice);
                allJob0.put("f_productName", currentTitle);
                allJob0.put("f_agreement", currentProtocol);
                allJob0.put("f_productId",currentCourseId);
                allJob0.put("f_material", currentWithbook);
                allJob0.put("productName", currentTitle);
                allJob0.put("productId",currentCourseId);
                allJob0.put("userId", getUserId);
                allJob0.put("businessId", "1001");
                allJob0.put("mpic", currentPictures);
                allJob0.put("pcpic", currentPcPictures);
                allJob0.put("price", currentLowprice);
                allJob0.put("material", currentWithbook);
                allJob0.put("agreement", currentProtocol);
                allJob0.put("delAt", timestamp);     // 时间
                allJob0.put("highPrice", currentHighprice);
                sourceJob0.put("_source", allJob0);

            // With no selection the list holds the current course alone.
            if (arrLineCourse.size() == 0){
                detailsJsa.put(0, sourceJob0);
                //课程需要第一个固定
                lineOrderCourseList.clear();
                lineOrderCourseList = JsonHelper.toList(detailsJsa);
                Log.e("000--lineCourseList", lineOrderCourseList.toString());
            }else {
                for (int i = 0; i < arrLineCourse.size(); i++) {
                    //选中的线下课
                    JSONObject allJob = new JSONObject();
                    JSONObject sourceJob = new JSONObject();
                    allJob.put("f_price", arrLineCourse.get(i).getLowPrice());
                    allJob.put("f_mpic", arrLineCourse.get(i).getMainPicture());
                    allJob.put("f_userId", getUserId);
                    allJob.put("f_delAt", arrLineCourse.get(i).getDelAt());
                    allJob.put("f_businessId", "1001");
                    allJob.put("f_pcpic", arrLineCourse.get(i).getPictures());
                    allJob.put("f_teamTime", arrLineCourse.get(i).getDelAt());
                    allJob.put("f_highPrice", arrLineCourse.get(i).getHighPrice());
                    allJob.put("f_productName", arrLineCourse.get(i).getCourseName());
                    allJob.put("f_agreement", arrLineCourse.get(i).getProtocol());
                    allJob.put("f_productId",arrLineCourse.get(i).getCourseId());
                    allJob.put("f_material", arrLineCourse.get(i).getWithbook());
                    allJob.put("productName", arrLineCourse.get(i).getCourseName());
                    allJob.put("productId",arrLineCourse.get(i).getCourseId());
                    allJob.put("userId", getUserId);
                    allJob.put("businessId", "1001");
                    allJob.put("mpic", arrLineCourse.get(i).getMainPicture());
                    allJob.put("pcpic", arrLineCourse.get(i).getPictures());
                    allJob.put("price", arrLineCourse.get(i).getLowPrice());
                    allJob.put("material", arrLineCourse.get(i).getWithbook());
                    allJob.put("agreement", arrLineCourse.get(i).getProtocol());
                    allJob.put("delAt", arrLineCourse.get(i).getDelAt());     // 时间
                    allJob.put("highPrice", arrLineCourse.get(i).getHighPrice());
                    //课程需要第一个固定
                    sourceJob.put("_source", allJob);
                    // As in the cart builders, index 0 is rewritten each pass so the current
                    // course stays first; selections A and B give [current, A, B].
                    detailsJsa.put(0, sourceJob0);
                    detailsJsa.put(sourceJob);
                    lineOrderCourseList.clear();
                    lineOrderCourseList = JsonHelper.toList(detailsJsa);
                }
            }
            Log.d("JsonArray*to**list", lineOrderCourseList.toString());
            Intent intent = new Intent();
            intent.setClass(this, ConfirmOrderActivity.class);
            intent.putExtra("orderCourseList", (Serializable) lineOrderCourseList);
            Log.d("orderCourseList", lineOrderCourseList + "");
            startActivity(intent);// 课程列表详情跳转确认订单
            Log.e("--->【线下课传创建订单列表】", lineOrderCourseList.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 加入购物车
    private void addShopCar() {

        // Posts the array from addShopCarJson. Status "0" shows a fixed success toast; any other
        // status shows the server's msg.
        JSONArray addShopCarJob = addShopCarJson();
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.ADD_SHOPCAR, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【添加购物车解析数据】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    if ("0".equals(status)) {
                        ToastUtils.showMsg(CourseListDetailsActivity.this, "添加成功！");
                    } else {
                        ToastUtils.showMsg(CourseListDetailsActivity.this, msg);
                    }
                } catch (Exception e) {
                }
            }
        }, addShopCarJob);
        Log.e("== 【添加购物车参数】>>", "" + addShopCarJob);
    }

    // 热门搭配加入购物车
    private void addHotMatchShopCar() {

        // Posts only the hot-match selection; the toasts follow the same status rule as
        // addShopCar.
        JSONArray addShopCarJob = addHotMatchShopCarJson();
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.ADD_SHOPCAR, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }
            @Override
            public void onResponse(String result) {
                Log.e("=== 【热门搭配添加购物车解析数据】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    if ("0".equals(status)) {
                        ToastUtils.showMsg(CourseListDetailsActivity.this, "添加成功！");
                    } else {
                        ToastUtils.showMsg(CourseListDetailsActivity.this, msg);
                    }
                } catch (Exception e) {
                }
            }
        }, addShopCarJob);
        Log.e("== 【热门搭配添加购物车参数】>>", "" + addShopCarJob);
    }

    // 线下课加入购物车
    private void lineCourseAddShopCar() {

        // Posts the current course plus the selected offline courses; the toasts follow the same
        // status rule as addShopCar.
        JSONArray addShopCarJob = addLineCourseShopCarJson();
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.ADD_SHOPCAR, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(CourseListDetailsActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }
            @Override
            public void onResponse(String result) {
                Log.e("=== 【线下课添加购物车解析数据】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    if ("0".equals(status)) {
                        ToastUtils.showMsg(CourseListDetailsActivity.this, "添加成功！");
                    } else {
                        ToastUtils.showMsg(CourseListDetailsActivity.this, msg);
                    }
                } catch (Exception e) {
                }
            }
        }, addShopCarJob);
        Log.e("== 【线下课添加购物车参数】>>", "" + addShopCarJob);
    }

    /**
     * banner图片参数
     */

    private String bannerJson() {
        // The template is formatted with no arguments, so it is used as written, apart from
        // escapes such as %% that String.format resolves.
        String parms = String.format(APIParms.details_banner);
        String paramsString = "";    // 普通的
        // json body
        try {
            JSONObject jo = new JSONObject(parms);
            Log.e("首页home-banner", jo.toString());
            paramsString = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsString;
    }
    /**
     * json 获取是否有分享活动
     */
    private String isShareCouresJson() {
        // Reads currentCourseId and the current time twice, so it is only meaningful once the
        // detail response has set the course id.
        String parms = String.format(APIParms.details_isShare, currentCourseId, String.valueOf(System.currentTimeMillis()) ,String.valueOf(System.currentTimeMillis()));
        String paramsString = "";    // 普通的
        // json body
        try {
            JSONObject jo = new JSONObject(parms);
            Log.e("查看是否有分享活动", jo.toString());
            paramsString = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsString;
    }

    /**
     * 背景图刷新数据
     *
     * @param param
     */
    JSONArray bannerJsa = new JSONArray();
    /**
     * Shows the banner area when the response has hits and loads the first hit's image into
     * ima_banner; the whole array is kept for clickBanner.
     */
    private void getBannerData(String param) {
        try {
            JSONObject jo = new JSONObject(param);
            OkHttpClientManager.postAsynJson(HTTPInterface.BANNER, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Log.d("---> 广告图 <---", "onError");
                        }

                        @Override
                        public void onResponse(String result) {
                            Log.e("=== 【详情页广告图】 >>", result);
                            try {
                                JSONObject resultJob = new JSONObject(result);
                                JSONObject hitsOJ = resultJob.getJSONObject("hits");
                                bannerJsa  = hitsOJ.getJSONArray("hits");
                                bannerJsa  = hitsOJ.getJSONArray("hits");
                                if (bannerJsa.length()>0){
                                    rl_banner.setVisibility(View.VISIBLE);
                                    Log.e("===== bannerJsa>>>", bannerJsa + "");
                                    // 取第一张图片
                                    JSONObject bannerJb = bannerJsa.getJSONObject(0);
                                    // The image URL is read from cms_content_type_userRealName of
                                    // the first hit.
                                    bannerPic = bannerJb.getJSONObject("_source").getString("cms_content_type_userRealName");
                                    Log.e("详情页bannerPic== ", "" + bannerPic);
                                    Picasso.with(activity).load(bannerPic).into(ima_banner);
                                }else {
                                    rl_banner.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }, jo
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 判断用户是否登录 和用户id
    private void isLogin() {
        // Reads both the login flag and the user id from UserManager, so the cart and order
        // builders pick up a new user after a login event.
        isLogin = UserManager.getInstents().isLogin();
        getUserId = UserManager.getInstents().getUserId();
    }

    @Subscribe // 必须加上@Subscribe注解
    public void onEventMainThread(OutLoginEB exitLogin) {
        Log.e("--->>", "Go-into_退出登录EventBus");
        isLogin();
    }

    @Subscribe // 必须加上@Subscribe注解
    public void onEventMainThread(LoginEB exitLogin) {
        Log.e("--->>", "Go-into_退出登录EventBus");
        isLogin();
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate and releases Umeng's share
     * resources for this activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }

}
