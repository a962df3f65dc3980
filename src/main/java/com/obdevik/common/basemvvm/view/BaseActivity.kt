/*
 * Gives every screen a shared skeleton: a root layout with view stubs for the toolbar, the page
 * content, a first-load placeholder, a network-error page and an empty-data page. Subclasses
 * supply the layout id and override hooks, and onCreate calls those hooks in a fixed order. The
 * error, empty and loading stubs are inflated only on their first show or hide call. The class
 * also computes window size classes on creation and on each configuration change, keeps an
 * isActive flag across background and foreground switches, and posts a resumed event over EventBus
 * when the window gains focus.
 */
package com.obdevik.common.basemvvm.view

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.window.layout.WindowMetricsCalculator
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.event.BaseActivityEvent
import com.obdevik.common.basemvvm.event.BaseActivityEventEnum
import com.obdevik.common.basemvvm.interfaces.BaseView
import com.obdevik.common.basemvvm.widget.LoadingInitView
import com.obdevik.common.basemvvm.widget.NetErrorView
import com.obdevik.common.basemvvm.widget.NoDataView
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.NetUtil
import com.obdevik.common.utils.ParamsLoginHandler
import com.obdevik.common.utils.bar.StatusBarUtil
import com.obdevik.iqh_common_module.R
import com.ixnotix.commonui.LoadingView
import com.ixnotix.commonui.TitleBar
import com.qh.tool.log.QHLog
import com.umeng.message.PushAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Subclasses must implement onBindLayout and initData. initData runs on every onResume, so it must
 * tolerate being called repeatedly.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView, View.OnClickListener,
    TitleBar.OnTitleBarClickListener {
    /**
     * All five stubs are assigned in initCommonView. Touching them before onCreate has reached
     * that point throws, because they are lateinit.
     */
    private lateinit var mViewStubToolbar: ViewStub
    protected lateinit var mViewStubContent: ViewStub
    private lateinit var mViewStubInitLoading: ViewStub
    private lateinit var mViewStubError: ViewStub
    private lateinit var mViewStubNoData: ViewStub

    protected var mTxtTitle: TextView? = null
    protected var tvToolbarRight: TextView? = null
    protected var ivToolbarRight: ImageView? = null

    protected var ivToolbarLeft: ImageView? = null
    /**
     * Each of these stays null until its show method is first called, and even a hide call
     * inflates its stub.
     */
    protected var mNetErrorView: NetErrorView? = null
    protected var mNoDataView: NoDataView? = null
    protected var mLoadingInitView: LoadingInitView? = null

    /**
     * Created by the first showLoadingView call. It is reset to null only when cancelling it
     * throws.
     */
    var mLoadingDialog: LoadingView? = null
    lateinit var mContext: Context
        protected set
    /**
     * Starts at 0, so the first beFastClick call measures against time zero and returns false.
     */
    private var mLastButterKnifeClickTime: Long = 0

    /**
     * Each instance has its own flag, which starts false. So the first onResume of every new
     * activity also logs the wake-up message.
     */
    var isActive = false

    /**
     * Stays null until computeWindowSizeClasses first runs near the end of initCommonView.
     */
    var widthWindowSizeClass: WindowSize? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before initCommonView, whose findViewById calls need the root
        // layout. initBundle runs before any view exists. ARouter injection runs before
        // initIntentData, so injected fields can be read there. EventBus registration comes last,
        // so no events arrive during initView.
        PushAgent.getInstance(this).onAppStart()
        setStatusBar(R.color.white, true)
        BaseApplication.addActivity(this)
        val startTime = System.currentTimeMillis()
        //系统会自动为activity加上一个title，就是应用程序的名字 这行就是用来隐藏这个title的
        if (enableAllowFullScreen()) requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_root)
        mContext = this
        initBundle()
        initCommonView()
        ARouter.getInstance().inject(this)
        initIntentData()
        initView()
        initListener()
        EventBus.getDefault().register(this)
        val initEndTime = System.currentTimeMillis()
        QHLog.e(javaClass.simpleName, "onCreate: 当前进入的Activity: $localClassName 初始化时间:${initEndTime - startTime} ms")
    }

    /**
     * 按窗口宽高的 dp 值划分窗口尺寸等级
     */
    fun computeWindowSizeClasses() {
        // Pixel bounds are divided by the system density. For example, 1080 px at density 2.75
        // gives about 393 dp, which is COMPACT. 1600 px at density 2.0 gives 800 dp, which is
        // MEDIUM. Only the width class is kept in a field; the height class reaches subclasses
        // only through the hook.
        val metrics =
            WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds
        val widthDp = metrics.width() / Resources.getSystem().displayMetrics.density
        widthWindowSizeClass = when {
            widthDp < 600f -> WindowSize.COMPACT
            widthDp < 840f -> WindowSize.MEDIUM
            else -> WindowSize.EXPANDED
        }
        val heightDp = metrics.height() / Resources.getSystem().displayMetrics.density
        val heightWindowSizeClass = when {
            heightDp < 480 -> WindowSize.COMPACT
            heightDp < 900 -> WindowSize.MEDIUM
            else -> WindowSize.EXPANDED
        }
        onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
    }

    /**
     * The first call happens inside initCommonView, after the content stub is inflated but before
     * initView runs. Later calls come from the listener view on each configuration change.
     */
    open fun onWidthWindowSize(widthWindowSizeClass: WindowSize?,heightWindowSizeClass:WindowSize) {


    }

    open fun enableAllowFullScreen(): Boolean {
        return false
    }

    /**
     * 是否允许左面显示返回
     */
    open fun enableToolBarLeft(): Boolean {
        return false
    }

    /**
     * 是否开启通用Toolbar
     */
    open fun enableToolbar(): Boolean {
        return false
    }

    /**
     * 获取布局
     */
    abstract fun onBindLayout(): Int

    /**
     * TooBar 的RightImg<br></br>
     * 返回0不显示
     */
    open fun getToolBarRightImg(): Int {
        // Any non-zero value is used both as a drawable id and as the signal to show the right
        // image.
        return 0
    }

    /**
     * Toolbar 的 text 右侧文字
     */
    open fun getToolBarRightTxt(): String {
        // A blank string keeps the right text view hidden, and its click listener is then never
        // attached.
        return ""
    }

    open fun getToolBarRightImgClick(): View.OnClickListener? {
        return null
    }

    open fun getToolBarRightTxtClick(): View.OnClickListener? {
        return null
    }

    /**
     * 获取 ToobaBar Title
     */
    open fun getTootBarTitle(): String? = ""

    /**
     * Only onTitleBarClick with id 1 calls this, before finish. The toolbar back arrow wired in
     * initToolbar finishes without calling it.
     */
    open fun pageBack() {}

    open fun initIntentData() {}

    protected open fun initCommonView() {
        // Fullscreen is applied here with window flags, while the title feature was already
        // removed in onCreate.
        if (enableAllowFullScreen()) {
            //设置当前窗体为全屏
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        mViewStubToolbar = findViewById(R.id.view_stub_toolbar)
        mViewStubContent = findViewById(R.id.view_stub_content)
        mViewStubInitLoading = findViewById(R.id.view_stub_init_loading)
        mViewStubError = findViewById(R.id.view_stub_error)
        mViewStubNoData = findViewById(R.id.view_stub_nodata)
        if (enableToolbar()) {
            // The toolbar is inflated only when enableToolbar is true. If it is false, the title
            // and right-side fields stay null.
            mViewStubToolbar.setLayoutResource(onBindToolbarLayout())
            val view = mViewStubToolbar.inflate()
            initToolbar(view!!)
        }
        initContentView(mViewStubContent)
        val ll_base_activity_root = findViewById<LinearLayout>(R.id.ll_base_activity_root)
        // An empty zero-size View is added to the root so that configuration changes reaching the view tree
        // (rotation, resizing in multi-window) recompute the size classes without overriding the
        // activity's own callback.
        ll_base_activity_root.addView(object : View(this) {
            override fun onConfigurationChanged(newConfig: Configuration) {
                super.onConfigurationChanged(newConfig)
                computeWindowSizeClasses()
            }
        }, LinearLayout.LayoutParams(0, 0))
        // Covers the initial size, since the listener view only reacts to later configuration
        // changes.
        computeWindowSizeClasses()
    }

    /**
     * 如需自定义ToolBar 请重写此方法并且返回 ToolBar 的布局
     */
    open fun onBindToolbarLayout(): Int {
        return R.layout.common_toolbar
    }

    /**
     * 绑定数据去绘制界面
     */
    protected fun initToolbar(view: View) {
        // Ids are looked up inside the inflated toolbar. A custom layout from onBindToolbarLayout
        // that lacks an id leaves that field null, and that part is skipped below.
        mTxtTitle = view.findViewById(R.id.toolbar_title)
        tvToolbarRight = view.findViewById(R.id.tv_toolbar_right)
        ivToolbarRight = view.findViewById(R.id.iv_toolbar_right)
        ivToolbarLeft = view.findViewById(R.id.iv_toolbar_left)
        if (enableToolBarLeft() && ivToolbarLeft != null) {
            ivToolbarLeft!!.setImageResource(getToolBarLeftIcon())
            ivToolbarLeft!!.visibility = View.VISIBLE
            ivToolbarLeft!!.setOnClickListener {
                ViewClickInjector.viewOnClick(null, it)
                // Finishes directly, bypassing pageBack.
                finish()
            }
        }
        if (!getToolBarRightTxt().isBlank() && tvToolbarRight != null) {
            tvToolbarRight!!.text = getToolBarRightTxt()
            tvToolbarRight!!.visibility = View.VISIBLE
            tvToolbarRight!!.setOnClickListener(getToolBarRightTxtClick())
        }
        if (getToolBarRightImg() != 0 && ivToolbarRight != null) {
            ivToolbarRight!!.setImageResource(getToolBarRightImg())
            ivToolbarRight!!.visibility = View.VISIBLE
            ivToolbarRight!!.setOnClickListener(getToolBarRightImgClick())
        }
        if (mTxtTitle != null) {
            // The title is always assigned, so an empty string or null from getTootBarTitle clears
            // any text set in the layout.
            mTxtTitle!!.text = getTootBarTitle()
        }
    }

    open fun getToolBarLeftIcon(): Int {
        return R.mipmap.ic_title_bar_black_back
    }

    open fun initView() {}
    open fun initBundle() {}
    override fun initListener() {}
    abstract override fun initData()

    /**
     * 绑定布局，可以是 ToolBar ，或者是其他 Content 布局
     */
    open fun initContentView(mViewStubContent: ViewStub) {
        // Returning 0 leaves the content stub uninflated, so a subclass can inflate
        // mViewStubContent itself or override this method.
        if (onBindLayout() != 0) {
            mViewStubContent.setLayoutResource(onBindLayout())
            mViewStubContent.inflate()
        }
    }

    override fun onClick(v: View?) {
        ViewClickInjector.viewOnClick(this, v)
        // Subclasses receive only the id; a null view gives a null id.
        onClick(if (v != null) v.id else null)
    }

    open fun onClick(id: Int?) {
    }

    override fun onTitleBarClick(clickId: Int) {
        // No other click id is handled here.
        if (clickId == 1) {
            pageBack()
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
        JSONException::class
    )
    /**
     * Runs on the main thread. Because the type parameter is erased, this subscriber receives
     * every BaseActivityEvent posted, including the ON_ACTIVITY_RESUMED event that each activity
     * posts from onWindowFocusChanged.
     */
    open fun <T> onEvent(event: BaseActivityEvent<T>) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration and addActivity calls made in onCreate.
        EventBus.getDefault().unregister(this)
        BaseApplication.delActivity(this)
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog?.dismiss()
        }
    }

    override fun finishActivity() {
        finish()
    }

    /**
     * The no-argument interface methods below all route to the Boolean variants, so overriding
     * those variants changes both paths.
     */
    override fun showInitLoadView() {
        showInitLoadView(true)
    }

    override fun hideInitLoadView() {
        showInitLoadView(false)
    }

    override fun showTransLoadingView() {
        showTransLoadingView(true)
    }

    override fun hideTransLoadingView() {
        showTransLoadingView(false)
    }

    override fun showNoDataView() {
        showNoDataView(true)
    }

    override fun showNoDataView(resid: Int) {
        showNoDataView(true, resid)
    }

    override fun hideNoDataView() {
        showNoDataView(false)
    }

    override fun hideNetWorkErrView() {
        showNetWorkErrView(false)
    }

    override fun showNetWorkErrView() {
        showNetWorkErrView(true)
    }

    /**
     * 是否显示Loading白板
     */
    open fun showInitLoadView(show: Boolean) {
        if (mLoadingInitView == null) {
            // A stub can be inflated only once, so this relies on the inflated layout containing
            // view_init_loading for the cached field to block a second inflate.
            mLoadingInitView = mViewStubInitLoading.inflate()
                .findViewById(R.id.view_init_loading)
        }
        mLoadingInitView?.visibility= if (show)View.VISIBLE else View.GONE

        mLoadingInitView?.loading(show)
    }

    /**
     * 是否显示网络请求失败
     */
    open fun showNetWorkErrView(show: Boolean) {
        if (mNetErrorView == null) {
            mNetErrorView = mViewStubError.inflate().findViewById(R.id.view_net_error)
            if (mNetErrorView != null) {
                mNetErrorView!!.setOnClickListener { v ->
                    ViewClickInjector.viewOnClick(null, v)
                    // Retrying happens only when NetUtil.checkNetToast returns true. The error
                    // page is then hidden before initData reloads.
                    if (NetUtil.checkNetToast()) {
                        hideNetWorkErrView()
                        initData()
                    }
                }
            }
        }
        if (mNetErrorView != null) mNetErrorView!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 是否显示数据为空
     */
    open fun showNoDataView(show: Boolean) {
        if (mNoDataView == null) {
            mNoDataView = mViewStubNoData.inflate().findViewById(R.id.view_no_data)
        }
        if (mNoDataView != null) mNoDataView!!.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 是否显示数据为空
     */
    open fun showNoDataView(show: Boolean, resid: Int) {
        showNoDataView(show)
        // The resource is applied only when showing, so hiding leaves the previous image in place.
        if (mNoDataView != null && show) mNoDataView!!.setNoDataView(resid)
    }

    /**
     * 是否显示加载框
     */
    open fun showTransLoadingView(show: Boolean) {
        if (show) {
            showLoadingView()
        } else {
            hideLoadingView()
        }
    }

    open fun startActivity(clz: Class<*>?, bundle: Bundle?) {
        val intent = Intent(this, clz)
        // A null bundle starts the activity with no extras.
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    inline fun <reified T> startActivity(block: Intent.() -> Unit) {
        val intent = Intent(this, T::class.java)
        // The block configures the intent, for example by adding extras, before it is started; the
        // target class comes from the reified type.
        block.invoke(intent)
        startActivity(intent)
    }

    open fun open(path: String,  block: Postcard.() -> Unit={}) {
        // Builds an ARouter postcard for the path. The block can attach parameters before
        // navigation, and the default block adds none.
        val navigation = ARouter.getInstance().build(path)!!
        block.invoke(navigation)
        navigation.navigation()
    }

    open fun openWithFinish(path: String,block:  Postcard.() -> Unit={}) {
        open(path,block)
        // Finishes right after the navigation request, so the next page opens on top of a closing
        // one.
        finish()
    }

    /**
     * 是否快速点击
     */
    open fun beFastClick(): Boolean {
        // Every call updates the timestamp, even one judged fast. For example, calls at 1000, 1300
        // and 1800 ms return false, true (300 ms gap) and false (500 ms gap). Steady tapping every
        // 300 ms keeps returning true.
        val lastButterKnifeClickTime = System.currentTimeMillis()
        val result = lastButterKnifeClickTime - mLastButterKnifeClickTime < 400
        mLastButterKnifeClickTime = lastButterKnifeClickTime
        return result
    }

    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        ArkToastUtils.showToast(msg, duration)
    }


    fun showLoadingView() {
        // The dialog is created even while finishing, but it is shown only when not finishing, not
        // already showing and the network is connected. Offline, no loading dialog appears.
        if (mLoadingDialog == null) mLoadingDialog = LoadingView(this)
        if (isFinishing) return
        if (!mLoadingDialog!!.isShowing && NetworkUtils.isConnected()) {
            WindowShowInjector.dialogShow(mLoadingDialog)
            mLoadingDialog!!.show()
        }
    }

    fun hideLoadingView() {
        try {
            if (mLoadingDialog != null) {
                // Cancels only a showing dialog on a live activity. If cancelling throws, the
                // reference is dropped so the next show builds a new one.
                if (mLoadingDialog!!.isShowing && !isFinishing) mLoadingDialog!!.cancel()
            }
        } catch (ignore: Exception) {
            mLoadingDialog = null
        }
    }

    protected fun setStatusBar(statusBarColorResId: Int, isTextDark: Boolean) {
        try {
            // Exceptions from either status bar call are swallowed, so a failure leaves the bar
            // unchanged without stopping onCreate.
            StatusBarUtil.setLightStatusBar(this, isTextDark)
            StatusBarUtil.setColor(
                this,
                ContextCompat.getColor(this, statusBarColorResId),
                0
            )
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        if (!isActive) {
            isActive = true
            QHLog.i("BaseActivity", "程序从后台唤醒")
        }
        super.onResume()
        // initData runs on every resume, covering both the first load and each return to the page.
        initData()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // 获取模块后台唤醒标签 WindowFocus触发之后才是展示界面
        if (hasFocus){
            QHLog.i("BaseActivity", "onWindowFocusChanged")
            // This fires each time the window regains focus, which can happen more than once per
            // resume. The activity itself is sent as the event data.
            EventBus.getDefault().post(BaseActivityEvent<Any>(BaseActivityEventEnum.ON_ACTIVITY_RESUMED).also { it.data = this })
        }
    }

    override fun onStop() {
        //判断当前应用是否处于后台
        if (!isAppOnForeground) {
            isActive = false
            QHLog.i("BaseActivity", "程序进入后台")
        }
        super.onStop()
    }

    /**
     * 获取RunningAppProcessInfo，并遍历进程列表来检测是否处于Foreground状态
     */
    open val isAppOnForeground: Boolean
        get() {
            //获取activity管理器
            val activityManager =
                applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            //获得当前应用程序的包名
            val packageName = applicationContext.packageName
            //分别获得当前正在运行的进程列表
            val appProcesses = activityManager.runningAppProcesses ?: return false

            //遍历
            for (appProcess in appProcesses) {
                //判断是否为当前应用程序，且重要性是不是在前台
                if (appProcess.processName == packageName &&
                    appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    // A match needs the process name to equal the package name and foreground
                    // importance, so other processes of the same app never count.
                    return true
                }
            }
            // Also reached when the process list is empty.
            return false
        }

    val isTablet: Boolean
        /**
         * Renaming the JVM getter to tablet avoids a signature clash with the isTablet() function
         * below.
         */
        @JvmName("tablet") get() = ParamsLoginHandler.isTablet(this)

    fun isTablet(): Boolean = isTablet


    /**
     * 判断当前入口Activity是否是当前Activity
     *
     * @return 存在返回true 不存在返回false
     */
    fun isTopActivity(): Boolean = isTopActivity

    val isTopActivity: Boolean
        @JvmName("topActivity") get() {
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // Takes the top activity of the first running task. The check is a substring match on
            // class names, so a class whose name contains this one's full name also counts.
            val info = am.getRunningTasks(1)[0]
            val cname = info.topActivity!!.className
            return cname.contains(javaClass.name)
        }

    companion object {
        /**
         * Always the base class name, unlike the javaClass.simpleName logged in onCreate, which
         * names the subclass.
         */
        val TAG = BaseActivity::class.java.simpleName
    }
}
