/*
 * A base for fragments that inflates the layout and runs setup hooks in a fixed order once the
 * view exists. It tracks whether that view is alive and sorts the host window's width and height
 * into size classes. It also turns ViewModel UI events into a toast, the loading dialog,
 * navigation, finish or back. onAttach sets the context and activity before any other method reads
 * them. onViewCreated runs initCommonView and initView, sets the view flag, computes the size
 * classes, then calls initListener and initData. The page-state hooks do nothing by default; only
 * the transparent loading dialog is passed on to a hosting BaseActivity.
 */
package com.obdevik.common.basemvvm.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.window.layout.WindowMetricsCalculator
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.event.BaseFragmentEvent
import com.obdevik.common.basemvvm.interfaces.BaseView
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.showToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base Fragment of the MVVM screens: inflates [onBindLayout], then runs initCommonView, initView
 * and initData once the view exists. Like BaseActivity it is registered with EventBus from
 * onCreate to onDestroy.
 */
abstract class BaseFragment : Fragment(), BaseView, View.OnClickListener {
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mView: View
    /**
     * Both are set in onAttach, so they can be read from onAttach until the fragment is destroyed.
     */
    lateinit var mActivity: Activity
    lateinit var mContext: Context

    /**
     * Null until the first computeWindowSizeClasses call in onViewCreated; only the width class is
     * stored here.
     */
    var widthWindowSizeClass: WindowSize? = null

    /**
     * True between onViewCreated and onDestroyView.
     */
    @get:JvmName("viewCreated")
    var isViewCreated = false
        private set

    /**
     * The property getter is renamed viewCreated on the JVM, so this function can keep the name
     * isViewCreated without a signature clash.
     */
    fun isViewCreated(): Boolean = isViewCreated

    /**
     * The fragment is resumed, not hidden, and (inside a ViewPager) the current page.
     */
    fun isViewVisible(): Boolean = isViewCreated && isResumed && !isHidden && userVisibleHint

    /**
     * 获取布局，返回0时由子类自己创建View
     */
    abstract fun onBindLayout(): Int

    abstract fun initView(mView: View)

    open fun initCommonView(view: View) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(onBindLayout(), container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initCommonView(view)
        initView(view)
        // Set after initView, so code running inside initView still sees false; onWidthWindowSize
        // and initData see true.
        isViewCreated = true
        computeWindowSizeClasses()
        initListener()
        initData()
    }

    override fun onDestroyView() {
        // Cleared first, so a configuration change during teardown no longer recomputes size
        // classes for the old view.
        isViewCreated = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputed only while a view exists, so onWidthWindowSize is never called for a fragment
        // without one.
        if (isViewCreated) computeWindowSizeClasses()
    }

    /**
     * Same size classes as BaseActivity, from the window of the hosting activity.
     */
    fun computeWindowSizeClasses() {
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(mActivity).bounds
        val density = Resources.getSystem().displayMetrics.density
        val widthDp = metrics.width() / density
        // Width thresholds in dp are 600 and 840; for example, 1080 px at density 2.75 is about
        // 392.7 dp, so COMPACT.
        val width = when {
            widthDp < 600f -> WindowSize.COMPACT
            widthDp < 840f -> WindowSize.MEDIUM
            else -> WindowSize.EXPANDED
        }
        widthWindowSizeClass = width
        val heightDp = metrics.height() / density
        // Height thresholds are 480 and 900 dp; for example, 2340 px at density 2.75 is about
        // 850.9 dp, so MEDIUM.
        val height = when {
            heightDp < 480 -> WindowSize.COMPACT
            heightDp < 900 -> WindowSize.MEDIUM
            else -> WindowSize.EXPANDED
        }
        // The height class is not stored and reaches subclasses only through this callback.
        onWidthWindowSize(width, height)
    }

    open fun onWidthWindowSize(widthWindowSizeClass: WindowSize, heightWindowSizeClass: WindowSize) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun <T> onEvent(event: BaseFragmentEvent<T>) {
    }

    override fun initListener() {}

    /**
     * Routes clicks by view id; a null view gives a null id.
     */
    override fun onClick(v: View?) {
        onClick(v?.id)
    }

    open fun onClick(id: Int?) {}

    override fun finishActivity() {
        mActivity.finish()
    }

    override fun showInitLoadView() = showInitLoadView(true)
    override fun hideInitLoadView() = showInitLoadView(false)
    override fun showTransLoadingView() = showTransLoadingView(true)
    override fun hideTransLoadingView() = showTransLoadingView(false)
    override fun showNoDataView() = showNoDataView(true)
    override fun showNoDataView(resId: Int) = showNoDataView(true, resId)
    override fun hideNoDataView() = showNoDataView(false)
    override fun showNetWorkErrView() = showNetWorkErrView(true)
    override fun hideNetWorkErrView() = showNetWorkErrView(false)

    /**
     * The transparent loading dialog belongs to the hosting BaseActivity. The page-state views
     * (init loading, no data, network error) live in the activity's stubs; a fragment has none,
     * so subclasses that need them override these.
     */
    open fun showTransLoadingView(show: Boolean) {
        (mActivity as? BaseActivity)?.showTransLoadingView(show)
    }

    open fun showInitLoadView(show: Boolean) {}

    open fun showNoDataView(show: Boolean) {}

    open fun showNoDataView(show: Boolean, resId: Int) {}

    open fun showNetWorkErrView(show: Boolean) {}

    /**
     * The UI events every MVVM fragment answers: toast, loading dialog, start activity, finish
     * and back. Observed with the view's lifecycle, so a new view does not stack observers.
     */
    protected fun observeBaseViewEvents(viewModel: BaseViewModel) {
        // viewLifecycleOwner exists only while the fragment has a view, so this must run between
        // onCreateView and onDestroyView, as initCommonView does.
        viewModel.mUIChangeLiveData.getShowToastViewEvent().observe(viewLifecycleOwner) { toastMsg ->
            toastMsg?.showToast()
        }
        viewModel.mUIChangeLiveData.getShowTransLoadingViewEvent().observe(viewLifecycleOwner) { isShow ->
            showTransLoadingView(isShow)
        }
        // params is keyed by ParameterField; a missing bundle starts the activity with no extras.
        viewModel.mUIChangeLiveData.getStartActivityEvent().observe(viewLifecycleOwner) { params ->
            startActivity(
                params[BaseViewModel.ParameterField.CLASS] as Class<*>?,
                params[BaseViewModel.ParameterField.BUNDLE] as Bundle?
            )
        }
        viewModel.mUIChangeLiveData.getFinishActivityEvent().observe(viewLifecycleOwner) {
            mActivity.finish()
        }
        viewModel.mUIChangeLiveData.getOnBackPressedEvent().observe(viewLifecycleOwner) {
            mActivity.onBackPressed()
        }
    }

    fun showToast(msg: String) {
        ArkToastUtils.showToast(msg)
    }

    open fun startActivity(clz: Class<*>?, bundle: Bundle?) {
        // Uses mContext from onAttach, so it works only while the fragment is attached.
        val intent = Intent(mContext, clz)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }
}
