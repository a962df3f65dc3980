/*
 * Shows one course's detail page, fills it from a course-details request, and lets the user buy
 * the course alone or bundled with related courses. onCreate reads the course list id from the
 * intent, starts the details request and the list queries, and wires every tappable view to
 * onClick. The details response fills the current* fields that the order, cart and pricing
 * builders later read. Bottom-sheet popups show the subject, added-service, hot-match and
 * offline-course lists, and picks held in the SelectHotMatchBean and SelectLineCourseBean
 * singletons drive repricing and the bundle payloads. Paid purchases go to ConfirmOrderActivity
 * with a serialized course list, while a zero-priced course runs order creation, payment and an
 * optional address step.
 */
package com.talrivel.qh.activity;

import com.talrivel.qh.activity.main.MainActivity;
import com.talrivel.qh.activity.login.LoginActivity;
import com.talrivel.qh.activity.userinfo.SelectedAddressActivity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.kuaishang.kssdk.util.KSIntentBuilder;

import com.easefun.polyvsdk.sub.auxilliary.LogUtil;
import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.DetailsAddValueServicePopAdapter;
import com.talrivel.qh.adapter.DetailsHotMacthPopAdapter;
import com.talrivel.qh.adapter.DetailsLineCourse2PopAdapter;
import com.talrivel.qh.adapter.DetailsLineCoursePopAdapter;
import com.talrivel.qh.adapter.DetailsSubjectPopAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.AddServiceBean;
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
import com.talrivel.qh.fragment.CourseDetailsTabTeacherFragment;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.permission.PolyvPermission;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.JsonHelper;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.MyScrollView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is both the scroll listener and the click listener for its own views. addClick
 * registers it on the scroll view and on every tappable view, and onClick dispatches on the view
 * id, so a new button needs its id looked up in onCreate, registered in addClick and given a case
 * in onClick.
 */
public class LineCourseDetailsActivity extends BaseActivity implements MyScrollView.OnScrollListener, View.OnClickListener {

    private MyScrollView myScrollView;

    private RelativeLayout title_layout;
    private RelativeLayout container;
    private RelativeLayout clickBack;
    private RelativeLayout openShopcar;
    private RelativeLayout addCollection;

    private LinearLayout temp_layout;
    private RelativeLayout stick;

    private TextView title_name;
    private TextView course_name;

    private View level_view;
    private RelativeLayout select_subject;
    private RelativeLayout hot_match;
    private RelativeLayout line_course;

    private LinearLayout to_details;
    private LinearLayout to_teacher;
    private LinearLayout to_comment;

    private LinearLayout details_view;
    private LinearLayout details_advisory;
    private LinearLayout details_share;
    private LinearLayout details_phone;

    private TextView to_details_text;
    private TextView to_teacher_text;
    private TextView to_comment_text;

    private ImageView details_line;
    private ImageView teacher_line;
    private ImageView comment_line;

    private CourseDetailsTabDetailsFragment tabDetailsFragment;
    private CourseDetailsTabCommentFragment tabCommentFragment;
    private CourseDetailsTabTeacherFragment tabTeacherFragment;

    /**
     * Pixel position of level_view's bottom edge. onScroll re-reads it on every event because the
     * content above it can change height as data loads, then compares the scroll offset against it
     * to decide whether the tab bar is pinned.
     */
    private int layoutTop;
    private TextView txt_studynum;
    private TextView highPrice;
    private TextView lowPrice;
    private TextView txt_curriculaTime;
    private RelativeLayout rl_high_price;
    private RelativeLayout addvalue_services;
    private TextView valid_date;

    private RelativeLayout details_player_click;
    private TextView bottom_add_shopcar;
    private TextView bottom_immediately_signup;
    private TextView bottom_already_sign;
    private PolyvPermission polyvPermission = null;

    private boolean wifi;
    private TextView class_hours;
    /**
     * The three lists handed to ConfirmOrderActivity. orderCourseList holds only the current
     * course and is built in the details response. The hot-match and offline lists are rebuilt on
     * each confirm from the selection singletons.
     */
    private List<Map<String, Object>> hotOrderCourseList;
    private List<Map<String, Object>> lineOrderCourseList;
    private List<Map<String, Object>> orderCourseList;

    private ImageView course_pic;
    private TextView tv_stock;

    /**
     * Raw delAt value from the details response, kept as unparsed text. formatTime reads it as
     * epoch milliseconds to produce dataTime, and the cart and order payloads send either the raw
     * value or the formatted one depending on the key.
     */
    String timestamp = "";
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
     * Id taken from the launching intent. It keys the details request, the open-course check in
     * onResume and all three list query templates, so getIntentMessage must run before any of
     * them.
     */
    private String courseListId = "";
    private String selectCourseId;
    private String selectCourseName;

    /**
     * Set by selectAddServiceBean. The added-service popup's confirm button opens a new detail
     * page with this id, and it stays null until a service has been picked.
     */
    private String addServiceId;
    private String addServiceName;
    /**
     * Query kind that subjectServiceJson formats into its template. The template reads the field
     * at call time, so callers assign it immediately before each call, and the value must match
     * the list being requested.
     */
    private String type_coursematch_datatype = "";

    /**
     * User id cached from UserManager and refreshed by isLogin. It goes into the open-course URL
     * and into every cart and order payload built here.
     */
    private String getUserId = "";
    /**
     * yyyy-MM-dd text that formatTime makes from timestamp, empty until the details response
     * arrives. formatCurriculaTime uses a local variable of the same name, so it never changes
     * this field.
     */
    String dataTime = "";
    private String currentCourseId = "";
    /**
     * currentLowprice holds the low price text from the details response. The zero spellings "0",
     * "0.0" and "0.00" are rewritten to "0.00", which is the exact value onClick tests to choose
     * the free order path. Non-zero prices keep their server form, and only the displayed text is
     * formatted.
     */
    private String currentTitle, currentClassType = "", currentPictures, currentHighprice, currentLowprice, curriculaTime = "", currentProtocol;
    private String currentPcPictures, currentWithbook, currentStock;

    private DetailsSubjectPopAdapter selectSubjectAdapter;
    private DetailsAddValueServicePopAdapter servicePopAdapter;
    private DetailsHotMacthPopAdapter hotMacthPopAdapter;
    private DetailsLineCoursePopAdapter lineCoursePopAdapter;
    private DetailsLineCourse2PopAdapter lineCourse2PopAdapter;

    /**
     * Price and count labels inside the hot-match and second offline popups. They are reassigned
     * each time a popup opens, and the asynchronous price responses write into whatever views
     * these fields hold at that moment.
     */
    TextView tv_hotmatch_price;
    TextView tv_hotmatch_totalPrice;
    TextView tv_linecoursenum;
    TextView tv_linecourseprice;
    TextView tv_linecoursetotalprice;
    /**
     * Hot-match rows with the current course prepended at index 0, built in getHotMatchPop's
     * response. showHotMatchPop reads its length for the count label, so the count includes the
     * current course.
     */
    JSONArray hotMatchCurrentJsa;
    /**
     * Second-level offline rows with the current course prepended at index 0, built in
     * getLineCoursePop's response. showLineCoursePop reads its length for the count label.
     */
    JSONArray lineCurrentJsa;
    private String hotMatchId;
    private String hotMatchName;

    private String lineId = "";
    private String lineName = "";

    private String lineCourseId = "";
    private String lineCourseName = "";

    private String lineuserId = "";
    private String linebusinessId = "";
    private String linempic = "";
    private String linepcpic = "";
    private String lineprice = "";
    private String lineagreement = "";
    private String linedelAt = "";
    private String linehighPrice = "";
    private String linechildId;

    /**
     * The "found" text from the open-course check, kept as received and passed on to the comment
     * tab.
     */
    String openCourse = "";
    String hotMatchCourseID = "";
    String classType = "";
    /**
     * Trial-video entries parsed from type_product_videoIds. The field stays null until the
     * details response has parsed it, and the trial click checks for null and for an empty array
     * before playing.
     */
    JSONArray listenVideoJsa;
    String currentVideoIds = "";
    /**
     * Read from the "wifi" preference file and key, defaulting to true when nothing has been
     * stored.
     */
    private boolean isWifi;
    /**
     * Cached login flag read by every purchase, cart and collection action. It changes only inside
     * isLogin(), which runs in onCreate and in the login and logout event handlers.
     */
    private boolean isLogin = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); setContentView(R.layout.ac_linecourse_details);
        // Registration pairs with the unregister call in onDestroy. While registered, LoginEB and
        // OutLoginEB events reach the two onEventMainThread handlers.
        EventBus.getDefault().register(this);
        getUserId = UserManager.getInstents().getUserId();
        // Must run before requestCourseDetails and the list queries below, all of which read
        // courseListId.
        getIntentMessage();
        //获取网络状态配置
        isWifi = getSharedPreferences("wifi", MODE_PRIVATE).getBoolean("wifi", true);
        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        title_layout = (RelativeLayout) findViewById(R.id.title_layout);
        container = (RelativeLayout) findViewById(R.id.container);
        title_name = (TextView) findViewById(R.id.title_name);
        txt_studynum = (TextView) findViewById(R.id.txt_studynum);
        highPrice = (TextView) findViewById(R.id.highPrice);
        lowPrice = (TextView) findViewById(R.id.lowPrice);
        txt_curriculaTime = (TextView) findViewById(R.id.txt_curriculaTime);
        class_hours = (TextView) findViewById(R.id.class_hours);
        details_player_click = (RelativeLayout) findViewById(R.id.details_player_click);
        course_pic = (ImageView) findViewById(R.id.course_pic);
        valid_date = (TextView) findViewById(R.id.valid_date);
        course_name = (TextView) findViewById(R.id.course_name);
        clickBack = (RelativeLayout) findViewById(R.id.title_click_back);
        openShopcar = (RelativeLayout) findViewById(R.id.title_open_shopcar);
        addCollection = (RelativeLayout) findViewById(R.id.add_collection);
        temp_layout = (LinearLayout) findViewById(R.id.temp_layout);
        stick = (RelativeLayout) findViewById(R.id.stick);
        tv_stock = (TextView) findViewById(R.id.tv_stock);
        bottom_already_sign = (TextView) findViewById(R.id.bottom_already_sign);

        level_view = findViewById(R.id.level_view);
        select_subject = (RelativeLayout) findViewById(R.id.select_subject);
        hot_match = (RelativeLayout) findViewById(R.id.hot_match);
        line_course = (RelativeLayout) findViewById(R.id.line_course);
        to_teacher = (LinearLayout) findViewById(R.id.to_teacher);
        to_details = (LinearLayout) findViewById(R.id.to_details);
        to_comment = (LinearLayout) findViewById(R.id.to_comment);
        details_view = (LinearLayout) findViewById(R.id.details_view);
        details_advisory = (LinearLayout) findViewById(R.id.details_advisory);
        details_share = (LinearLayout) findViewById(R.id.details_share);

        details_phone = (LinearLayout) findViewById(R.id.details_phone);
        addvalue_services = (RelativeLayout) findViewById(R.id.addvalue_services);
        bottom_already_sign = (TextView) findViewById(R.id.bottom_already_sign);

        to_details_text = (TextView) findViewById(R.id.to_details_text);
        to_teacher_text = (TextView) findViewById(R.id.to_teacher_text);
        to_comment_text = (TextView) findViewById(R.id.to_comment_text);
        bottom_add_shopcar = (TextView) findViewById(R.id.bottom_add_shopcar);
        bottom_immediately_signup = (TextView) findViewById(R.id.bottom_immediately_signup);

        details_line = (ImageView) findViewById(R.id.details_line);
        teacher_line = (ImageView) findViewById(R.id.teacher_line);
        comment_line = (ImageView) findViewById(R.id.comment_line);

        // All three tab fragments go into the same container once, and the next transaction shows
        // details and hides the other two. Tab clicks later only toggle visibility, so each
        // fragment keeps the values the details response gives it.
        tabDetailsFragment = new CourseDetailsTabDetailsFragment();
        tabTeacherFragment = new CourseDetailsTabTeacherFragment();
        tabCommentFragment = new CourseDetailsTabCommentFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, tabDetailsFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, tabTeacherFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, tabCommentFragment).commit();

        getSupportFragmentManager().beginTransaction().show(tabDetailsFragment).hide(tabTeacherFragment).hide(tabCommentFragment).commit();
        // Login state is read before any click listener is attached, so the first tap already sees
        // the right value.
        isLogin();
        // The details request is asynchronous. The current* fields keep their defaults until its
        // response arrives, so the list queries started below run before the course fields are
        // known.
        requestCourseDetails(courseListId);
        // Each datatype assignment must come right before its subjectServiceJson call, because
        // that method formats the field into the query: "coursefree" feeds the subject list and
        // "courseadded" feeds the added services.
        type_coursematch_datatype = "coursefree";
        getSelectCoursePop(subjectServiceJson());
        type_coursematch_datatype = "courseadded";
        getAddServicePop(subjectServiceJson());
        // The "collocation" value stays in the field afterwards. hotMatchJson and lineCourseJson
        // use their own templates and do not read it.
        type_coursematch_datatype = "collocation";
        getHotMatchPop(hotMatchJson());
        getLineCoursePop(lineCourseJson());
        // Listeners are attached last, after every view has been looked up.
        addClick();

    }

    /**
     * Records the subject pick. The subject popup's confirm reads selectCourseId and only closes
     * the window while it is still null.
     */
    public void selectSubjectBean(SelectSubjectNameBean selectBean) {
        selectCourseId = selectBean.getId();
        selectCourseName = selectBean.getValue();
        Log.e(">>选中课程的ID", selectCourseId);
        Log.e(">>选中课程的名字", selectCourseName);
    }

    /**
     * Records the added-service pick that the added-service confirm button passes to a new detail
     * page.
     */
    public void selectAddServiceBean(AddServiceBean selectBean) {
        addServiceId = selectBean.getId();
        addServiceName = selectBean.getValue();
        Log.e(">>选中增值服务的ID", addServiceId);
        Log.e(">>选中增值服务的名字", addServiceName);
    }

    /**
     * Stores the id and name of the picked first-level offline course.
     */
    public void selectBean(LineCourseNameBean selectBean) {
        lineId = selectBean.getId();
        lineName = selectBean.getValue();
        Log.e(">>选中线下课的ID", lineId);
        Log.e(">>选中线下课的名字", lineName);
    }

    //根据已选中的线下课计算价格
    public void selectLineCourseListBean() {
        //已选中的课程
        ArrayList<LineCourseChildNameBean> arr = SelectLineCourseBean.getInstents().getArrayList();
        // Prices the current course plus every course picked in SelectLineCourseBean. The two
        // arrays keep the no-pick case apart: with no picks the request is just [current]. The
        // result is written to the second offline popup's labels through calculatedPrices.
        JSONArray lineCourseIdJsa0 = new JSONArray();
        JSONArray lineCourseIdJsa = new JSONArray();
        try {
            JSONObject lineCourseIdObj0 = new JSONObject();
            lineCourseIdObj0.put("courseId", currentCourseId);
            if (arr.size() == 0) {
                //只有当前课程
                lineCourseIdJsa0.put(0, lineCourseIdObj0);
                Log.e("---选中线下课的课程JSA", "" + lineCourseIdJsa0);
                calculatedPrices(lineCourseIdJsa0);
            } else {
                for (int i = 0; i < arr.size(); i++) {
                    //已选中
                    line2CourseId = arr.get(i).getCourseId();
                    line2CourseName = arr.get(i).getCourseName();
                    line2Protocol = arr.get(i).getProtocol();
                    line2LowPrice = arr.get(i).getLowPrice();
                    line2HighPrice = arr.get(i).getHighPrice();
                    line2MainPicture = arr.get(i).getMainPicture();
                    line2Withbook = arr.get(i).getWithbook();
                    line2Id = arr.get(i).getId();
                    line2Pictures = arr.get(i).getPictures();
                    line2DelAt = arr.get(i).getDelAt();
                    Log.e("---选中线下课的课程id", "" + line2CourseId);
                    try {
                        JSONObject lineCourseIdObj = new JSONObject();
                        lineCourseIdObj.put("courseId", line2CourseId);
                        // put(0, ...) overwrites index 0 rather than inserting, so each pass keeps
                        // the current course first and appends one more selection. With two
                        // selections a and b, the array grows to [current, a] and then [current, a,
                        // b]. The full list is priced once after the loop.
                        lineCourseIdJsa.put(0, lineCourseIdObj0);
                        lineCourseIdJsa.put(lineCourseIdObj);
                        Log.e("---选中线下课的课程JSA", "" + lineCourseIdJsa);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                // A single request prices the whole bundle, sent once the loop has added every
                // pick.
                calculatedPrices(lineCourseIdJsa);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取页面传递过来的参数
     */
    private void getIntentMessage() {
        // getStringExtra returns null when an extra is absent. Pages opened from the subject and
        // added-service popups carry only courseListId, so classType is null on those pages.
        Intent intent = getIntent();
        courseListId = intent.getStringExtra("courseListId");
        classType = intent.getStringExtra("courseType");
    }

    /**
     * 获取详情页信息
     */
    private void requestCourseDetails(final String courseId) {
        // The progress dialog stays up until one of the two callbacks closes it.
        HttpUtils.showProgressDialog(this, "...");
        OkHttpClientManager.getAsyn(HTTPInterface.COURSE_DETAILS+courseId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
                HttpUtils.exitProgressDialog(LineCourseDetailsActivity.this);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                HttpUtils.exitProgressDialog(LineCourseDetailsActivity.this);
                Log.e("=== 【线下课课程详情】 >>", result);
                try {
                    // Each getString below throws JSONException when its key is missing. The
                    // single catch at the end then abandons the rest of the handler, and only the
                    // views already set keep their new values.
                    JSONObject jsonObject = new JSONObject(result);
                    String _id = jsonObject.getString("_id");
                    JSONObject jb_source = jsonObject.getJSONObject("_source");
                    //课程ID
                    currentCourseId = jb_source.getString("type_product_id");
                    //课程名称
                    currentTitle = jb_source.getString("type_product_title");
                    //图片
                    currentPictures = jb_source.getString("type_product_mainPicture");
                    //课时
                    String classhour = jb_source.getString("type_product_classhour");
                    //课程当前价格
                    currentHighprice = jb_source.getString("type_product_highPrice");
                    currentLowprice = jb_source.getString("type_product_lowPrice");
                    //课程的删除时间标记
                    timestamp = jb_source.getString("type_product_delAt");
                    //课程描述
                    String description = jb_source.getString("type_product_description");
                    //课程老师
                    String teacherInfo = jb_source.getString("type_product_teacherId");
                    //获取课程的当前班型
                    currentClassType = jb_source.getString("type_product_classType");
                    //开课时间
                    curriculaTime = jb_source.getString("type_product_curriculaTime");
                    //试听视频
                    currentVideoIds = jb_source.getString("type_product_videoIds");
                    // type_product_videoIds carries a JSON array encoded as a string, so it is
                    // parsed a second time here. The trial click later reads userPhone, title and
                    // content from each entry.
                    listenVideoJsa = new JSONArray(currentVideoIds);
                    Log.e("============", "===详情页返回的试听" + listenVideoJsa);
                    //库存
                    currentStock = jb_source.getString("type_product_stock");
                    // Only a stock of exactly "0" shows the out-of-stock label. The
                    // immediate-signup button checks the same value again before buying.
                    if ("0".equals(currentStock)) {
                        tv_stock.setVisibility(View.VISIBLE);
                        tv_stock.setText("暂无库存");
                    }
                    //销量
                    String salesVolume = "0";
                    // Sales volume is optional. A missing key falls back to "0" instead of
                    // aborting the handler, so the label still shows a count of zero.
                    try {
                        salesVolume = jb_source.getString("type_product_salesVolume");
                        txt_studynum.setText("已有" + salesVolume + "人学习");
                    } catch (Exception e) {
                        salesVolume = "0";
                        txt_studynum.setText("已有" + salesVolume + "人学习");
                    }
                    //delAt的时间戳处理
                    formatTime(timestamp);
                    //开课时间
                    formatCurriculaTime(curriculaTime);
                    // The same title is shown in the title bar and in the page body.
                    title_name.setText(currentTitle);
                    course_name.setText(currentTitle);
                    //销量
                    txt_studynum.setText("已有" + salesVolume + "人学习");
                    //价格
                    highPrice.setText("¥" + currentHighprice);
                    // These first price texts are replaced below by the formatted or free
                    // versions.
                    lowPrice.setText("¥" + currentLowprice);
                    //课时
                    class_hours.setText("课时：" + classhour);
                    //图片
                    Picasso.with(LineCourseDetailsActivity.this).load(currentPictures).into(course_pic);
                    Log.e("详情页图片", currentPictures);
                    //详情文本
                    tabDetailsFragment.setValue(description);
                    // The tab fragments receive their content here, and the comment tab also gets
                    // the resolved course id and title.
                    tabTeacherFragment.setValue(teacherInfo);
                    tabCommentFragment.setValueCourseID(currentCourseId, currentTitle);
                    Log.e("---详情的内容--", description);
                    Log.e("---当前的课程id--", currentCourseId);

                    //最低价为0时显示免费, 立即学习改为立即领取; 否则显示保留两位小数的价格
                    if (currentLowprice.equals("0") || currentLowprice.equals("0.0") || currentLowprice.equals("0.00")) {
                        // Normalizing to "0.00" matters because the immediate-signup branch
                        // compares only against "0.00"; without it a price sent as "0" would be
                        // shown as free but take the paid path.
                        currentLowprice = "0.00";
                        //最低价免费
                        lowPrice.setText("免费");
                        bottom_immediately_signup.setText("立即领取");
                    } else {
                        // DecimalFormat "0.00" pads or rounds to two decimals, e.g. "12.5" becomes
                        // "12.50" and "99" becomes "99.00". A non-numeric price makes parseDouble
                        // throw, which ends the handler through the outer catch.
                        Double dlLowprice = Double.parseDouble(currentLowprice);
                        DecimalFormat df_price = new DecimalFormat("0.00");
                        String strLowprice = df_price.format(dlLowprice);
                        lowPrice.setText("¥" + strLowprice);
                    }
                    //判断最高价, 没有最高价时隐藏
                    if (TextUtils.isEmpty(currentHighprice) || currentHighprice.equals("0") || currentHighprice.equals("0.0") || currentHighprice.equals("0.00")) {
                        // An empty or zero high price hides the price view. rl_high_price is only
                        // changed when it is non-null.
                        highPrice.setVisibility(View.GONE);
                        if (rl_high_price != null) {
                            rl_high_price.setVisibility(View.GONE);
                        }
                    } else {
                        highPrice.setVisibility(View.VISIBLE);
                        if (rl_high_price != null) {
                            rl_high_price.setVisibility(View.VISIBLE);
                        }
                        // Same two-decimal formatting as the low price, e.g. "199.9" is shown as
                        // ¥199.90.
                        Double dlHighprice = Double.parseDouble(currentHighprice);
                        DecimalFormat df_price = new DecimalFormat("0.00");//处理结果默认只保留2位小数
                        String strHighprice = df_price.format(dlHighprice);
                        highPrice.setText("¥" + strHighprice);
                    }
                    //查询是否开课
                    judgeOpenCourse(getUserId, courseId);
                    // Builds the single-course list that the immediate-signup button hands to
                    // ConfirmOrderActivity. It is one entry shaped {"_source": {...}} that carries
                    // each value twice, under f_-prefixed keys and under plain keys.
                    orderCourseList = new ArrayList<>();
                    JSONArray detailsJsa = new JSONArray();
                    JSONObject sourceJob = new JSONObject();
                    JSONObject itemsJob = new JSONObject();
                    // itemsJob is stored in sourceJob by reference before it is filled, so the
                    // puts that follow still end up inside sourceJob.
                    sourceJob.put("_source", itemsJob);
                    itemsJob.put("f_productId", currentCourseId);
                    itemsJob.put("f_price", currentLowprice);
                    itemsJob.put("f_mpic", currentPictures);
                    itemsJob.put("f_userId", getUserId);
                    itemsJob.put("f_delAt", timestamp);
                    // The same businessId literal is written into every cart, order and match
                    // payload in this class.
                    itemsJob.put("f_businessId", "1001");
                    itemsJob.put("f_pcpic", currentPcPictures);
                    // f_delAt and f_teamTime both carry the raw timestamp here, while the
                    // hot-match and offline order lists put the formatted dataTime under f_delAt.
                    itemsJob.put("f_teamTime", timestamp);
                    itemsJob.put("f_highPrice", currentHighprice);
                    itemsJob.put("f_productName", currentTitle);
                    itemsJob.put("f_agreement", currentProtocol);
                    //资料
                    itemsJob.put("f_material", currentWithbook);
                    //班型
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
                    itemsJob.put("delAt", timestamp);
                    itemsJob.put("highPrice", currentHighprice);
                    itemsJob.put("classType", currentClassType);
                    detailsJsa.put(sourceJob);
                    Log.e("=====详情打印我看看", detailsJsa.toString());
                    //订单课程表使用的list
                    orderCourseList = JsonHelper.toList(detailsJsa);
                    Log.d("JsonArray*to**list", orderCourseList.toString());
                } catch (Exception e) {
                }
            }
        });

    }


    /**
     * delAt的时间戳处理
     */
    private void formatTime(String timeNumber) {
        //注意format的格式要与日期String的格式相匹配
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //将时间戳转换为时间
        Long long_time = new Long(timeNumber);
        // DateFormat.format accepts a Number and treats it as epoch milliseconds in the device
        // time zone, e.g. "86400000" gives 1970-01-02 in UTC. new Long throws
        // NumberFormatException for empty or non-numeric text, which is not caught here and
        // reaches the caller.
        dataTime = sdf.format(long_time);
        try {
            // Parsing the freshly formatted text only exercises the pattern. Its result is
            // discarded, and the label is set after it.
            sdf.parse(dataTime);
            Log.e("---->>详情页时间戳==>", dataTime);
            valid_date.setText("有效期：" + dataTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开课时间时间戳处理
     */
    private void formatCurriculaTime(String timeNumber) {
        // Same conversion with hours and minutes, e.g. 0 gives "1970-01-01 00:00" in UTC. The text
        // goes into a local variable, so the dataTime field keeps the validity date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long long_time = new Long(timeNumber);
        String dataTime = sdf.format(long_time);
        try {
            sdf.parse(dataTime);
            Log.e("---->>详情页时间戳==>", dataTime);
            txt_curriculaTime.setText("开课时间：" + dataTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否开课
     */
    private void judgeOpenCourse(String userId, String courseId) {
        // The URL ends with the user id and the course id joined by "_". It is called from the
        // details response with the requested id and from onResume with courseListId.
        OkHttpClientManager.getAsyn(HTTPInterface.judge_open_course + userId + "_" + courseId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【判断是否开课】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // "found" is compared as text, so only the exact string "true" switches the
                    // page to the already-bought state.
                    openCourse = jsonObject.getString("found");
                    if ("true".equals(openCourse)) {
                        // Exactly one state shows: either both buy buttons, or the single
                        // already-bought label that only raises a toast when tapped.
                        bottom_add_shopcar.setVisibility(View.GONE);
                        bottom_immediately_signup.setVisibility(View.GONE);
                        bottom_already_sign.setVisibility(View.VISIBLE);

                    } else {
                        bottom_add_shopcar.setVisibility(View.VISIBLE);
                        bottom_immediately_signup.setVisibility(View.VISIBLE);
                        bottom_already_sign.setVisibility(View.GONE);
                    }
                    // The comment tab receives the raw flag text.
                    tabCommentFragment.setValue(openCourse);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Every view registered here must have been found in onCreate; a missing id would make
     * setOnClickListener throw a NullPointerException.
     */
    private void addClick() {
        myScrollView.setOnScrollListener(this);
        clickBack.setOnClickListener(this);
        openShopcar.setOnClickListener(this);
        addCollection.setOnClickListener(this);
        select_subject.setOnClickListener(this);
        to_details.setOnClickListener(this);
        to_teacher.setOnClickListener(this);
        to_comment.setOnClickListener(this);
        addvalue_services.setOnClickListener(this);
        hot_match.setOnClickListener(this);
        line_course.setOnClickListener(this);
        details_share.setOnClickListener(this);
        bottom_already_sign.setOnClickListener(this);
        details_phone.setOnClickListener(this);
        bottom_add_shopcar.setOnClickListener(this);
        details_advisory.setOnClickListener(this);
        bottom_immediately_signup.setOnClickListener(this);
        details_player_click.setOnClickListener(this);
    }

    @Override
    public void onScroll(int scrollY) {
        // Recomputed on every event because the content above level_view can change height after
        // data arrives.
        layoutTop = level_view.getBottom();
        if (scrollY >= layoutTop) {
            // The parent checks make each move happen once per threshold crossing. Adding a view
            // that still has a parent throws IllegalStateException, which is why removeView always
            // comes before addView in both branches.
            if (temp_layout.getParent() != stick) {
                container.removeView(temp_layout);
                stick.addView(temp_layout);
                stick.setVisibility(View.VISIBLE);
                stick.setBackgroundResource(R.color.white);
                // In the pinned state the title bar turns solid, the title text shows, and the
                // round button backgrounds become transparent.
                title_layout.setBackgroundResource(R.color.public_green);
                clickBack.setBackgroundResource(R.color.transparent);
                openShopcar.setBackgroundResource(R.color.transparent);
                addCollection.setBackgroundResource(R.color.transparent);
                title_name.setVisibility(View.VISIBLE);
                Log.e("滑到顶部", " ");
            }
        } else {
            // In the unpinned state the tab bar returns to the scrolling content, the circle
            // backgrounds come back, and the pinned holder is hidden.
            if (temp_layout.getParent() != container) {
                Log.e("没滑到顶部", " ");
                stick.removeView(temp_layout);
                title_name.setVisibility(View.GONE);
                container.addView(temp_layout);
                title_layout.setBackgroundResource(R.color.transparent);
                clickBack.setBackgroundResource(R.drawable.bg_circle);
                openShopcar.setBackgroundResource(R.drawable.bg_circle);
                addCollection.setBackgroundResource(R.drawable.bg_circle);
                stick.setBackgroundResource(R.color.public_green);
                stick.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_click_back: //页面退出
                finish();
                break;
            case R.id.details_player_click: //试听
                // Later entries overwrite earlier ones, so the last entry decides what plays. An
                // entry that throws partway can leave userPhone from that entry paired with
                // content from an earlier one.
                String userPhone = "";
                String content = "";
                if (listenVideoJsa != null && listenVideoJsa.length() > 0) {
                    for (int i = 0; i < listenVideoJsa.length(); i++) {
                        try {
                            JSONObject listenVideoJob = (JSONObject) listenVideoJsa.get(i);
                            userPhone = listenVideoJob.getString("userPhone");
                            String title = listenVideoJob.getString("title");
                            content = listenVideoJob.getString("content");
                            Log.e("---->试听的userPhone=", userPhone);
                            Log.e("---->试听的title=", title);
                            Log.e("---->试听的content=", content);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // userPhone "1" selects startSpeedAty, and any other value goes through the
                    // permission request in polvStartVideo. Both paths open MediaPlayCCActivity
                    // with content as the video id.
                    if ("1".equals(userPhone)) {
                        //速播试听
                        startSpeedAty(content);
                    } else {
                        polvStartVideo(content);
                    }
                }else{
                    ToastUtils.showMsg(activity, "暂无试听");
                }

                break;
            case R.id.select_subject: //选择科目
                showSelectSubjectPop();
                break;
            case R.id.addvalue_services: //增值服务
                showAddValueServicesPop();
                break;
            case R.id.hot_match: //热门搭配
                showHotMatchPop();
                break;
            case R.id.line_course: //线下课
                showLinePlacePop();
                break;
            case R.id.to_details: //详情
                // Tab switching first resets all three headers to inactive, then highlights one
                // and shows its fragment while hiding the other two in a single transaction.
                setDownLoadLayout();
                to_details_text.setTextColor(getResources().getColor(R.color.public_green));
                details_line.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().show(tabDetailsFragment).hide(tabTeacherFragment).hide(tabCommentFragment).commit();
                break;

            case R.id.to_teacher: //老师
                setDownLoadLayout();
                to_teacher_text.setTextColor(getResources().getColor(R.color.public_green));
                teacher_line.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().show(tabTeacherFragment).hide(tabDetailsFragment).hide(tabCommentFragment).commit();
                break;

            case R.id.to_comment://评论
                setDownLoadLayout();
                to_comment_text.setTextColor(getResources().getColor(R.color.public_green));
                comment_line.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction().show(tabCommentFragment).hide(tabDetailsFragment).hide(tabTeacherFragment).commit();
                break;
            case R.id.details_share: //课程分享
                showSharePop();
                break;
            case R.id.details_advisory://在线咨询
                // Opens the consultation screen built by KSIntentBuilder, with no login check.
                Intent intent = new KSIntentBuilder(activity).build();
                startActivity(intent);
                break;
            case R.id.bottom_add_shopcar: //加入购物车
                // Logged-out users are sent to LoginActivity. isLogin only becomes true here after
                // a LoginEB event reaches this activity.
                if (isLogin) {
                    Log.e("--->>购物车isLogin", "" + isLogin);
                    // addShopCar sends the current course plus any hot-match picks still held in
                    // SelectHotMatchBean, not just this course.
                    addShopCar();
                } else {
                    Log.e("去登录--->>isLogin", "" + isLogin);
                    startActivity(new Intent(activity, LoginActivity.class));
                }

                break;
            case R.id.bottom_immediately_signup: //立即学习
                if (isLogin) {

                    // A stock of "0" blocks both purchase paths and shows the out-of-stock label.
                    if ("0".equals(currentStock)) {
                        tv_stock.setVisibility(View.VISIBLE);
                        tv_stock.setText("暂无库存");
                        ToastUtils.showMsg(activity, "暂无库存");
                    } else {
                        // The free path skips ConfirmOrderActivity and creates and pays the order
                        // directly. It depends on the normalization done in the details response.
                        if (currentLowprice.equals("0.00")) {
                            //免费课程直接下单
                            toCreatPay();
                        } else {
                            Intent intent2 = new Intent();
                            intent2.setClass(activity, ConfirmOrderActivity.class);

                            // Paid purchases pass the one-course list built in the details
                            // response.
                            intent2.putExtra("orderCourseList", (Serializable) orderCourseList);
                            Log.d("orderCourseList", "" + (Serializable) orderCourseList);
                            activity.startActivity(intent2);
                        }
                    }
                } else {
                    Log.e("去登录--->>isLogin", "" + isLogin);
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.bottom_already_sign: //已开课
                ToastUtils.showMsg(this, "您已购买该课程");
                break;
            case R.id.title_open_shopcar://购物车
                if (isLogin) {
                    Log.e("--->>购物车isLogin", "" + isLogin);
                    startActivity(new Intent(this, MyShopCarActivity.class));
                } else {
                    Log.e("去登录--->>isLogin", "" + isLogin);
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.add_collection://课程收藏
                if (isLogin) {
                    Log.e("--->>购物车isLogin", "" + isLogin);
                    addCollection();
                } else {
                    Log.e("去登录--->>isLogin", "" + isLogin);
                    startActivity(new Intent(activity, LoginActivity.class));
                }

                break;
            case R.id.details_phone:
                // toCallPhone only opens the dialer with this number filled in.
                String phone = "400-000-0000";
                toCallPhone(phone);
                break;

        }
    }

    /**
     * 打电话
     *
     * @param phone
     */
    private void toCallPhone(String phone) {
        // ACTION_DIAL shows the number in the dialer without placing the call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // The new-task flag lets the dialer start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 跳转速播试听页
     */
    private void startSpeedAty(String video_id) {
        // Passes the trial entry's content straight through as the video id, with no permission
        // step.
        Intent intent = new Intent(activity, MediaPlayCCActivity.class);
        intent.putExtra("videoId", video_id);
        Log.e("-->>videoId", video_id);
        activity.startActivity(intent);

    }

    /**
     * 请求权限并跳转到播放页
     */
    private void polvStartVideo( final String videoId) {
        // A new permission helper is created on each tap. The callback captures videoId, so the
        // player opens the video from this tap.
        polyvPermission = new PolyvPermission();
        polyvPermission.setResponseCallback(new PolyvPermission.ResponseCallback() {
            @Override
            public void callback(@NonNull PolyvPermission.OperationType type) {
                gotoActivity(type.getNum(), videoId);
            }
        });
        polyvPermission.applyPermission(activity, PolyvPermission.OperationType.playAndDownload);
    }

    /**
     * 请求权限回调后跳转到相应页面
     *
     * @param type
     */
    private void gotoActivity(int type, String videoId) {
        // Maps the callback's number back to an OperationType. Only playAndDownload opens the
        // player, and any other type does nothing.
        PolyvPermission.OperationType operationType = PolyvPermission.OperationType
                .getOperationType(type);
        switch (operationType) {
            case playAndDownload:
                Intent intent = new Intent(activity, MediaPlayCCActivity.class);
                intent.putExtra("videoId", videoId);
                activity.startActivity(intent);
                break;
        }
    }


    /**
     * 设置-订单生成参数
     */
    public JSONObject getCreateOrderParams() {
        //生成订单第一段param
        JSONObject object = null;
        // The consignee, address and phone come from the address fields, which keep their initial
        // empty strings unless onActivityResult has already filled them. The address is the two
        // parts joined, e.g. "A" and "B" give "AB". A JSONException makes the method return null.
        try {
            object = new JSONObject();
            JSONArray orderItemJsa = new JSONArray();
            object.put("consignee", addressName);
            object.put("address", address + detailsAddress);
            object.put("contactTel", addressPhone);
            object.put("promotion", getBuyCard);
            object.put("teacher", "iqh");
            object.put("teacherName", "自助下单");
            object.put("device", "app");
            object.put("agreement", agreementID);

            // The order holds a single item made of the current course id and title, and no price
            // is sent.
            JSONObject orderItemjb = new JSONObject();
            orderItemjb.put("productId", currentCourseId);
            orderItemjb.put("productName", currentTitle);
            orderItemJsa.put(orderItemjb);
            object.put("orderItems", orderItemJsa);


        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }


    private void toCreatPay() {
        // jo may be null if building the parameters failed, and it is still passed to the request.
        final JSONObject jo = getCreateOrderParams();
        OkHttpClientManager.postAsynJson(HTTPInterface.CREATE_ORDER, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("==【生成订单请求】 >>", result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("--status", status);
                    // Only status "0" continues. Any other status ends silently with no message.
                    if ("0".equals(status)) {
                        JSONObject jobData = jsonObject.getJSONObject("data");
                        // orderCode is stored in the field because onActivityResult later sends it
                        // to updateOrder after the address step.
                        orderCode = jobData.getString("orderCode");
                        // Every getString here requires its key. A missing one throws, and the
                        // empty catch then drops the payment step.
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
                        String contactTel = jobData.getString("contactTel");

                        String status1 = jobData.getString("status");
                        String payStatus = jobData.getString("payStatus");

                        JSONArray orderItems = jobData.getJSONArray("orderItems");
                        String withbook = "";
                        // withbook ends up holding the last item's value, which for the
                        // single-item order is the current course. doRechargePay uses it to choose
                        // between going home and asking for an address.
                        for (int i = 0; i < orderItems.length(); i++) {
                            JSONObject itemJob = (JSONObject) orderItems.get(i);
                            String itemClassType = itemJob.getString("classType");
                            withbook = itemJob.getString("withbook");
                        }
                        doRechargePay(orderCode, withbook);

                    }
                } catch (Exception e) {
                }
            }
        }, jo);

        Log.e("===== 生成订单param>>>>>", "" + jo);
    }


    /**
     * These fields feed the order and payment requests. As instance initializers they are set when
     * the object is constructed, before onCreate, even though they sit among the methods. payway
     * goes into the payment URL unchanged.
     */
    String payway = "2";
    String device = "app";
    String customerId = "iqh";
    String getBuyCard = "";
    String orderCode = "";
    String agreementID = "";

    /**
     * 立即支付
     *
     * @param orderCode
     */
    private void doRechargePay(String orderCode, String material) {
        // Reset on each call before being placed in the payment URL.
        device = "app";
        // The payment URL appends payway, device and orderCode as path segments separated by "/".
        OkHttpClientManager.getAsyn(HTTPInterface.IMMEDIATE_PAY + payway + "/" + device + "/" + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("==【余额立即支付请求】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("-立即支付请求-status", status);
                    // Only status "8" takes the success branch. Every other status shows the
                    // server's msg.
                    if ("8".equals(status)) {
                        String msg = jsonObject.getString("msg");
                        Log.d("-立即支付请求-msg-", msg);
                        // The material value is compared with the literal "[]". Only that exact
                        // text goes straight home; any other value, including null, asks for an
                        // address.
                        if ("[]".equals(material)) {
                            //如果资料为空,则跳转MainActivity
                            LogUtil.e("支付成功回调--没有纸质讲义");
                            Intent intent2 = new Intent();
                            intent2.setClass(LineCourseDetailsActivity.this, MainActivity.class);
                            // MainActivity receives the paySuccess marker and the class type from
                            // the details response.
                            intent2.putExtra("paySuccess", paySuccess);
                            intent2.putExtra("classType", currentClassType);
                            startActivity(intent2);
                            // finish removes this page from the back stack, so Back from
                            // MainActivity does not return to it.
                            finish();
                        } else {
                            //如果资料不为空,则选择地址
                            LogUtil.e("支付成功回调--有纸质讲义");
                            // Request code 1 is used here, but onActivityResult tests the result
                            // code, not the request code, against intentAddress.
                            startActivityForResult(new Intent(LineCourseDetailsActivity.this, SelectedAddressActivity.class), 1);
                        }
                    } else {
                        ToastUtils.showMsg(LineCourseDetailsActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 选择地址页返回后更新订单并跳转MainActivity
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code must equal intentAddress (1). RESULT_OK (-1) and RESULT_CANCELED (0)
        // both fail the test and skip everything. data is read without a null check once the code
        // matches.
        if (resultCode == intentAddress) {
            Bundle bundle = data.getExtras();
            addressName = bundle.getString("addressName");
            addressId = bundle.getString("addressId");
            address = bundle.getString("address");
            detailsAddress = bundle.getString("delivery");
            addressPhone = bundle.getString("phone");
            defaultAddress = bundle.getString("common");
            Log.e("---->OrderPay回调", addressId + addressName + address + detailsAddress + addressPhone);
            // updateOrder runs asynchronously. MainActivity starts without waiting for it, and
            // this activity is not finished here.
            updateOrder(orderCode, addressName, address, addressPhone, agreementID, customerId, getBuyCard);
            Intent intent2 = new Intent();
            intent2.setClass(this, MainActivity.class);
            intent2.putExtra("paySuccess", paySuccess);
            // classType is the intent's courseType and can be null, whereas the path in
            // doRechargePay sends currentClassType.
            intent2.putExtra("classType", classType);
            Log.e("classType==", "" + classType);
            startActivity(intent2);
        }

    }

    /**
     * intentAddress is the result code that onActivityResult requires before reading the address
     * extras.
     */
    int intentAddress = 1;
    String defaultAddress = "";
    String addressId = "";
    String promotion = "";
    String consignee = "";
    String contactTel = "";
    String address = "";
    String addressName = "";
    String detailsAddress = "";
    String addressPhone = "";
    String payStyle = "支付宝";//默认支付方式为支付宝
    String paySuccess = "paySuccess";


    /**
     * 更新订单的收货信息
     *
     * @param orderCode
     * @param customerId
     */
    private void updateOrder(String orderCode, String getAddName, String addressDetails, String addressPhone, String AgreementId, String customerId, String getBuyCard) {
        // The body repeats orderCode, which the URL also carries. onActivityResult passes only the
        // address part as addressDetails, without detailsAddress.
        Map<String, String> param = new HashMap<>();
        param.put("orderCode", orderCode);
        param.put("consignee", getAddName);
        param.put("address", addressDetails);
        param.put("contactTel", addressPhone);
        param.put("agreement", AgreementId);
        param.put("teacher", customerId);
        param.put("promotion", getBuyCard);

        // The order code is appended directly to the update URL.
        OkHttpClientManager.postAsynJson(HTTPInterface.UPDATE_ORDER + orderCode, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(LineCourseDetailsActivity.this, "登陆超时！请检查网络是否正常");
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
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, param);

        LogUtil.e("修改填入订单编号=param" + param);
    }


    /**
     * 添加详情页-收藏
     */
    private void addCollection() {
        // The collection request is keyed by currentCourseId, which is empty until the details
        // response arrives. The response's status and msg are parsed but shown nowhere.
        OkHttpClientManager.getAsyn(HTTPInterface.ADD_COLLECTION + "?productId=" + currentCourseId, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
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
                    } else if ("-1".equals(status)) {
                    } else {
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    //选择科目
    private void showSelectSubjectPop() {
        // Inflated with a null root because the PopupWindow supplies the layout size.
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_details_subject, null);
        // The datatype is reset here because other popups and onCreate may have left another value
        // in the field.
        type_coursematch_datatype = "coursefree";
        getSelectCoursePop(subjectServiceJson());
        final TextView sure_select = (TextView) view.findViewById(R.id.sure_select);
        ImageView icon_delete = (ImageView) view.findViewById(R.id.icon_delete);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is made on each opening. Response handlers call setData on whatever the
        // field holds when they run, so it is assigned before the request that follows.
        selectSubjectAdapter = new DetailsSubjectPopAdapter(this);
        recyclerView.setAdapter(selectSubjectAdapter);
        getSelectCoursePop(subjectServiceJson());
        // Full-width sheet that is only as tall as its content.
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup receives touches and the back key.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        // 动画
        window.setAnimationStyle(R.style.pop_details_select_subject);
        // Anchored to the bottom of the window that details_view belongs to.
        window.showAtLocation((View) findViewById(R.id.details_view), Gravity.BOTTOM, 0, 0);
        // 设置背景颜色渐变透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 70% opacity. The dismiss listener restores it to 1, so every
        // close path must go through window.dismiss.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        sure_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // With no subject picked, confirming only closes the sheet.
                if (selectCourseId == null) {
                    return;
                }
                // Opens a new detail page instead of reloading this one, so this page stays
                // underneath in the back stack.
                Intent intent = new Intent(LineCourseDetailsActivity.this, LineCourseDetailsActivity.class);
                intent.putExtra("courseListId", selectCourseId);
                startActivity(intent);
            }
        });

    }

    //增值服务
    private void showAddValueServicesPop() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_details_addvalue_service, null);
        // Same two-step setup as the subject sheet, but with the courseadded query kind and the
        // added-service adapter.
        type_coursematch_datatype = "courseadded";
        getAddServicePop(subjectServiceJson());
        final TextView sure_select = (TextView) view.findViewById(R.id.sure_select);
        ImageView icon_delete = (ImageView) view.findViewById(R.id.icon_delete);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        servicePopAdapter = new DetailsAddValueServicePopAdapter(this);
        recyclerView.setAdapter(servicePopAdapter);
        getAddServicePop(subjectServiceJson());
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        // 动画
        window.setAnimationStyle(R.style.pop_details_select_subject);
        window.showAtLocation((View) findViewById(R.id.details_view), Gravity.BOTTOM, 0, 0);
        // 设置背景颜色渐变透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // The confirm button opens a new detail page with addServiceId, which is null until a
        // service has been picked.
        sure_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                Intent intent = new Intent(LineCourseDetailsActivity.this, LineCourseDetailsActivity.class);
                intent.putExtra("courseListId", addServiceId);
                startActivity(intent);
            }
        });

    }

    //热门搭配
    private void showHotMatchPop() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_details_hotmatch, null);
        // Sets the collocation kind; the hot-match request below uses its own template.
        type_coursematch_datatype = "collocation";
        final TextView sure_select = (TextView) view.findViewById(R.id.sure_select);
        final TextView add_shopcar = (TextView) view.findViewById(R.id.add_shopcar);
        ImageView icon_delete = (ImageView) view.findViewById(R.id.icon_delete);

        TextView tv_hotmatch_num = (TextView) view.findViewById(R.id.tv_hotmatch_num);
        // The price labels are assigned before calculatedPrice so that its response has views to
        // write into.
        tv_hotmatch_price = (TextView) view.findViewById(R.id.tv_hotmatch_price);
        tv_hotmatch_totalPrice = (TextView) view.findViewById(R.id.tv_hotmatch_totalPrice);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        hotMacthPopAdapter = new DetailsHotMacthPopAdapter(this);
        recyclerView.setAdapter(hotMacthPopAdapter);
        getHotMatchPop(hotMatchJson());
        // The sheet opens priced for the current course alone, and setHotMatchSelectValue reprices
        // it as picks change.
        JSONArray hotMatchCourseIdJsa = new JSONArray();
        JSONObject hotMatchCourseIdObj = new JSONObject();
        try {
            hotMatchCourseIdObj.put("courseId", currentCourseId);
            hotMatchCourseIdJsa.put(hotMatchCourseIdObj);
            calculatedPrice(hotMatchCourseIdJsa);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The count comes from the array an earlier response built, and it includes the current
        // course: two matches show " 3 ". The request just above has not returned yet.
        tv_hotmatch_num.setText(" " + hotMatchCurrentJsa.length() + " ");
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        // 动画
        window.setAnimationStyle(R.style.pop_details_select_subject);
        window.showAtLocation((View) findViewById(R.id.details_view), Gravity.BOTTOM, 0, 0);
        // 设置背景颜色渐变透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        sure_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, the sheet stays open and the login page opens on top of it.
                if (isLogin) {
                    window.dismiss();
                    hotMatchIntentOrder();
                } else {
                    Log.e("去登录--->>isLogin", "" + isLogin);
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });

        // The cart button sends the same current-plus-picks payload as the page's own cart button.
        add_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    window.dismiss();
                    addShopCar();
                } else {
                    Log.e("去登录--->>isLogin", "" + isLogin);
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });

    }

    public void setHotMatchSelectValue() {
        // Reprices the hot-match bundle from the SelectHotMatchBean singleton, pricing the current
        // course alone when nothing is picked.
        ArrayList<HotCourseBean> arr = SelectHotMatchBean.getInstents().getArrayList();
        JSONArray hotMatchCourseIdJsa0 = new JSONArray();
        JSONArray hotMatchCourseIdJsa = new JSONArray();
        try {
            JSONObject hotMatchCourseIdObj0 = new JSONObject();
            hotMatchCourseIdObj0.put("courseId", currentCourseId);
            if (arr.size() == 0) {
                //只有当前课程
                hotMatchCourseIdJsa0.put(0, hotMatchCourseIdObj0);
                Log.e("---选中热门搭配的课程JSA", "" + hotMatchCourseIdJsa0);
                calculatedPrice(hotMatchCourseIdJsa0);
            } else {
                for (int i = 0; i < arr.size(); i++) {
                    // hotMatchCourseID is a field, so after the loop it holds the last pick's id.
                    hotMatchCourseID = arr.get(i).getCourse_id();
                    Log.e("---选中热门搭配的课程id", "" + hotMatchCourseID);
                    try {
                        JSONObject hotMatchCourseIdObj = new JSONObject();
                        hotMatchCourseIdObj.put("courseId", hotMatchCourseID);
                        // Same growth as the offline course pricing: with picks a and b, the
                        // array grows to [current, a] and then [current, a, b], priced once after.
                        hotMatchCourseIdJsa.put(0, hotMatchCourseIdObj0);
                        hotMatchCourseIdJsa.put(hotMatchCourseIdObj);
                        Log.e("---选中热门搭配的课程JSA", "" + hotMatchCourseIdJsa);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }
                calculatedPrice(hotMatchCourseIdJsa);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //线下课
    private void showLinePlacePop() {
        // First-level offline list. Its confirm button opens the second-level sheet.
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_details_linecourse, null);
        final TextView sure_select = (TextView) view.findViewById(R.id.sure_select);
        ImageView icon_delete = (ImageView) view.findViewById(R.id.icon_delete);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        lineCoursePopAdapter = new DetailsLineCoursePopAdapter(this);
        recyclerView.setAdapter(lineCoursePopAdapter);
        // The refetch rebuilds both the first-level rows and lineCurrentJsa for the entry checked
        // when the response arrives.
        getLineCoursePop(lineCourseJson());
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        // 动画
        window.setAnimationStyle(R.style.pop_details_select_subject);
        window.showAtLocation((View) findViewById(R.id.details_view), Gravity.BOTTOM, 0, 0);
        // 设置背景颜色渐变透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        sure_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // The second sheet lists lineCurrentJsa, which the last response built from the
                // first-level item that lineCoursePopAdapter reported as checked.
                showLineCoursePop();
            }
        });

    }

    //线下课选中
    private void showLineCoursePop() {
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_details_linecourse2, null);
        final TextView sure_select = (TextView) view.findViewById(R.id.sure_select);
        final TextView add_shopcar = (TextView) view.findViewById(R.id.add_shopcar);
        // These labels are assigned before calculatedPrices so its response writes into this
        // sheet.
        tv_linecoursenum = (TextView) view.findViewById(R.id.tv_linecoursenum);
        tv_linecourseprice = (TextView) view.findViewById(R.id.tv_linecourseprice);
        tv_linecoursetotalprice = (TextView) view.findViewById(R.id.tv_linecoursetotalprice);
        ImageView icon_delete = (ImageView) view.findViewById(R.id.icon_delete);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        lineCourse2PopAdapter = new DetailsLineCourse2PopAdapter(this);
        recyclerView.setAdapter(lineCourse2PopAdapter);
        // The refetch runs asynchronously; until it returns, the sheet shows the rows from the
        // previous response.
        getLineCoursePop(lineCourseJson());
        JSONArray lineCourseIdJsa = new JSONArray();
        JSONObject lineCourseIdObj = new JSONObject();
        try {
            lineCourseIdObj.put("courseId", currentCourseId);
            lineCourseIdJsa.put(lineCourseIdObj);
            calculatedPrices(lineCourseIdJsa);
            // The count includes the current course at index 0: three sessions show " 4 ". It
            // reads the array from an earlier response.
            tv_linecoursenum.setText(" " + lineCurrentJsa.length() + " ");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        // 动画
        window.setAnimationStyle(R.style.pop_details_select_subject);
        window.showAtLocation((View) findViewById(R.id.details_view), Gravity.BOTTOM, 0, 0);
        // 设置背景颜色渐变透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        icon_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        sure_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    window.dismiss();
                    // Confirm builds the order list from the offline picks and opens
                    // ConfirmOrderActivity.
                    lineCourseToOrder();
                } else {
                    Log.e("去登录--->>isLogin", "" + isLogin);
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });
        add_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin) {
                    window.dismiss();
                    // The cart button sends the current course plus the picked offline courses.
                    lineCourseAddShopCar();
                } else {
                    Log.e("去登录--->>isLogin", "" + isLogin);
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });

    }

    //课程分享
    private void showSharePop() {
        // The share sheet wires only its cancel button. The dim and restore steps match the other
        // sheets.
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_details_share, null);
        final TextView cancel = (TextView) view.findViewById(R.id.cancel);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        // 动画
        window.setAnimationStyle(R.style.pop_details_select_subject);
        window.showAtLocation((View) findViewById(R.id.details_view), Gravity.BOTTOM, 0, 0);
        // 设置背景颜色渐变透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

    }


    /**
     * Puts all three tab headers into the inactive color and hides their underlines; each tab
     * click then highlights its own.
     */
    public void setDownLoadLayout() {
        to_details_text.setTextColor(getResources().getColor(R.color.public_text3));
        to_teacher_text.setTextColor(getResources().getColor(R.color.public_text3));
        to_comment_text.setTextColor(getResources().getColor(R.color.public_text3));
        details_line.setVisibility(View.GONE);
        teacher_line.setVisibility(View.GONE);
        comment_line.setVisibility(View.GONE);
    }

    /**
     * Posts the list of course ids to the price endpoint and writes the result into the hot-match
     * labels. jsa ends up as parms itself, so the new array made first is discarded.
     */
    private void calculatedPrice(final JSONArray parms) {
        try {
            JSONArray jsa;
            jsa = new JSONArray();
            jsa = parms;
            OkHttpClientManager.postAsynJsonArray(HTTPInterface.CALCULATED_PRICE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【组合搭配优惠价计算】 >>", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String status = jsonObject.getString("status");
                        // Only status "0" updates the labels, each with a ¥ prefix. totalPrice
                        // "300" with discountPrice "260" shows ¥260 as the price and ¥300 as the
                        // total.
                        if ("0".equals(status)) {
                            String msg = jsonObject.getString("msg");
                            JSONObject data = jsonObject.getJSONObject("data");
                            String totalPrice = data.getString("totalPrice");
                            String discountPrice = data.getString("discountPrice");
                            tv_hotmatch_price.setText("¥" + discountPrice);
                            tv_hotmatch_totalPrice.setText("¥" + totalPrice);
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
     * Twin of calculatedPrice on the same endpoint, writing into the offline labels instead of the
     * hot-match ones.
     */
    private void calculatedPrices(final JSONArray parms) {
        try {
            JSONArray jsa;
            jsa = new JSONArray();
            jsa = parms;
            OkHttpClientManager.postAsynJsonArray(HTTPInterface.CALCULATED_PRICE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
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
                            JSONObject data = jsonObject.getJSONObject("data");
                            String totalPrice = data.getString("totalPrice");
                            String discountPrice = data.getString("discountPrice");
                            tv_linecourseprice.setText("¥" + discountPrice);
                            tv_linecoursetotalprice.setText("¥" + totalPrice);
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
     * parms must be valid JSON text. An empty string from subjectServiceJson throws JSONException
     * here, and no request is sent.
     */
    private void getSelectCoursePop(String parms) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.SECLET_COURSE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【详情页选择科目】 >>", result);
                    try {
                        // The response nests the rows under hits.hits; any other shape throws and
                        // is swallowed.
                        JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", "" + hitsOJ);
                        JSONArray selectsubject = hitsOJ.getJSONArray("hits");
                        // The row is shown first and hidden again when the list is empty, so users
                        // cannot open an empty subject sheet.
                        select_subject.setVisibility(View.VISIBLE);
                        if (selectsubject.length() == 0) {
                            select_subject.setVisibility(View.GONE);
                        } else {
                            selectSubjectAdapter.setData(selectsubject);
                        }
                        Log.e("===== 选择课程数组>>>", "" + selectsubject);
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
     * Same endpoint as the subject list, distinguished only by the courseadded datatype in the
     * query.
     */
    private void getAddServicePop(String parms) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.SECLET_COURSE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【获取课程详情中增值服务内容】 >>", result);
                    try {
                        JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", "" + hitsOJ);
                        JSONArray addService = hitsOJ.getJSONArray("hits");
                        // An empty result hides the added-service row.
                        addvalue_services.setVisibility(View.VISIBLE);
                        if (addService.length() == 0) {
                            addvalue_services.setVisibility(View.GONE);
                        } else {
                            servicePopAdapter.setData(addService);
                        }
                        Log.e("===== 获取课程详情中增值服务内容>>>", "" + addService);
                    } catch (Exception e) {
                    }
                }
            }, jo);
            Log.e("== 【课程详情增值服务】param>>>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same endpoint again, using the separate hot-match query.
     */
    private void getHotMatchPop(String parms) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.SECLET_COURSE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【获取课程详情中热门搭配内容】 >>", result);
                    try {
                        JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", "" + hitsOJ);
                        JSONArray hotmatchjsa = hitsOJ.getJSONArray("hits");

                        //把自己加入第一个索引中
                        JSONObject head_jo = new JSONObject();
                        // The current course's own entry uses the type_coursematch_* keys, so the
                        // adapter sees it like any other match. Its delAt carries the formatted
                        // dataTime.
                        JSONObject source_jo = new JSONObject();
                        source_jo.put("type_coursematch_courseName", currentTitle);
                        source_jo.put("type_coursematch_courseId", currentCourseId);
                        source_jo.put("type_coursematch_highPrice", currentHighprice);
                        source_jo.put("type_coursematch_lowPrice", currentLowprice);
                        source_jo.put("type_coursematch_pictures", currentPcPictures);
                        source_jo.put("type_coursematch_mainPicture", currentPictures);
                        source_jo.put("type_coursematch_protocol", currentProtocol);
                        source_jo.put("type_coursematch_businessId", "1001");
                        source_jo.put("type_coursematch_withbook", currentWithbook);
                        source_jo.put("type_coursematch_delAt", dataTime);
                        head_jo.put("_source", source_jo);
                        hotMatchCurrentJsa = new JSONArray();
                        // The loop runs length+1 times: i=0 adds the current course and each later
                        // i copies hit i-1, so two hits give [self, hit0, hit1].
                        for (int i = 0; i < hotmatchjsa.length() + 1; i++) {
                            if (i == 0) {
                                hotMatchCurrentJsa.put(head_jo);
                            } else {
                                JSONObject jo = (JSONObject) hotmatchjsa.get(i - 1);
                                hotMatchCurrentJsa.put(jo);
                            }
                        }

                        hot_match.setVisibility(View.VISIBLE);
                        // The row is hidden when the server returned no matches, even though the
                        // built array still holds the current course.
                        if (hotmatchjsa.length() == 0) {
                            hot_match.setVisibility(View.GONE);
                        } else {
                            hotMacthPopAdapter.setData(hotMatchCurrentJsa);
                        }
                        Log.e("===== 获取课程详情中热门搭配内容>>>", "" + hotMatchCurrentJsa);
                    } catch (Exception e) {
                    }
                }
            }, jo);
            Log.e("== 【课程详情热门搭配】param>>>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void getLineCoursePop(String parms) {
        JSONObject jo = null;
        try {
            jo = new JSONObject(parms);
            // Offline courses come from their own endpoint and template.
            OkHttpClientManager.postAsynJson(HTTPInterface.Line_COURSE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【详情页线下课】 >>", result);
                    try {
                        JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", "" + hitsOJ);
                        JSONArray lineCourseJsa = hitsOJ.getJSONArray("hits");
                        line_course.setVisibility(View.VISIBLE);
                        if (lineCourseJsa.length() == 0) {
                            line_course.setVisibility(View.GONE);
                        } else {
                            lineCoursePopAdapter.setData(lineCourseJsa);
                        }

                        Log.e("===== 线下课数组>>>", "" + lineCourseJsa);

                        //二级线下课
                        int childPosition = lineCoursePopAdapter.getCheckItemPosition();
                        // Picks the lineList of the first-level entry at the adapter's checked
                        // position. An empty result makes getJSONObject throw, which skips the
                        // second level.
                        JSONArray lineListJsa = lineCourseJsa.getJSONObject(childPosition).getJSONObject("_source").getJSONArray("type_linecourse_lineList");
                        //把自己加入第一个索引中
                        JSONObject source_jo = new JSONObject();
                        source_jo.put("courseName", currentTitle);
                        source_jo.put("protocol", currentProtocol);
                        source_jo.put("lowPrice", currentLowprice);
                        source_jo.put("linechildId", linechildId);
                        source_jo.put("highPrice", currentHighprice);
                        source_jo.put("mainPicture", currentPictures);
                        source_jo.put("withbook", currentWithbook);
                        source_jo.put("id", "");
                        source_jo.put("courseId", currentCourseId);
                        source_jo.put("pictures", currentPcPictures);
                        source_jo.put("classType", currentClassType);
                        source_jo.put("delAt", dataTime);

                        lineCurrentJsa = new JSONArray();
                        // Same prepend pattern as the hot-match list: two sessions give [self, s0,
                        // s1].
                        for (int i = 0; i < lineListJsa.length() + 1; i++) {
                            if (i == 0) {
                                lineCurrentJsa.put(source_jo);
                            } else {
                                JSONObject lineListJo = (JSONObject) lineListJsa.get(i - 1);
                                lineCurrentJsa.put(lineListJo);
                            }
                        }
                        // The second-level adapter is refreshed on every response, whether or not
                        // its sheet is open.
                        lineCourse2PopAdapter.setData(lineCurrentJsa);
                        Log.e("===== 线下课二层数组>>>", "" + lineCurrentJsa);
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
     * 选择科目/增值服务的查询参数
     */
    private String subjectServiceJson() {
        // String.format fills the template with courseListId and the current datatype. The round
        // trip through JSONObject checks and compacts the text, and on failure the method returns
        // "", which stops the caller's request.
        String parms = String.format(APIParms.course_details_selectsubject, courseListId, type_coursematch_datatype);
        JSONObject jo;
        String s = "";
        try {
            jo = new JSONObject(parms);
            s = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 热门搭配的查询参数
     */
    private String hotMatchJson() {
        // Fills the hot-match template with courseListId alone and validates it the same way,
        // returning "" on failure.
        String parms = String.format(APIParms.course_details_hotmatch, courseListId);
        JSONObject jo;
        String s = "";
        try {
            jo = new JSONObject(parms);
            s = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 线下课的查询参数
     */
    private String lineCourseJson() {
        // Same pattern for the offline template, which also takes only courseListId.
        String parms = String.format(APIParms.course_details_linecourse, courseListId);
        JSONObject jo;
        String s = "";
        try {
            jo = new JSONObject(parms);
            s = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * 热门搭配加入购物车的参数
     */
    public JSONArray addShopCarJson() {
        // The cart payload puts the current course first, followed by each hot-match pick.
        ArrayList<HotCourseBean> arrHotCourse = SelectHotMatchBean.getInstents().getArrayList();
        JSONArray allJsa = new JSONArray();
        // material is reduced to "0" when withbook is the literal "[]" and to "1" otherwise, so
        // null also gives "1".
        String material = currentWithbook;
        if ("[]".equals(material)) {
            material = "0";
        } else {
            material = "1";
        }
        try {
            JSONObject allJob0 = new JSONObject();
            allJob0.put("productName", currentTitle);
            allJob0.put("productId", currentCourseId);
            allJob0.put("userId", getUserId);
            allJob0.put("businessId", "1001");
            allJob0.put("mpic", currentPictures);//课程图片
            allJob0.put("pcpic", currentPcPictures);
            allJob0.put("price", currentLowprice);
            allJob0.put("material", material);
            allJob0.put("agreement", currentProtocol);
            allJob0.put("delAt", timestamp);
            allJob0.put("highPrice", currentHighprice);
            // Only the current course's entry carries classType.
            allJob0.put("classType", currentClassType);//班型

            if (arrHotCourse.size() == 0) {
                // With no picks the payload is just [current].
                allJsa.put(0, allJob0);
            } else {
                for (int i = 0; i < arrHotCourse.size(); i++) {
                    String materials = arrHotCourse.get(i).getMaterial();
                    if ("[]".equals(materials)) {
                        materials = "0";
                    } else {
                        materials = "1";
                    }
                    JSONObject allJob = new JSONObject();
                    allJob.put("productName", arrHotCourse.get(i).getCourseName());
                    allJob.put("productId", arrHotCourse.get(i).getCourse_id());
                    allJob.put("userId", getUserId);
                    allJob.put("businessId", "1001");
                    allJob.put("mpic", arrHotCourse.get(i).getMpic());
                    allJob.put("pcpic", arrHotCourse.get(i).getPcpic());
                    allJob.put("price", arrHotCourse.get(i).getPrice());
                    allJob.put("material", materials);
                    allJob.put("agreement", arrHotCourse.get(i).getAgreement());
                    allJob.put("delAt", arrHotCourse.get(i).getDelAt());
                    allJob.put("highPrice", arrHotCourse.get(i).getHighPrice());
                    // Index 0 is overwritten with the same object on each pass while the pick is
                    // appended, so picks a and b give [current, a, b].
                    allJsa.put(0, allJob0);
                    allJsa.put(allJob);
                }
            }
            Log.e("--->【热门搭配加入购物车的Json】", allJsa.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException makes the method return null, and addShopCar posts whatever comes
            // back.
            allJsa = null;
        }
        return allJsa;
    }

    /**
     * Builds the order list for the hot-match bundle in the same {"_source": {...}} shape and with
     * the same double key set as the details response.
     */
    public void hotMatchIntentOrder() {
        hotOrderCourseList = new ArrayList<>();
        ArrayList<HotCourseBean> arrHotCourse = SelectHotMatchBean.getInstents().getArrayList();
        JSONArray detailsJsa = new JSONArray();
        JSONObject sourceJob0 = new JSONObject();
        try {
            JSONObject allJob0 = new JSONObject();
            // f_delAt gets the formatted dataTime while delAt gets the raw timestamp.
            allJob0.put("f_price", currentLowprice);
            allJob0.put("f_mpic", currentPictures);
            allJob0.put("f_userId", getUserId);
            allJob0.put("f_delAt", dataTime);
            allJob0.put("f_businessId", "1001");
            allJob0.put("f_pcpic", currentPcPictures);
            allJob0.put("f_teamTime", timestamp);
            allJob0.put("f_highPrice", currentHighprice);
            allJob0.put("f_productName", currentTitle);
            allJob0.put("f_agreement", currentProtocol);
            allJob0.put("f_productId", currentCourseId);
            // Material is sent as the raw withbook value here, not reduced to "0"/"1" as in the
            // cart payload.
            allJob0.put("f_material", currentWithbook);
            allJob0.put("productName", currentTitle);
            allJob0.put("productId", currentCourseId);
            allJob0.put("userId", getUserId);
            allJob0.put("businessId", "1001");
            allJob0.put("mpic", currentPictures);
            allJob0.put("pcpic", currentPcPictures);
            allJob0.put("price", currentLowprice);
            allJob0.put("material", currentWithbook);
            allJob0.put("agreement", currentProtocol);
            allJob0.put("delAt", timestamp);
            allJob0.put("highPrice", currentHighprice);
            sourceJob0.put("_source", allJob0);

            if (arrHotCourse.size() == 0) {
                // With no picks the order lists the current course alone.
                detailsJsa.put(0, sourceJob0);
                hotOrderCourseList.clear();
                hotOrderCourseList = JsonHelper.toList(detailsJsa);
            } else {
                for (int i = 0; i < arrHotCourse.size(); i++) {
                    JSONObject allJob = new JSONObject();
                    JSONObject sourceJob = new JSONObject();
                    allJob.put("f_price", arrHotCourse.get(i).getPrice());
                    allJob.put("f_mpic", arrHotCourse.get(i).getMpic());
                    allJob.put("f_userId", getUserId);
                    allJob.put("f_delAt", arrHotCourse.get(i).getDelAt());
                    allJob.put("f_businessId", "1001");
                    allJob.put("f_pcpic", arrHotCourse.get(i).getPcpic());
                    allJob.put("f_teamTime", arrHotCourse.get(i).getDelAt());
                    allJob.put("f_highPrice", arrHotCourse.get(i).getHighPrice());
                    allJob.put("f_productName", arrHotCourse.get(i).getCourseName());
                    allJob.put("f_agreement", arrHotCourse.get(i).getAgreement());
                    allJob.put("f_productId", arrHotCourse.get(i).getCourse_id());
                    allJob.put("f_material", arrHotCourse.get(i).getMaterial());
                    allJob.put("productName", arrHotCourse.get(i).getCourseName());
                    allJob.put("productId", arrHotCourse.get(i).getCourse_id());
                    allJob.put("userId", getUserId);
                    allJob.put("businessId", "1001");
                    allJob.put("mpic", arrHotCourse.get(i).getMpic());
                    allJob.put("pcpic", arrHotCourse.get(i).getPcpic());
                    allJob.put("price", arrHotCourse.get(i).getPrice());
                    allJob.put("material", arrHotCourse.get(i).getMaterial());
                    allJob.put("agreement", arrHotCourse.get(i).getAgreement());
                    allJob.put("delAt", arrHotCourse.get(i).getDelAt());
                    allJob.put("highPrice", arrHotCourse.get(i).getHighPrice());
                    sourceJob.put("_source", allJob);
                    // The list is reconverted on every pass, so only the final pass, which holds
                    // every pick, survives.
                    detailsJsa.put(0, sourceJob0);
                    detailsJsa.put(sourceJob);

                    //订单课程表使用的list
                    hotOrderCourseList.clear();
                    //转换成list
                    hotOrderCourseList = JsonHelper.toList(detailsJsa);
                }
            }
            Log.d("JsonArray*to**list", hotOrderCourseList.toString());
            // ConfirmOrderActivity opens even with no picks, listing just the current course.
            Intent intent2 = new Intent();
            intent2.setClass(this, ConfirmOrderActivity.class);

            intent2.putExtra("orderCourseList", (Serializable) hotOrderCourseList);
            Log.d("orderCourseList", "" + (Serializable) hotOrderCourseList);
            startActivity(intent2);
            Log.e("--->【热门搭配传订单课程列表】", hotOrderCourseList.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 线下课加入购物车的参数
     */
    public JSONArray addLineCourseShopCarJson() {
        // Offline version of the cart payload, built from SelectLineCourseBean, with the same "[]"
        // to "0"/"1" material rule. No entry here carries classType.
        ArrayList<LineCourseChildNameBean> bean = SelectLineCourseBean.getInstents().getArrayList();
        JSONArray allJsa = new JSONArray();
        String material = currentWithbook;
        if ("[]".equals(material)) {
            material = "0";
        } else {
            material = "1";
        }
        try {
            JSONObject allJob0 = new JSONObject();
            allJob0.put("productName", currentTitle);
            allJob0.put("productId", currentCourseId);
            allJob0.put("userId", getUserId);
            allJob0.put("businessId", "1001");
            allJob0.put("mpic", currentPictures);//课程图片
            allJob0.put("pcpic", currentPcPictures);
            allJob0.put("price", currentLowprice);//价格
            Log.e("==线下课加购物车material", material);
            allJob0.put("material", material);
            allJob0.put("agreement", currentProtocol);
            allJob0.put("delAt", timestamp);
            allJob0.put("highPrice", currentHighprice);
            if (bean.size() == 0) {
                allJsa.put(0, allJob0);
            } else {
                for (int i = 0; i < bean.size(); i++) {
                    String materials = bean.get(i).getWithbook();
                    if ("[]".equals(materials)) {
                        materials = "0";
                    } else {
                        materials = "1";
                    }
                    JSONObject allJob = new JSONObject();
                    allJob.put("productName", bean.get(i).getCourseName());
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
                    // Same overwrite-then-append growth as the hot-match cart: picks a and b give
                    // [current, a, b].
                    allJsa.put(0, allJob0);
                    allJsa.put(allJob);
                    Log.e("==线下课加购物车material", materials);
                }
            }
            Log.e("--->【线下课加入购物车的Json】", allJsa.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            allJsa = null;
        }
        return allJsa;
    }

    /**
     * Offline version of the order list, built from SelectLineCourseBean in the same shape as
     * hotMatchIntentOrder.
     */
    public void lineCourseToOrder() {
        lineOrderCourseList = new ArrayList<>();
        ArrayList<LineCourseChildNameBean> arrLineCourse = SelectLineCourseBean.getInstents().getArrayList();
        //选中数据
        JSONArray detailsJsa = new JSONArray();
        JSONObject sourceJob0 = new JSONObject();
        try {
            JSONObject allJob0 = new JSONObject();
            allJob0.put("f_price", currentLowprice);
            allJob0.put("f_mpic", currentPictures);
            allJob0.put("f_userId", getUserId);
            allJob0.put("f_delAt", dataTime);
            allJob0.put("f_businessId", "1001");
            allJob0.put("f_pcpic", currentPcPictures);
            allJob0.put("f_teamTime", timestamp);
            allJob0.put("f_highPrice", currentHighprice);
            allJob0.put("f_productName", currentTitle);
            allJob0.put("f_agreement", currentProtocol);
            allJob0.put("f_productId", currentCourseId);
            allJob0.put("f_material", currentWithbook);
            allJob0.put("productName", currentTitle);
            allJob0.put("productId", currentCourseId);
            allJob0.put("userId", getUserId);
            allJob0.put("businessId", "1001");
            allJob0.put("mpic", currentPictures);
            allJob0.put("pcpic", currentPcPictures);
            allJob0.put("price", currentLowprice);
            allJob0.put("material", currentWithbook);
            allJob0.put("agreement", currentProtocol);
            allJob0.put("delAt", timestamp);
            allJob0.put("highPrice", currentHighprice);
            sourceJob0.put("_source", allJob0);
            // With no picks the order lists the current course alone.
            if (arrLineCourse.size() == 0) {
                detailsJsa.put(0, sourceJob0);
                lineOrderCourseList.clear();
                lineOrderCourseList = JsonHelper.toList(detailsJsa);
                Log.e("000--lineCourseList", lineOrderCourseList.toString());
            } else {
                for (int i = 0; i < arrLineCourse.size(); i++) {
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
                    allJob.put("f_productId", arrLineCourse.get(i).getCourseId());
                    allJob.put("f_material", arrLineCourse.get(i).getWithbook());
                    allJob.put("productName", arrLineCourse.get(i).getCourseName());
                    allJob.put("productId", arrLineCourse.get(i).getCourseId());
                    allJob.put("userId", getUserId);
                    allJob.put("businessId", "1001");
                    allJob.put("mpic", arrLineCourse.get(i).getMainPicture());
                    allJob.put("pcpic", arrLineCourse.get(i).getPictures());
                    allJob.put("price", arrLineCourse.get(i).getLowPrice());
                    allJob.put("material", arrLineCourse.get(i).getWithbook());
                    allJob.put("agreement", arrLineCourse.get(i).getProtocol());
                    allJob.put("delAt", arrLineCourse.get(i).getDelAt());
                    allJob.put("highPrice", arrLineCourse.get(i).getHighPrice());
                    sourceJob.put("_source", allJob);
                    // Each pass appends one pick and reconverts, so after the last pass the list
                    // holds the current course and every pick.
                    detailsJsa.put(0, sourceJob0);
                    detailsJsa.put(sourceJob);

                    //订单课程表使用的list
                    lineOrderCourseList.clear();
                    //转换成list
                    lineOrderCourseList = JsonHelper.toList(detailsJsa);
                }
            }
            Log.d("JsonArray*to**list", lineOrderCourseList.toString());
            Intent intent2 = new Intent();
            intent2.setClass(this, ConfirmOrderActivity.class);

            intent2.putExtra("orderCourseList", (Serializable) lineOrderCourseList);
            Log.d("orderCourseList", "" + (Serializable) lineOrderCourseList);
            startActivity(intent2);
            Log.e("--->【线下课传创建订单列表】", lineOrderCourseList.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 热门搭配加入购物车
     */
    private void addShopCar() {
        //加入购物车的json
        JSONArray addShopCarJob = addShopCarJson();
        // Posts the hot-match cart payload. The server's msg is shown whether or not the status is
        // "0".
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.ADD_SHOPCAR, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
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
                        ToastUtils.showMsg(LineCourseDetailsActivity.this, msg);
                    } else {
                        ToastUtils.showMsg(LineCourseDetailsActivity.this, msg);
                    }
                } catch (Exception e) {

                }
            }
        }, addShopCarJob);
        Log.e("== 【添加购物车参数】>>", "" + addShopCarJob);
    }

    /**
     * 线下课加入购物车
     */
    private void lineCourseAddShopCar() {
        //加入购物车的json
        JSONArray addShopCarJob = addLineCourseShopCarJson();
        // Posts the offline cart payload to the same cart endpoint, with the same toast behaviour.
        OkHttpClientManager.postAsynJsonArray(HTTPInterface.ADD_SHOPCAR, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(LineCourseDetailsActivity.this, "！请检查网络是否正常");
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
                        ToastUtils.showMsg(LineCourseDetailsActivity.this, msg);
                    } else {
                        ToastUtils.showMsg(LineCourseDetailsActivity.this, msg);
                    }
                } catch (Exception e) {

                }
            }
        }, addShopCarJob);
        Log.e("== 【线下课添加购物车参数】>>", "" + addShopCarJob);
    }

    /**
     * 判断是否开课
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so the buttons
        // reflect a purchase made on another screen.
        judgeOpenCourse(getUserId, courseListId);
    }


    /**
     * 判断用户是否登录
     */
    private void isLogin() {
        // The flag and the user id are refreshed together, so later payloads use the id that
        // matches the login state.
        isLogin = UserManager.getInstents().isLogin();
        getUserId = UserManager.getInstents().getUserId();
    }


    /**
     * 退出登录事件
     */
    @Subscribe
    public void onEventMainThread(OutLoginEB exitLogin) {
        // After logout, later purchase taps are sent to the login page.
        Log.e("--->>", "Go-into_退出登录EventBus");
        isLogin();
    }

    /**
     * 登录事件
     */
    @Subscribe
    public void onEventMainThread(LoginEB exitLogin) {
        // After login, purchase and cart actions are allowed without reopening the page.
        Log.e("--->>", "Go-into_退出登录EventBus");
        isLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering lets EventBus drop its reference to the finished activity, and it pairs
        // with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
