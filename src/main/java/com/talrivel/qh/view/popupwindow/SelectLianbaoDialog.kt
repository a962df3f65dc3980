/*
 * Shows a bottom-sheet dialog for picking a main course, an optional service course and more
 * courses from tabbed catalogs, and reprices the selection over the network whenever it changes.
 * The secondary constructor supplies the courses. onViewCreated dismisses when there is no main
 * course, and otherwise calls initView, which fills the views, builds one fragment per catalog and
 * seeds courseIds, and then calls computePrice. Later changes reach courseIds from the service
 * check icon and from LianbaoCourseSelectEvent messages on EventBus, which is registered in
 * onCreateView and unregistered in onDestroyView. The buy button hands courseIds to the order
 * page, or sends the user to login. The companion fields hold shared, static state, so the latest
 * dialog built overwrites them for every other reader.
 */
package com.talrivel.qh.view.popupwindow

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.flyco.tablayout.SlidingTabLayout
import com.obdevik.common.utils.ViewClickUtil
import com.obdevik.network.callback.SingleCallback
import com.talrivel.qh.R
import com.talrivel.qh.activity.purchaseprocess.ConfirmOrderNewActivity
import com.talrivel.qh.adapter.course.FlowLianbaoAdapter
import com.talrivel.qh.adapter.course.LianbaoFragmentAdapter
import com.talrivel.qh.bean.buy.CalculationPriceBean
import com.talrivel.qh.bean.course.BaseCourseInfo
import com.talrivel.qh.bean.course.CommonCourseListBean
import com.talrivel.qh.bean.course.HotMatchCourseNewInfo
import com.talrivel.qh.bean.event.LianbaoCourseSelectEvent
import com.talrivel.qh.bean.request.CalculationPriceRequest
import com.talrivel.qh.controller.JumpControl
import com.talrivel.qh.fragment.course.LianbaoCourseFragment
import com.talrivel.qh.networkImpl.CommonServiceImpl
import com.talrivel.qh.utils.IqhUtils
import com.talrivel.qh.utils.ToastUtils
import com.talrivel.qh.utils.UserManager
import com.zhy.view.flowlayout.TagFlowLayout

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择课程
 */
class SelectLianbaoDialog constructor() : DialogFragment() {

    /**
     * Also writes the companion's currentCourseId and currentCourseName from the main course, so
     * these keep the values of the last dialog constructed, even after it closes.
     */
    constructor(hotMatchCourseNewInfo: HotMatchCourseNewInfo?, mainCourseInfo: BaseCourseInfo?, serviceCourseInfo: BaseCourseInfo?) : this() {
        this.hotMatchCourseNewInfo = hotMatchCourseNewInfo
        this.mainCourseInfo = mainCourseInfo
        this.serviceCourseInfo = serviceCourseInfo
        currentCourseId = mainCourseInfo?.courseId
        currentCourseName = mainCourseInfo?.courseName
    }

    /**
     * tabCourse and mFragments are parallel lists filled together in initView: tab title i belongs
     * to fragment i, and the pager adapter relies on that order.
     */
    private val tabCourse by lazy { mutableListOf<String>() }
    private val mFragments by lazy { mutableListOf<LianbaoCourseFragment>() }
    var adapterFlow: FlowLianbaoAdapter? = null
    /**
     * isCheck is true while the service course id is in courseIds. initView sets it when a service
     * course exists, and the check icon toggles it.
     */
    var isCheck = false
    /**
     * isShowIng is true only between onResume and onPause. updateMsg ignores events while it is
     * false.
     */
    var isShowIng = false
    var mAdapter: LianbaoFragmentAdapter? = null
    /**
     * courseIds holds the ids sent for pricing and ordering. The main course id is added first,
     * and entries may be null because the course ids are nullable.
     */
    var courseIds = arrayListOf<String?>()
    var api = CommonServiceImpl()
    var hotMatchCourseNewInfo: HotMatchCourseNewInfo? = null
    var mainCourseInfo: BaseCourseInfo? = null
    var serviceCourseInfo: BaseCourseInfo? = null

    companion object {
        var currentCourseId: String? = null
        var currentCourseName: String? = null
        var activityId = ""
        var activityName = ""
    }

    override fun onStart() {
        super.onStart()
        // Pins the dialog window to the bottom edge at full width, with a transparent background
        // so only the inflated layout is drawn.
        dialog?.window?.run {
            attributes =
                attributes?.apply {
                    gravity = Gravity.BOTTOM
                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onResume() {
        super.onResume()
        isShowIng = true
    }

    override fun onPause() {
        super.onPause()
        isShowIng = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Dropping the title must happen before the dialog's content is set. The !! throws if this
        // fragment has no dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.popupwindows_lianbao, container)
        // Registration here is paired with unregistering in onDestroyView, so each view creation
        // registers exactly once.
        EventBus.getDefault().register(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system through the no-arg constructor, the dialog has no course to show.
        if (mainCourseInfo == null) {
            dismiss()
            return
        }
        initView(view)
        computePrice()
    }

    fun initView(view: View) {
        // Tabs are spread evenly with no padding only for five or fewer catalogs. Longer catalog
        // lists keep the tab layout's default spacing.
        if (hotMatchCourseNewInfo?.catalog != null&&hotMatchCourseNewInfo?.catalog!!.size<=5){
            requireView().findViewById<SlidingTabLayout>(R.id.tab_course).setTabSpaceEqual(hotMatchCourseNewInfo?.catalog!!.size<=5)
            requireView().findViewById<SlidingTabLayout>(R.id.tab_course).setTabPadding(0F)
        }
        requireView().findViewById<RelativeLayout>(R.id.parent)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<LinearLayout>(R.id.ll_popup)?.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.activity_translate_out
                    )
                )
                dismiss()
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_popupwindow_close)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                requireView().findViewById<LinearLayout>(R.id.ll_popup)?.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.activity_translate_out
                    )
                )
                dismiss()
            }
        })

        requireView().findViewById<ImageView>(R.id.iv_service_check)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap flips the service course in or out of courseIds, swaps the icon to
                // match, and then reprices.
                if (isCheck) {
                    requireView().findViewById<ImageView>(R.id.iv_service_check)?.setImageResource(
                        R.mipmap.ic_popwindow_lianbao_check_no
                    )
                    courseIds.remove(serviceCourseInfo?.courseId)
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_service_check)?.setImageResource(
                        R.mipmap.ic_popwindow_lianbao_check_is
                    )
                    courseIds.add(serviceCourseInfo?.courseId)
                }
                isCheck = !isCheck
                computePrice()
            }
        })
        //主
        requireView().findViewById<TextView>(R.id.tv_main_course_price)?.text =
            "¥" + IqhUtils.iqhPriceFormat2(mainCourseInfo?.coursePrice!!)
        requireView().findViewById<TextView>(R.id.tv_main_course_name)?.text =
            mainCourseInfo?.courseName
        courseIds.add(mainCourseInfo?.courseId)


        if (serviceCourseInfo != null) {//如果有服务课
            //服务
            requireView().findViewById<TextView>(R.id.tv_service_course_name)?.text =
                serviceCourseInfo?.courseName
            requireView().findViewById<RelativeLayout>(R.id.layout_service_course)?.visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_service_course_price)?.text =
                "¥" + IqhUtils.iqhPriceFormat2(serviceCourseInfo?.coursePrice!!)
            isCheck = true
            // The service course starts selected, which matches isCheck being set to true just
            // above.
            courseIds.add(serviceCourseInfo?.courseId)

        }

        // The companion strings persist across dialogs, so they are emptied before this dialog's
        // activities are appended.
        activityId = ""
        activityName = ""
        hotMatchCourseNewInfo?.run {
            activity?.forEach {
                // Ids and names are appended with no separator onto the companion-level strings,
                // emptied above for this dialog. For example, ids "a" and "b" give "ab".
                activityId += it.activityId
                activityName += it.activityName
            }
        }
        adapterFlow = FlowLianbaoAdapter(hotMatchCourseNewInfo?.activity, context)
        requireView().findViewById<TagFlowLayout>(R.id.flow_manjian)?.adapter = adapterFlow
        // The activity tag flow stays visible only when the activity list is non-null and
        // non-empty.
        if ((hotMatchCourseNewInfo?.activity != null) && (hotMatchCourseNewInfo?.activity!!.isNotEmpty())) {

        } else {
            requireView().findViewById<TagFlowLayout>(R.id.flow_manjian)?.visibility = View.GONE
        }

        //fragment 数据
        hotMatchCourseNewInfo?.run {
            catalog?.run {
                // Each catalog gets the courses whose catalogIds equals its catalogId. For
                // example, a course with catalogIds "A" lands only in catalog "A"'s fragment.
                // Every course's isCheck is reset on each pass, so every course starts unselected,
                // and a null catalogName throws.
                forEach { itme ->
                    tabCourse.add(itme.catalogName!!)
                    val list = mutableListOf<CommonCourseListBean>()
                    hotMatchCourseNewInfo?.run {
                        courseList?.forEach {
                            it.isCheck = false
                            if (itme.catalogId == it.catalogIds) {
                                list.add(it)
                            }
                        }
                    }
                    val courseFragment = LianbaoCourseFragment(list, itme)
                    mFragments.add(courseFragment)
                    // Collapses the catalog and clears the check flag on each of its subset
                    // entries, so no earlier selection state carries over into this dialog.
                    itme?.isExpand = false
                    itme?.subset?.forEach { itme ->
                        itme?.isCheck = false
                    }
                }

            }
        }
        // The catalog fragments are nested inside this dialog fragment, so they go through
        // childFragmentManager.
        mAdapter = LianbaoFragmentAdapter(childFragmentManager, tabCourse, mFragments)
        requireView().findViewById<ViewPager>(R.id.vp_course)?.adapter = mAdapter
        requireView().findViewById<SlidingTabLayout>(R.id.tab_course)?.setViewPager(
            requireView().findViewById<ViewPager>(
                R.id.vp_course
            )
        )
        ViewClickUtil.singleClick(requireView().findViewById(R.id.tv_buy), object :
            ViewClickUtil.ClickCallBack {
            override fun onClick(view: View) {
                // A logged-in user goes to the order page with the current ids. Otherwise the user
                // is sent to login and the selection stays as it is.
                if (UserManager.getInstance().isUserLogin) {
                    @Suppress("UNCHECKED_CAST")
                    ConfirmOrderNewActivity.openPage(context, courseIds as ArrayList<String>)//跳转到订单
                } else {
                    JumpControl.getInstance(activity!!).gotoLoginActivity()
                }
            }
        })

        // When the skin is on, the popup's divider line is hidden.
        if (IqhUtils.isSkinOpen()) {
            view.findViewById<View>(R.id.line_popup_lianbao).visibility = View.GONE
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // the view may not be created yet right after show()
        view?.findViewById<LinearLayout>(R.id.ll_popup)?.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                R.anim.activity_translate_in
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateMsg(evet: LianbaoCourseSelectEvent?) {
        //我在显示
        if (isShowIng) {
            if (evet?.type == 0) {
                courseIds.remove(evet?.courseId)
            } else {
                if (!courseIds.contains(evet?.courseId)) {
                    courseIds.add(evet?.courseId)
                }
            }
            computePrice()


        }
    }

    fun computePrice() {
        // The count on the button is courseIds.size, so it includes the main id, the service id
        // while checked, and any null entries.
        requireView().findViewById<TextView>(R.id.tv_buy).text = "立即下单" + "(" + courseIds.size + ")"
        val request = CalculationPriceRequest()
        request.productIds = courseIds
        request.promotion = "0"
        // Each call sends a separate request. The callback writes whatever arrives into the views,
        // so the last response to arrive sets the shown prices.
        api.getCalculationPrice(request, object : SingleCallback<CalculationPriceBean> {
            override fun onSuccess(data: CalculationPriceBean?) {
                // The dialog may have closed while the price was asked for.
                if (view == null) return
                // The "0.00" pattern always gives two fraction digits, for example 1234.5 formats
                // as "1234.50", which is shown as "1234" and ".50". DecimalFormat.format throws
                // IllegalArgumentException if data or the price is null.
                val fromat = DecimalFormat("0.00")
                val favorablePrice = fromat.format(data?.favorablePrice)
                requireView().findViewById<TextView>(R.id.tv_youhui_price_lianbao).text = favorablePrice
                val purchasePrice = fromat.format(data?.totalPrice).toString()
                if (!TextUtils.isEmpty(purchasePrice)) {
                    val split = purchasePrice.split(".")
                    // The split on "." assumes a dot as decimal separator. If the locale's
                    // separator gives a single part, the whole string is shown and the fraction
                    // view is hidden.
                    if (split.size >= 2) {
                        requireView().findViewById<TextView>(R.id.tv_need_price_lianbao)?.text = split[0]
                        requireView().findViewById<TextView>(R.id.tv_need_price_point_lianbao)?.text = "." + split[1]
                        requireView().findViewById<TextView>(R.id.tv_need_price_point_lianbao)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_need_price_lianbao)?.text = purchasePrice
                        requireView().findViewById<TextView>(R.id.tv_need_price_point_lianbao)?.visibility = View.GONE
                    }
                }
            }

            override fun onError(msg: String?) {
                // On failure only a toast is shown, and the price views keep their previous
                // values.
                ToastUtils.showMsg(context, msg)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the registration in onCreateView, so a destroyed view no longer receives
        // selection events.
        EventBus.getDefault().unregister(this)
    }
}
