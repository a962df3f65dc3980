/*
 * Base Application that keeps the single global instance, a list of open activities and a process
 * foreground/background hook. attachBaseContext stores the instance before anything else runs.
 * onCreate registers the observer that turns process start and stop into EventBus events.
 * baseInit, when called, sets up logging, routing, refresh-layout defaults, resumed-activity
 * tracking and toasts, and isDebug gates the debug-only parts.
 */
package com.obdevik.common.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.common.base.model.IAppService
import com.obdevik.common.bean.event.AppLifecycleState
import com.obdevik.common.bean.event.onAppBackgroundedEvent
import com.obdevik.common.ui.treelist.adapter.MRefreshHeader
import com.obdevik.common.utils.ArkToastUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.qh.tool.log.QHLog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import kotlin.system.exitProcess

abstract class BaseApplication : Application(), IAppService {

    companion object {

        /**
         * Set in attachBaseContext, and every accessor below unwraps it with !!, so calling them
         * before attachment throws NullPointerException.
         */
        private var mAppContext: BaseApplication? = null

        /**
         * Property form of getAppContext() and getApplication() for Kotlin callers.
         */
        val appContext: BaseApplication
            @JvmName("appContext") get() = mAppContext!!

        val application: BaseApplication
            @JvmName("application") get() = mAppContext!!

        /**
         * 获取所有的Activity
         */
        @JvmStatic
        var allActivities = ArrayList<Activity>()
            /**
             * The getter gets a different JVM name so that it does not clash with getAllActivities
             * below, which has the same JVM signature.
             */
            @JvmName("allActivitiesProperty") get

        // Call form of allActivities for the callers that use it.
        @JvmStatic
        fun getAllActivities(): ArrayList<Activity> = allActivities

        /**
         * 获取app 的全局context
         */
        //这里写了一个@JvmStatic注解，这个注解解决了java可直接调getAppContext的问题
        @JvmStatic
        fun getAppContext(): Context {
            return mAppContext!!
        }

        /**
         * get current Activity 获取当前Activity（栈中最后一个压入的）
         */
        fun currentActivity(): AppCompatActivity {
            // Takes the last added activity. From API 24, if that activity is in
            // picture-in-picture mode and another one exists, the one beneath it is returned
            // instead; for example, [A, B] with B in PiP gives A.
            var actity = allActivities[allActivities.size - 1] as AppCompatActivity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (actity.isInPictureInPictureMode && allActivities.size - 1 - 1 >= 0) {
                    actity = allActivities[allActivities.size - 1 - 1] as AppCompatActivity
                }
            }
            return actity
        }

        fun returnPipActivity(): AppCompatActivity? {
            var actity: AppCompatActivity? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The loop never stops early, so with several PiP activities the one nearest the
                // end wins; below API 24 the result is always null.
                for ((index, value) in allActivities.withIndex()) {
                    if (value.isInPictureInPictureMode) {
                        actity = allActivities[index] as AppCompatActivity
                    }
                }
            }
            return actity
        }

        fun getApplication(): BaseApplication {
            return mAppContext!!
        }

        /**
         * add Activity 添加Activity到容器中
         */
        fun addActivity(activity: Activity) {
            allActivities.add(activity)
        }

        /**
         * 移除activity
         */
        fun delActivity(activity: Activity) {
            allActivities.remove(activity)
        }


        /**
         * finish all Activity 关闭所有Activity
         */
        fun finishAllActivity() {
            for (activity in allActivities) {
                activity.finish()
            }
            // finish only schedules each close, and exitProcess then ends the process at once.
            exitProcess(0)
        }

    }


    val APP_LOG = "APP_LOG"

    var mNowResumeAct: String? = null

    /**
     * Held weakly so that the application does not keep the resumed activity from being garbage
     * collected.
     */
    var mWeakActivity: WeakReference<Activity>? = null

    /**
     * The observer property is initialised in the constructor, before onCreate runs, so it is
     * ready when it is registered here.
     */
    override fun onCreate() {
        super.onCreate()
        // [!!] 在应用创建时注册
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    }

    // [!!] 定义观察者，用于接收状态变化回调
    val observer = AppLifecycleObserver { state ->
        // [!!] 这里就是你捕捉前后台切换的地方
        when (state) {
            AppLifecycleState.FOREGROUND -> {
                // [!!] 应用切换到前台
                Log.d("AppLifecycle", "应用回到前台")
                // Both states are posted as the same onAppBackgroundedEvent type, so subscribers
                // tell them apart only by the state passed in.
                EventBus.getDefault().post(onAppBackgroundedEvent(AppLifecycleState.FOREGROUND))
            }

            AppLifecycleState.BACKGROUND -> {
                // [!!] 应用切换到后台
                Log.d("AppLifecycle", "应用进入后台")
                EventBus.getDefault().post(onAppBackgroundedEvent(AppLifecycleState.BACKGROUND))
            }

            // 忽略其他状态
            else -> {}
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Stored here rather than in onCreate because attachBaseContext runs first, so appContext
        // already works during onCreate.
        mAppContext = this
        // MultiDex.install must run in attachBaseContext, before classes from secondary dex files
        // are loaded.
        MultiDex.install(this)
    }

    /**
     * onCreate does not call this, so none of these setups happen until some caller invokes it.
     */
    fun baseInit() {
        //初始化Logger
        initLogger()
        //初始化ARouter
        initARouter()
        //初始化SmartRefreshLayout
        initRefreshLayout()
        // 初始化 ActivityLifecycleCallbacks
        initLifecycleCallbacks()
        //初始化aToast
        ArkToastUtils.init(this)


    }

    fun initLifecycleCallbacks() {
        // Only onActivityResumed does anything here; allActivities is left to addActivity and
        // delActivity.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                mWeakActivity = WeakReference(activity);
                mNowResumeAct = activity.javaClass.name
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    /**
     * init RefreshLayout
     */
    private fun initRefreshLayout() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setEnableHeaderTranslationContent(true)
            // These global creators apply only to SmartRefreshLayouts created after this runs,
            // each getting an MRefreshHeader that moves the content with it.
            MRefreshHeader(context)
        }
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            ClassicsFooter(context).setDrawableSize(20f)

        }
    }


    /**
     * init Logger
     */
    private fun initLogger() {
        //根据项目需求来设置
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .showThreadInfo(false)
            .methodCount(0)
            .methodOffset(7)
            .tag(APP_LOG)
            .build()
        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                // Priority and tag are ignored, so every Logger call prints in debuggable builds
                // and none prints otherwise.
                return this@BaseApplication.isDebug()
            }
        })
        //初始化log库
        QHLog.init(isDebug())
    }

    /**
     * init ARouter
     */
    private fun initARouter() {
        // ARouter expects openLog and openDebug before init, and they are enabled only for
        // debuggable apps.
        if (isDebug()) {
            ARouter.openLog()     // 打印日志
            ARouter.openDebug() // 开启调试模式
        }

        ARouter.init(this)
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    /**
     * 是否为debug状态下
     *
     * @return
     */

    open fun isDebug(): Boolean {

        // True when the app's flags carry FLAG_DEBUGGABLE, as in a debug build; subclasses may
        // override it.
        return applicationInfo != null && applicationInfo!!.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }


}
