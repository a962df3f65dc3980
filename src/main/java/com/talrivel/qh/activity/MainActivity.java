/*
 * Runs the app's main screen, where a radio group of five tabs switches one frame layout between
 * five fragments. The switch goes through a FragmentStatePagerAdapter that is called by hand
 * rather than by a ViewPager. onCreate binds the views and starts the chat SDK. initView then
 * wires the tab listener, selects the home tab, posts a version check and starts the download
 * subsystem and its service. Other screens call the public home* methods, or send a new intent, to
 * push category ids into CourseFragment or to jump to a tab. Leaving takes a second back press
 * within two seconds, and a dialog asks about background downloading while downloads are active.
 */
package com.talrivel.qh.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.kuaishang.kssdk.KSConfig;
import cn.kuaishang.listener.KsInitListener;

import com.baidu.mobstat.StatService;
import com.bokecc.sdk.mobile.util.HttpUtil;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.ccvideo.downloadutil.DownloadController;
import com.talrivel.qh.ccvideo.downloadutil.DownloadService;
import com.talrivel.qh.ccvideo.downloadutil.DownloaderWrapper;
import com.talrivel.qh.ccvideo.utils.DataSet;
import com.talrivel.qh.ccvideo.utils.LogcatHelper;
import com.talrivel.qh.fragment.CourseFragment;
import com.talrivel.qh.fragment.HomeFragment;
import com.talrivel.qh.fragment.LiveFragment;
import com.talrivel.qh.fragment.MineFragment;
import com.talrivel.qh.fragment.MyCourseFragment;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.PhoneUtils;
import com.talrivel.qh.utils.UserManager;
import com.ixnotix.commonui.AutoRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    @Bind(R.id.fl_home)
    FrameLayout flHome;
    @Bind(R.id.rg_home)
    AutoRadioGroup rgHome;
    @Bind(R.id.rb_main_live)
    RadioButton rbMainLive;
    @Bind(R.id.rb_home_mine)
    RadioButton rbHomeMine;
    @Bind(R.id.rb_main_home)
    RadioButton rbMainHome;
    @Bind(R.id.rb_main_course)
    RadioButton rbMainCourse;
    @Bind(R.id.rb_main_myCourse)
    RadioButton rbMainMyCourse;
    /**
     * Shared intent used to launch the update screen. It is created in initView before the version
     * request is posted, so it exists by the time onResponse runs.
     */
    private Intent intent;
    private PhoneUtils phoneUtils;
    private PackageInfo packageInfo;
    private PackageManager packageManager;
    private String packageName;
    private boolean isVersion;
    private boolean isWifi;
    /**
     * Changes only when the toast is shown, so the two-second window starts at the first press and
     * is not renewed by the second.
     */
    private long mExitTime = 0L;
    private int code = 0;
    private int position = 0;
    private String userId = "";
    /**
     * Must equal the number of cases in getItem and cover the indices 0 to 4 chosen by the tab
     * listener. A larger value would let getItem return null.
     */
    static final int NUM_ITEMS = 5;
    /**
     * Set to the running instance in onCreate, so other classes can reach the activity through
     * getIntence.
     */
    public static MainActivity mainActivty;

    public static MainActivity getIntence(){
        if (mainActivty == null){
            mainActivty=new MainActivity();
        }
        return mainActivty;
    }

    /**
     * 底部导航栏
     */
    FragmentStatePagerAdapter fragments = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Maps a tab index to the instance that each fragment class's getInstance returns. An
        // index outside 0 to 4 matches no case and returns null. The adapter calls this only when
        // it does not already hold a fragment for that position.
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = HomeFragment.getInstance(); //首页
                    break;
                case 1:
                    fragment = CourseFragment.getInstance(); //课程
                    break;
                case 2:
                    fragment = MyCourseFragment.getInstance();
                    break;
                case 3:
                    fragment = LiveFragment.getInstance();
                    break;
                case 4:
                    fragment = MineFragment.getInstance();
                    break;
            }
            return fragment;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        // Recorded before the views are bound, so callers of getIntence get this instance from
        // this point on.
        mainActivty=this;

        // Must come after setContentView, because the ids are looked up in the inflated ac_main
        // layout. It must also come before initView, which uses rgHome.
        ButterKnife.bind(this);
        initKST(); //初始化快商通客服
        initView();

    }

    /**
     * init component
     */
    public void initView() {
        StatService.start(this);//百度统计
        packageManager = getPackageManager();
        intent = new Intent();
        phoneUtils = new PhoneUtils(this);
        userId = UserManager.getInstents().getUserId();
        Log.e("MainActivity-userID", "" + userId);
        // The listener is attached before the home tab is checked. When that check changes the
        // selection, it runs the listener and shows HomeFragment at index 0.
        initClik();
        rgHome.check(R.id.rb_main_home);
        // Builds the request body from APIParms.version_update and posts it without waiting. The
        // result arrives later in onResponse.
        versionsUpDate(versionUpdateJson());
        initCC();
    }

    /**
     * Starts log capture, sets HTTP logging to DETAIL, loads the saved upload and download data,
     * initialises the controller and starts DownloadService. onBackPressed later saves that data
     * and stops the log capture.
     */
    private void initCC() {
        //log日志
        LogcatHelper.getInstance(this).start();
        //同步HTTP库对于数据交互的过程
        HttpUtil.LOG_LEVEL = HttpUtil.HttpLogLevel.DETAIL;
        //初始化下载数据集合
        DataSet.init(getApplicationContext());
        //初始化下载控制器
        DownloadController.init();
        //开启下载服务
        Intent intent = new Intent(this, DownloadService.class);
        // Started with startService, so the service keeps running after this activity finishes. It
        // stops only through stopDownloadService, which the dialog's cancel button calls.
        startService(intent);
    }

    @Override
    public void onBackPressed() {
        // Runs on every call, before the data is saved. From the hardware key, this method is
        // reached only on the second press within 2000 ms.
        moveTaskToBack(true);//退成后仍在进行下载
        Log.i("data", "save data... ...");
        DataSet.saveUploadData(); //保存断点上传数据集合到持久化文件中
        DataSet.saveDownloadData();//保存断点下载数据集合到持久化文件中
        LogcatHelper.getInstance(this).stop();
        // While a download is active, the dialog decides how the activity finishes. Otherwise the
        // default back handling finishes it.
        if (hasDownloadingTask()) {
            showDialog();
        } else {
            super.onBackPressed();
        }
        KSConfig.closeDialog(this); //关闭聊天界面时，关闭弹窗
    }

    /**
     * Returns true as soon as any entry in DownloadController.downloadingList has status 200 or
     * 100. An empty list returns false.
     */
    private boolean hasDownloadingTask() {
        for (DownloaderWrapper wrapper : DownloadController.downloadingList) {
            // 200: 下载中, 100: 等待中
            if (wrapper.getStatus() == 200 || wrapper.getStatus() == 100)
                return true;
        }
        return false;
    }

    /**
     * Both buttons finish the activity. The positive button leaves DownloadService running and
     * turns background download on. The negative button stops the service and turns background
     * download off.
     */
    private void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadController.setBackDownload(true);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopDownloadService();
                        DownloadController.setBackDownload(false);
                        finish();
                    }
                })
                .setTitle("有正在下载的任务，是否需要后台下载？")
                .create();
        dialog.show();
    }

    private void stopDownloadService() {
        Intent intent = new Intent(this, DownloadService.class);
        stopService(intent);
    }


    /**
     * 底部导航栏点击
     */
    private void initClik() {
        // Turns the checked button id into a fragment index from 0 to 4. An id that matches no
        // case leaves v at 0, which shows the home fragment.
        rgHome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int v = 0;
                switch (checkedId) {
                    case R.id.rb_main_home:// 首页
                        v = 0;
                        break;
                    case R.id.rb_main_course://课程
                        v = 1;
                        break;
                    case R.id.rb_main_myCourse://我的课程
                        v = 2;
                        break;
                    case R.id.rb_main_live:
                        v = 3;
                        break;
                    case R.id.rb_home_mine://个人中心
                        v = 4;
                        break;
                }
                // instantiateItem returns the fragment it already holds for index v, or creates
                // one through getItem and adds it to flHome in a pending transaction. finishUpdate
                // commits that transaction. setPrimaryItem receives 0 as the position and marks fg
                // as the primary item.
                Fragment fg = (Fragment) fragments.instantiateItem(flHome, v);
                fragments.setPrimaryItem(flHome, 0, fg);
                fragments.finishUpdate(flHome);
            }
        });

    }


    /**
     * 获取版本更新的json
     *
     * @return
     */
    private String versionUpdateJson() {
        String j = String.format(APIParms.version_update);
        JSONObject jo = null;
        try {
            jo = new JSONObject(j);
            j = jo.toString();
            return j;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 版本更新
     */
    private void versionsUpDate(String param) {
        try {
            // An empty param, as returned when the template fails to parse, throws here and is
            // caught below, so no request is sent.
            JSONObject jo = new JSONObject(param);
            OkHttpClientManager.postAsynJson(HTTPInterface.UPDATE_VERSION_APP, new OkHttpClientManager.ResultCallback<String>
                    () {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String result) {
                    try {
                        // The installed versionName read here is compared below, as a plain
                        // string, with the server's android_v.
                        packageInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
                        packageName = packageInfo.versionName;
                        Log.e("- packageName == ", packageName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    try {
                        // Expects the result to hold hits.hits[], where each entry's
                        // _source.type_profile_desciption is a JSON string carrying android_v and
                        // android_url. A missing key or bad JSON throws to the empty catch below,
                        // which ends the loop.
                        JSONObject versionJO = new JSONObject(result);
                        JSONObject hitsJO = versionJO.getJSONObject("hits");
                        JSONArray versionsHits = hitsJO.getJSONArray("hits");
                        Log.e("===== versionsHits>>>", "" + versionsHits);
                        for (int i = 0; i < versionsHits.length(); i++) {
                            JSONObject jo = (JSONObject) versionsHits.get(i);
                            String type_profile_typeweb = jo.getJSONObject("_source").getString("type_profile_typeweb");
                            String type_profile_explainpro = jo.getJSONObject("_source").getString("type_profile_explainpro");
                            String type_profile_id = jo.getJSONObject("_source").getString("type_profile_id");
                            String type_profile_desciption = jo.getJSONObject("_source").getString("type_profile_desciption");
                            JSONObject versionInfo = new JSONObject(type_profile_desciption);
                            Log.e("versionInfo_JsonObject_", versionInfo.toString());
                            String versionNum = versionInfo.getString("android_v");
                            String versionUrl = versionInfo.getString("android_url");
                            Log.e("versionNum == ", versionNum);
                            Log.e("versionUrl == ", versionUrl);

                            // Any difference triggers the update screen, not only a newer number.
                            // For example, installed "1.2.0" against server "1.1.9" still launches
                            // it. An empty android_v skips the hit. Each hit that differs starts
                            // the activity again with the same shared intent.
                            if (!TextUtils.isEmpty(versionNum) && (!packageName.equals(versionNum))) {
                                Log.e("if - packageName == ", packageName);
                                Log.e("if - versionNum == ", versionNum);
                                isVersion = true;
                                intent.setClass(MainActivity.this, UpdateVersionAppActivity.class);
                                if (isVersion) {
                                    if (versionNum != null && versionUrl != null) {
                                        intent.putExtra("versionNum", versionNum);
                                        intent.putExtra("versionUrl", versionUrl);
                                    }
                                }
                                startActivity(intent);
                            } else {
                                isVersion = false;
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }, jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 首页数学点击
     */
    public void homeMathToCourseFg() {
        List<String> mathIds = new ArrayList<>();
        String math = "402881e65d301f5b015d30ce0e6c0018";  //艺考生文化课
        String math1 = "402881f55d59e361015d5a3bead2001c"; //艺术类专升本
        String math2 = "402881f55d59e361015d5a3c4174001e"; //普通类专升本
        String math3 = "402881f55d59e361015d5a3c6f97001f"; //成教专升本
        mathIds.add(math);
        mathIds.add(math1);
        mathIds.add(math2);
        mathIds.add(math3);
        CourseFragment.getInstance().setValue(mathIds);
        rgHome.check(R.id.rb_main_course);

    }

    /**
     * 首页英语点击
     */
    public void homeEnglishToCourseFg() {
        List<String> englishIds = new ArrayList<>();
        String english = "402881e65d301f5b015d30d08e37001a";  //艺考生文化课
        String english1 = "402881f55d59e361015d5a3b7a51001a"; //艺术类专升本
        String english2 = "402881f55d59e361015d5a3ba35f001b"; //成教专升本
        englishIds.add(english);
        englishIds.add(english1);
        englishIds.add(english2);
        CourseFragment.getInstance().setValue(englishIds);
        rgHome.check(R.id.rb_main_course);

    }

    /**
     * 首页政治点击
     */
    public void homePoliticsToCourseFg() {
        List<String> politicsIds = new ArrayList<>();
        String politics = "402881e65d301f5b015d30d08e37001b";  //艺考生文化课
        politicsIds.add(politics);
        CourseFragment.getInstance().setValue(politicsIds);
        rgHome.check(R.id.rb_main_course);

    }

    /**
     * 首页管理学点击
     */
    public void homeManagerToCourseFg() {
        String manager = "402881f55d59e361015d5a39719c0019";
        List<String> managerIds = new ArrayList<>();
        managerIds.add(manager);
        CourseFragment.getInstance().setValue(managerIds);
        rgHome.check(R.id.rb_main_course);

    }


    /**
     * 首页专业课点击
     */
    public void homeMajorToCourseFg() {
        String major = "2c91718b602b7b260160353df0070029";
        List<String> majorIds = new ArrayList<>();
        majorIds.add(major);
        CourseFragment.getInstance().setValue(majorIds);
        rgHome.check(R.id.rb_main_course);

    }

    /**
     * 首页考研四六级点击
     */
    public void homeEng46ToCourseFg() {
        String english4 = "402881f55d59e361015d5a392de00015";
        List<String> english46Ids = new ArrayList<>();
        english46Ids.add(english4);
        CourseFragment.getInstance().setValue(english46Ids);
        rgHome.check(R.id.rb_main_course);

    }


    /**
     * 首页医学点击
     */
    public void homeMedicalToCourseFg() {
        String medical = "402881f55d59e361015d5a3961c20018";
        List<String> medicalIds = new ArrayList<>();
        medicalIds.add(medical);
        CourseFragment.getInstance().setValue(medicalIds);
        rgHome.check(R.id.rb_main_course);

    }

    /**
     * 首页 更多
     */
    public void homeMoreToCourseFg() {
        // setMoreValue replaces the ids in place of a list, and then the course tab is shown.
        CourseFragment.getInstance().setMoreValue();
        rgHome.check(R.id.rb_main_course);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Switches to the course tab without changing its ids.
     */
    public void toCourseList() {
        rgHome.check(R.id.rb_main_course);
    }


    /**
     * 获取支付成功通知
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Log.e("--MainActivity---", intent.toString());
        String paySuccess = intent.getStringExtra("paySuccess");
        String classType = intent.getStringExtra("classType");
        String classState = intent.getStringExtra("classState");
        String orderCode = intent.getStringExtra("orderCode");
        String toCourseList = intent.getStringExtra("toCourseList");

        if ("paySuccess".equals(paySuccess)) {

            rgHome.check(R.id.rb_main_myCourse);  //切换到我的课程：
            // classType and orderCode are null when the sender left them out.
            MyCourseFragment.getInstance().toTabCourse(classType, orderCode); //传入分类和课程ID

        }
        if ("toCourseList".equals(toCourseList)) {
            rgHome.check(R.id.rb_main_course);
        }

    }

    /**
     * Starts the chat SDK with a client key. Both callbacks are empty, so neither success nor
     * failure is reported.
     */
    private void initKST() {
        //*此处参数为快商通公司分配的Clientkey（或测试账号的unionKey），请使用自已的Key值方可进入聊天界面
        //初始化客服功能
        KSConfig.init(this, "YOUR_KS_CLIENT_KEY", new KsInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here means the default back handling, and with it onBackPressed,
        // is not triggered directly by the hardware key. mExitTime starts at 0, so the first press
        // always shows the toast. A second press within 2000 ms runs onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//判断是否是用户点击了==KeyCode.KEYCODE_BACK

            // With mExitTime at 10000, a press at 11500 (1500 ms later) runs onBackPressed. A
            // press at 12500 instead shows the toast again and resets mExitTime.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
