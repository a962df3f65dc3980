/*
 * Runs an order confirmation screen. It reads purchase parameters from the launching Intent and
 * loads courses, addresses, price breakdown, coupons and protocol needs through CommonServiceImpl
 * callbacks. It then submits an order and opens CheckoutCounterActivity. With no orderId it takes
 * the new-order path; with an orderId it rebuilds the same screen from getOrderDetail. payType
 * decides what the commit button does and is moved on by initData, the countdown in startInteval
 * and resetParames, while EventBus events from other screens deliver the chosen address and the
 * signed protocol.
 */
package com.talrivel.qh.activity.purchaseprocess

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.obdevik.common.bean.event.MessageEvent
import com.obdevik.common.utils.StatusBarUtil
import com.obdevik.common.utils.ViewClickUtil
import com.obdevik.network.callback.ArrayCallback
import com.obdevik.network.callback.SingleCallback
import com.ixnotix.commonui.RecycleViewDivider
import com.talrivel.qh.R
import com.talrivel.qh.activity.SignNetProtocolActivity
import com.talrivel.qh.activity.userinfo.SelectedAddressActivity
import com.talrivel.qh.activity.userinfo.UpdateAddressActivity
import com.talrivel.qh.adapter.purchase_process.ComfirmOrderAdapter
import com.talrivel.qh.api.ParamNames
import com.talrivel.qh.base.BaseActivity
import com.talrivel.qh.bean.address.AddressBean
import com.talrivel.qh.bean.buy.CalculationPriceBean
import com.talrivel.qh.bean.buy.ConfirmOrderYouhuiInfo
import com.talrivel.qh.bean.buy.CreateOrderBean
import com.talrivel.qh.bean.buy.FenQiBean
import com.talrivel.qh.bean.buy.ProtocolBean
import com.talrivel.qh.bean.buy.YouHuiJuanCanUseBean
import com.talrivel.qh.bean.course.BookTypeBean
import com.talrivel.qh.bean.course.CommonCourseListBean
import com.talrivel.qh.bean.event.SignProtocalEvent
import com.talrivel.qh.bean.eventbus.OrderAddressSelectBean
import com.talrivel.qh.bean.request.CalculationPriceRequest
import com.talrivel.qh.bean.request.CreateOrderRequest
import com.talrivel.qh.bean.request.OrderCourseListRequest
import com.talrivel.qh.bean.request.UpdateOrderAddressRequest
import com.talrivel.qh.bean.request.YouHuiJuanUseReqeust
import com.talrivel.qh.networkImpl.CommonServiceImpl
import com.talrivel.qh.utils.FloatNumber
import com.talrivel.qh.utils.GsonUtils
import com.talrivel.qh.utils.IqhUtils
import com.talrivel.qh.utils.ToastUtils
import com.talrivel.qh.view.popupwindow.SelectBookTypePopupWindow
import com.talrivel.qh.view.popupwindow.SelectYouhuiJuanPopupWindow

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_confirm_order.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConfirmOrderNewActivity : BaseActivity(), View.OnClickListener, ComfirmOrderAdapter.SelectBookCallback, SelectBookTypePopupWindow.SelectBookTypeClick, SelectYouhuiJuanPopupWindow.SelectYouHuiJuanClick {
    /**
     * Read from the "fromShopCar" extra and passed on unchanged to the checkout screen;
     * resetParames clears it to false.
     */
    var isFromCar = false
    /**
     * A blank value means no group-buy. Any non-blank value switches calculationPrice to type
     * "pt", hides every discount row, adds the group fields in createOrder and marks the coupon
     * query with isActivity = 1.
     */
    var fightgroupactivityid: String? = null
    var secondKillId: String? = null
    var orderId: String? = null
    /**
     * Null when the COURSE_IDS extra is missing or is not an ArrayList. getOrderDetail replaces it
     * with the de-duplicated product ids of the order, and resetParames keeps it, so a reorder
     * asks for the same courses again.
     */
    var courseIds: ArrayList<String?>? = null
    var specialType: String? = null
    var sellType: Int = 0
    var orderSource: Int = 0
    var region: Int = 0
    var liveId: String? = null
    var liveCourseId: String? = null
    var adapter: ComfirmOrderAdapter? = null
    var api: CommonServiceImpl = CommonServiceImpl()
    /**
     * Sent as the promotion of both the price request and the order request. It starts at "1",
     * resetParames sets it back to "1", and it is replaced by the server's card number only when a
     * response carries a non-empty tdl list.
     */
    var couponCardNum: String? = "1"
    /**
     * Countdown length in milliseconds, taken from the create-order or order-detail response;
     * startInteval shows nothing when it is null or not positive.
     */
    var intervalTime: Long? = 0L
    var isGoLive: String = ""//是否直播购买(直播平台去的物品)
    /**
     * Parsed from spendPayPrice and forwarded to the checkout screen as JSON, or as an empty
     * string when it is null.
     */
    var fenqiInfo: FenQiBean? = null
    /**
     * The last created or loaded order. continuPay opens checkout only when it is non-null, and
     * resetParames clears it.
     */
    var orderDetailBean: CreateOrderBean? = null
    var payType = 0//0：去下单，1：继续支付，2：去重新下单
    var courseType: Int = 0//0： 普通课程（图书），1：课程包
    var coursePackageId: Int = 0

    /**
     * Cached address list. When it is null or empty, tapping the address row opens the add-address
     * page instead of the selection list.
     */
    var addressList: List<AddressBean>? = null

    //是否必须签订协议
    var isMustSignProcoal = false
    /**
     * Set only by a SignProtocalEvent. createOrder refuses to submit while isMustSignProcoal is
     * true and this is blank.
     */
    var agreementId: String? = null
    /**
     * Once true, tapping the protocol row no longer opens the signing page.
     */
    var isSignedProcotal = false
    /**
     * Coupons whose why field is 0. The list is fetched again only while it is null or empty, so a
     * later price change does not refresh it.
     */
    var youhuijuanList: List<YouHuiJuanCanUseBean>? = null
    var selectYouhuiJuanPopupWindow: SelectYouhuiJuanPopupWindow? = null

    /**
     * Handle of the running countdown. Each new startInteval disposes the old one first, and
     * onDestroy disposes it as well.
     */
    var disposable: Disposable? = null

    //是否需要重置倒计时ui
    var setContinuePayUI = false

    //配置覆盖选择信息
    var bookTypeList: List<BookTypeBean>? = null
    /**
     * The course whose handout popup is open. onClickPostion writes the chosen handout type into
     * this same object, so the adapter shows it after notifyDataSetChanged.
     */
    var currentCommonCourseListBean: CommonCourseListBean? = null
    var bookTypePopupWindow: SelectBookTypePopupWindow? = null

    /**
     * initView has to run before initData, because initData's callbacks write to the list adapter
     * and the views. The EventBus registration made here is paired with the unregister in
     * onDestroy.
     */
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_order)
        EventBus.getDefault().register(this)
        getIntentParams()
        initView()
        initData()
    }

    /**
     * Picks dark or light status bar icons depending on whether the skin is switched on.
     */
    override fun setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, null)
        if (IqhUtils.isSkinOpen()) StatusBarUtil.setDarkMode(this) else StatusBarUtil.setLightMode(this)
    }

    /**
     * Sets up the course list with a divider and nested scrolling turned off so it scrolls with
     * the page. It also wires the click handlers: plain ones go through onClick, while the commit
     * button and coupon row use ViewClickUtil.singleClick callbacks.
     */
    fun initView() {
        adapter = ComfirmOrderAdapter()
        adapter?.selectBookCallback = this
        rcy_course_list.setLayoutManager(LinearLayoutManager(this))
        rcy_course_list.addItemDecoration(RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(getContext(), R.color.line_devide_EDF1F6)))
        rcy_course_list.isNestedScrollingEnabled = false
        rcy_course_list.isFocusable = false
        rcy_course_list.adapter = adapter
        tv_btn_commit.setOnClickListener(this)
        ll_address_layout.setOnClickListener(this)
        title_back.setOnClickListener(this)
        ll_procotal_layout.setOnClickListener(this)
        ViewClickUtil.singleClick(tv_btn_commit, object : ViewClickUtil.ClickCallBack {
            override fun onClick(view: View) {
                // payType 0 submits a new order, 1 reopens checkout for the existing order, and 2
                // resets the screen and loads everything again as a new order.
                when (payType) {
                    0 -> {
                        //去下单
                        createOrder()
                    }
                    1 -> {
                        //继续支付
                        continuPay()
                    }
                    // setCommonUI runs first to restore the countdown colours and texts.
                    // resetParames then clears orderId, so the initData call takes the new-order
                    // branch.
                    2 -> {
                        //重新下单
                        setCommonUI()
                        resetParames()
                        initData()
                    }
                }
            }
        })
        ViewClickUtil.singleClick(layout_youhuijuan, object : ViewClickUtil.ClickCallBack {
            override fun onClick(view: View) {
                showYouHuijuanWindow()
            }
        })
        // The coupon row starts non-clickable. calculationPrice and getOrderDetail switch it on
        // only when a coupon discount exists and no order has been created yet.
        layout_youhuijuan.isClickable = false
    }

    fun getIntentParams() {
        if (intent != null) {
            isFromCar = intent.getBooleanExtra("fromShopCar", false)
            fightgroupactivityid = intent.getStringExtra("fightgroupactivityid")
            secondKillId = intent.getStringExtra("secondKillId")
            orderId = intent.getStringExtra("orderId")
            // The safe cast gives null instead of throwing when the extra has a different type.
            courseIds = intent.getSerializableExtra(ParamNames.COURSE_IDS) as? ArrayList<String?>
            specialType = intent.getStringExtra(ParamNames.PARAM_ORDER_SPECIALTYPE)
            sellType = intent.getIntExtra(ParamNames.PARAM_ORDER_SELLTYPE, 0)
            orderSource = intent.getIntExtra(ParamNames.PARAM_ORDER_SOURSE, 0)
            region = intent.getIntExtra(ParamNames.PARAM_ORDER_REGION, 0)
            liveId = intent.getStringExtra(ParamNames.ROOM_ID)
            liveCourseId = intent.getStringExtra(ParamNames.COURSE_ID)
            courseType = intent.getIntExtra(ParamNames.COURSE_PACKAGE_TYPE, 0)
            coursePackageId = intent.getIntExtra(ParamNames.COURSE_PACKAGE_ID, 0)
            // isGoLive is only overwritten when the extra exists, so it stays the empty string
            // otherwise.
            if (intent.getStringExtra(ParamNames.GO_LIVE) != null) {
                isGoLive = intent.getStringExtra(ParamNames.GO_LIVE)
            }
        }
    }

    //展示优惠券弹窗
    fun showYouHuijuanWindow() {
        // The coupon list is fetched from the server only the first time, or while it is still
        // empty. Otherwise the popup is rebuilt from the cached list. Each call builds a fresh
        // popup with the current couponCardNum and this activity as its listener.
        if (youhuijuanList == null || youhuijuanList?.size == 0) {
            showLoadingDialog()
            var reqeust = YouHuiJuanUseReqeust()
            reqeust.courseId = courseIds
            reqeust.coursePackageId = coursePackageId
            // Any non-blank group-buy id sets isActivity = 1 on the coupon query.
            if (!fightgroupactivityid.isNullOrBlank()) {
                reqeust.isActivity = 1
            }
            api.getYuoHuiCanJuanUseList(reqeust, object : ArrayCallback<YouHuiJuanCanUseBean> {
                override fun onSuccess(result: MutableList<YouHuiJuanCanUseBean>?) {
                    cancelLoadingDialog()
                    if (result != null) {
                        var list = mutableListOf<YouHuiJuanCanUseBean>()
                        for (bean in result) {
                            // Only coupons with why == 0 are kept. For example, three results with
                            // why 0, 1 and 0 leave two in the cache.
                            if (bean?.why == 0) {
                                list.add(bean)
                            }
                        }
                        youhuijuanList = list
                    }
                    // The popup is still shown when the result is null. In that case
                    // youhuijuanList keeps its earlier value, which may be null or empty.
                    selectYouhuiJuanPopupWindow = SelectYouhuiJuanPopupWindow(getContext(), youhuijuanList, couponCardNum)
                    selectYouhuiJuanPopupWindow?.selectClick = this@ConfirmOrderNewActivity
                    selectYouhuiJuanPopupWindow?.show()
                }

                // On error the loading dialog closes and no popup appears; the next tap tries the
                // request again.
                override fun onError(msg: String?) {
                    cancelLoadingDialog()
                }
            })
        } else {
            selectYouhuiJuanPopupWindow = SelectYouhuiJuanPopupWindow(getContext(), youhuijuanList, couponCardNum)
            selectYouhuiJuanPopupWindow?.selectClick = this@ConfirmOrderNewActivity
            selectYouhuiJuanPopupWindow?.show()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.title_back -> finish()
            R.id.ll_address_layout -> {
                // The choice depends on the address list cached by initData, getAddressDataList or
                // the address event. Before any of them has returned, this always opens the
                // add-address page.
                if (addressList == null || addressList?.size == 0) {
                    UpdateAddressActivity.openPage(this, "", "")
                } else {
                    startActivity(Intent(this, SelectedAddressActivity::class.java))
                }
            }
            R.id.ll_procotal_layout -> {//签订协议
                // The signing page gets the current courseIds. Once a protocol is signed
                // (isSignedProcotal), this row does nothing.
                if (!isSignedProcotal) {
                    SignNetProtocolActivity.openPage(getContext(), courseIds, false)
                }
            }
        }
    }

    /**
     * The branch depends on orderId. When it is empty, the address list, course list, price and
     * protocol check are requested in parallel, and their callbacks may finish in any order.
     * Otherwise the order detail drives the whole screen and payType becomes 1. The adapter's
     * isOrderDetail flag is set from the same check at the end.
     */
    fun initData() {
        //无订单详情
        if (TextUtils.isEmpty(orderId)) {
            api.getAddressList(object : ArrayCallback<AddressBean> {
                override fun onSuccess(result: MutableList<AddressBean>?) {
                    if (result != null) {
                        addressList = result
                        var defaultAddress: AddressBean? = null
                        // The loop keeps overwriting, so if several addresses have common == "1",
                        // the last one in the list is shown.
                        for (bean in result) {
                            if (bean?.common == "1") {
                                defaultAddress = bean
                            }
                        }
                        if (defaultAddress != null) {
                            tv_address_name.text = defaultAddress.addressName
                            tv_address_phone.text = defaultAddress.phone
                            tv_address_detaiinfo.text = defaultAddress.address.toString() + " " + defaultAddress.delivery.toString()
                            setAddressUI(true)
                        } else {
                            tv_address_name.text = "请选择收货地址"
                            setAddressUI(false)
                        }
                    } else {
                        tv_address_name.text = "请选择收货地址"
                        setAddressUI(false)
                    }
                }

                override fun onError(msg: String?) {
                }
            })
            // With no course ids, neither the price calculation nor the protocol check is started,
            // so those rows keep their layout defaults.
            if (courseIds != null && courseIds!!.isNotEmpty()) {
                var request: OrderCourseListRequest = OrderCourseListRequest()
                request.courseIds = courseIds
                // ifShowOriginalPrice is set only when there is no group-buy id.
                if (TextUtils.isEmpty(fightgroupactivityid)) {
                    request.ifShowOriginalPrice = true
                }
                api.getOrderCourseList(request, object : ArrayCallback<CommonCourseListBean> {
                    override fun onSuccess(result: MutableList<CommonCourseListBean>?) {
                        adapter?.setNewData(result)
                        // The address card is shown only when at least one course has withBook ==
                        // "1". createOrder later sends an address only when this card is visible.
                        if (result?.any { bean -> bean?.withBook == "1" } == true) {
                            card_view_address_layout.visibility = View.VISIBLE
                        } else {
                            card_view_address_layout.visibility = View.GONE
                        }
                        tv_course_num.text = courseIds?.size?.toString()
                    }

                    override fun onError(msg: String?) {
                        cancelLoadingDialog()
                    }
                })
                //计算优惠信息
                calculationPrice(couponCardNum)
                //判断是否需要签订协议
                isMustSignProcoal(courseIds)
            }
        }
        //有订单详情：继续支付
        else {
            // The address list is only cached here, because the address shown comes from the order
            // detail instead.
            getAddressDataList()
            getOrderDetail(orderId!!)
            tv_btn_commit.text = "继续支付"
            layout_countdown_time.visibility = View.VISIBLE
            setOrderDetailCouponView()
            payType = 1
        }
        // isNullOrBlank is used so that the empty orderId left by resetParames counts as "no
        // order".
        adapter?.isOrderDetail = !orderId.isNullOrBlank()
    }

    /**
     * Refreshes the cached address list without touching the views. An error or a null result
     * keeps the previous cache.
     */
    fun getAddressDataList() {
        api.getAddressList(object : ArrayCallback<AddressBean> {
            override fun onSuccess(result: MutableList<AddressBean>?) {
                if (result != null) {
                    addressList = result
                }
            }

            override fun onError(msg: String?) {
            }
        })
    }

    //设置地址栏ui
    fun setAddressUI(hasAddressValue: Boolean) {
        // true shows a filled address: bold name with phone and details visible. false shows only
        // the prompt in the alert colour, with phone and details hidden.
        if (hasAddressValue) {
            tv_address_name.setTextColor(ContextCompat.getColor(getContext(), R.color.public_text_3A4A5E))
            tv_address_phone.visibility = View.VISIBLE
            tv_address_detaiinfo.visibility = View.VISIBLE
            tv_address_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            tv_address_name.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF3200))
            tv_address_phone.visibility = View.GONE
            tv_address_detaiinfo.visibility = View.GONE
            tv_address_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }

    }

    //计算价格
    fun calculationPrice(couponCardNum_: String?) {
        // The request type is chosen in order: a non-empty group-buy id gives "pt", else
        // courseType 1 gives "kcb" with the package id, else an empty type. So a group-buy course
        // package is priced as "pt".
        showLoadingDialog()
        var request = CalculationPriceRequest()
        request.productIds = courseIds
        request.promotion = couponCardNum_
        if (!TextUtils.isEmpty(fightgroupactivityid)) {//拼团
            request.type = "pt"
        } else if (courseType == 1) {//课程包
            request.type = "kcb"
            request.coursePackageId = coursePackageId
        } else {//默认
            request.type = ""
        }
        api.getCalculationPrice(request, object : SingleCallback<CalculationPriceBean> {

            override fun onSuccess(result: CalculationPriceBean?) {
                cancelLoadingDialog()
                // This uses courseIds!!, so the method expects courseIds to be non-null; both
                // callers in the new-order path check that first.
                tv_course_num.text = courseIds!!.size.toString()
                //拼团
                if (!TextUtils.isEmpty(fightgroupactivityid)) {
                    // In group-buy mode every discount row is hidden and the coupon row is shown
                    // as unavailable, whatever the response contains.
                    layout_lianbao.visibility = View.GONE
                    divide_lianbao.visibility = View.GONE
                    layout_manjian.visibility = View.GONE
                    divide_manjian.visibility = View.GONE
                    layout_youhuijuan.isClickable = false
                    tv_youhuijuan_tag.visibility = View.GONE
                    tv_youhuijuan_value.text = "暂无可用"
                    tv_youhuijuan_value.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text))
                    iv_youhuijuan_arraw.visibility = View.GONE
                } else//普通课程、课程包
                {//无活动优惠
                    // activityInfos is a JSON string, and it is parsed into ConfirmOrderYouhuiInfo
                    // only when it is non-empty.
                    if (result?.activityInfos.isNullOrEmpty()) {
                        layout_lianbao.visibility = View.GONE
                        divide_lianbao.visibility = View.GONE
                        layout_manjian.visibility = View.GONE
                        divide_manjian.visibility = View.GONE
                        layout_youhuijuan.isClickable = false
                        tv_youhuijuan_tag.visibility = View.GONE
                        tv_youhuijuan_value.text = "暂无可用"
                        tv_youhuijuan_value.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text))
                        iv_youhuijuan_arraw.visibility = View.GONE
                    } else {//有活动优惠
                        // Each of the mcdl, dadl and tdl lists controls one row. Only the first
                        // entry's disMoney is shown; later entries are ignored.
                        val bean = GsonUtils.fromJson(result?.activityInfos, ConfirmOrderYouhuiInfo::class.java)
                        if (bean != null) {
                            //连报优惠
                            if (bean.mcdl == null || bean.mcdl!!.size == 0) {
                                layout_lianbao.visibility = View.GONE
                                divide_lianbao.visibility = View.GONE
                            } else {
                                val youhuiBean = bean.mcdl!!.get(0)
                                layout_lianbao.visibility = View.VISIBLE
                                divide_lianbao.visibility = View.VISIBLE
                                tv_lianbao_value.text = IqhUtils.formatFloatPrice2(youhuiBean?.disMoney!!)
                            }
                            //满减优惠
                            if (bean.dadl == null || bean.dadl!!.size == 0) {
                                layout_manjian.visibility = View.GONE
                                divide_manjian.visibility = View.GONE
                            } else {
                                val youhuiBean = bean.dadl!!.get(0)
                                layout_manjian.visibility = View.VISIBLE
                                divide_manjian.visibility = View.VISIBLE
                                tv_manjian_value.text = IqhUtils.formatFloatPrice2(youhuiBean?.disMoney!!)
                            }
                            //优惠券
                            if (bean.tdl == null || bean.tdl!!.size == 0) {
                                layout_youhuijuan.isClickable = false
                                tv_youhuijuan_tag.visibility = View.GONE
                                tv_youhuijuan_value.text = "暂无可用"
                                tv_youhuijuan_value.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text))
                                iv_youhuijuan_arraw.visibility = View.GONE
                            } else {
                                val youhuiBean = bean.tdl!!.get(0)
                                // Choosing a coupon ends here: the card number the server applied
                                // becomes couponCardNum, which createOrder later sends.
                                couponCardNum = result?.shoppinglistchild?.cardNumber
                                tv_youhuijuan_tag.visibility = View.VISIBLE
                                tv_youhuijuan_value.text = IqhUtils.formatFloatPrice2(youhuiBean?.disMoney!!)
                                // The coupon row can be tapped, and shows its arrow, only while
                                // there is no order yet.
                                layout_youhuijuan.isClickable = orderId.isNullOrBlank()
                                tv_youhuijuan_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_oranges))
                                iv_youhuijuan_arraw.visibility = if (orderId.isNullOrBlank()) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
                // This raw value is overwritten a few lines below by the formatted final price.
                tv_need_price.text = result?.finalPriceWithoutBalance.toString()
                //总优惠
                val floatNumber = FloatNumber()
                //设置优惠信息(后台返回优惠为0展示无优惠)
                if (result?.promotionPrice == 0f) {
                    // The total-discount row is hidden only when promotionPrice is exactly 0f.
                    rl_total_youhui.visibility = View.GONE
                    divide_total_youhui.visibility = View.GONE
                } else {
                    rl_total_youhui.visibility = View.VISIBLE
                    divide_total_youhui.visibility = View.VISIBLE
                    tv_youhui_price.text =
                            floatNumber.getDperDouble2(floatNumber.decimalAccuracy((result?.promotionPrice.toString()).toDouble()))
                }
                tv_need_price.text =
                        floatNumber.getDperDouble2(floatNumber.decimalAccuracy((result?.finalPriceWithoutBalance.toString()).toDouble()))
                //判断是否需要分期
                if (result?.spendPayPrice.isNullOrEmpty()) {
                    // Both branches leave the instalment rows hidden. When spendPayPrice parses,
                    // fenqiInfo still fills the instalment texts and is later forwarded to
                    // checkout.
                    layout_fenqi.visibility = View.GONE
                    divideline_fenqi.visibility = View.GONE
                } else {
                    layout_fenqi.visibility = View.GONE
                    divideline_fenqi.visibility = View.GONE
                    fenqiInfo = GsonUtils.fromJson(result?.spendPayPrice, FenQiBean::class.java)
                    if (fenqiInfo != null) {
                        tv_need_price_fenqi.text =
                                floatNumber.getDperDouble(floatNumber.decimalAccuracy((fenqiInfo!!.monthPayPrice.toString()).toDouble()))
                        tv_need_shishou_price_fenqi.text =
                                floatNumber.getDperDouble(floatNumber.decimalAccuracy((result?.payMoney.toString()).toDouble()))
                    }
                }
            }

            override fun onError(msg: String?) {
                cancelLoadingDialog()
            }
        })
    }

    //创建订单
    fun createOrder() {
        // Builds one OrderItem per adapter row. Rows with containHandout == 2 must have a chosen
        // handout type, whose id goes into handoutCatalogInfo; otherwise submitting stops with a
        // toast.
        val data = adapter?.getData()
        var canCommit = true
        var items = mutableListOf<CreateOrderRequest.OrderItem>()
        if (data != null) {
            for (bean in data) {
                var item = CreateOrderRequest.OrderItem(bean?.id, bean?.title)
                if (bean?.containHandout == 2) {//需要选择配套否则错误无法提交
                    if (bean.selectBookTypeId.isNullOrBlank()) {
                        canCommit = false
                    } else {
                        item.handoutCatalogInfo = bean.selectBookTypeId
                    }
                }
                items.add(item)
            }
        }
        if (!canCommit) {
            ToastUtils.showMsg(getContext(), "请选择配套图书")
            return
        }
        var request = CreateOrderRequest()
        // The protocol check comes after the handout check, so the handout toast appears first
        // when both are missing.
        if (isMustSignProcoal) {
            if (agreementId.isNullOrBlank()) {
                ToastUtils.showMsg(getContext(), "请签署协议")
                return
            } else {
                request.agreement = agreementId
            }
        }
        // The address is sent only when the card is visible and name, phone and details are all
        // non-blank. An incomplete address is left out silently rather than blocking the order.
        if (card_view_address_layout.visibility == View.VISIBLE) {
            var addressName = tv_address_name.text.toString().trim()
            var addressPhone = tv_address_phone.text.toString().trim()
            var addressdetail = tv_address_detaiinfo.text.toString().trim()
            if (addressName.isNotBlank() && addressPhone.isNotBlank() && addressdetail.isNotBlank()) {
                request.consignee = addressName
                request.contactTel = addressPhone
                request.address = addressdetail
            }
        }
        // The special-sale fields are sent only for a non-zero sellType, with the numbers
        // converted to strings.
        if (sellType != 0) {
            request.specialType = specialType
            request.sellType = sellType.toString()
            request.orderSource = orderSource.toString()
            request.region = region.toString()
        }
        var type = ""
        //拼团
        if (!TextUtils.isEmpty(fightgroupactivityid)) {
            // Group-buy sets type "pt" and adds the group fields. The course-package check below
            // runs independently and overwrites type with "kcb", so both can apply, with the group
            // fields kept.
            type = "pt"
            request.groupType = "add"
            request.activityId = fightgroupactivityid
        }
        //课程包
        if (courseType == 1) {
            type = "kcb"
            request.coursePackage = coursePackageId
        }
        if (!TextUtils.isEmpty(secondKillId)) {
            request.seckillPromotionId = secondKillId
        }
        //添加item
        request.orderItems = items
        // Whatever card number calculationPrice last stored is sent, or "1" when none has been
        // applied.
        request.promotion = couponCardNum
        //直播Id
        if (!TextUtils.isEmpty(liveId)) {
            request.liveId = liveId
        }
        if (!TextUtils.isEmpty(liveCourseId)) {
            request.liveCourseId = liveCourseId
        }
        showLoadingDialog()
        // On success the order is stored, checkout is opened with its prices, and the countdown
        // starts. On error the server message is shown and the screen stays as it was.
        api.createOrder(request, type, object : SingleCallback<CreateOrderBean> {

            override fun onSuccess(result: CreateOrderBean?) {
                cancelLoadingDialog()
                // The string concatenation gives "25", which does not match the "2" that
                // refreshPageUI reacts to, so this screen stays open.
                EventBus.getDefault().post(MessageEvent("2" + 5))
                orderDetailBean = result
                // Storing orderCode makes later checks treat the screen as an existing order; for
                // example, the coupon row becomes non-clickable on the next price refresh, and
                // address changes call editOrder.
                orderId = result?.orderCode
                var totalPrice = result?.totalPrice
                var payPrice = result?.payPrice
                var promotionPrice = result?.promotionPrice
                var balancePrice = result?.balancePrice
                intervalTime = result?.intervalTime

                //提交订单后，跳转支付页面
                val intent = Intent()
                intent.setClass(getContext(), CheckoutCounterActivity::class.java)
                intent.putExtra("orderCode", orderId)
                intent.putExtra("totalPrice", totalPrice)
                intent.putExtra("payPrice", payPrice)
                intent.putExtra("promotionPrice", promotionPrice)
                intent.putExtra("balancePrice", balancePrice)
                intent.putExtra("fromShopCar", isFromCar)
                intent.putExtra("fightgroupactivityid", fightgroupactivityid)
                // COURSE_ID is added only for group-buy. CONFIRM_ORDER_COURSE_ID below always
                // carries the first course id when there is one.
                if (!fightgroupactivityid.isNullOrBlank() && !courseIds.isNullOrEmpty()) {
                    intent.putExtra(ParamNames.COURSE_ID, courseIds!![0])
                }
                if (!courseIds.isNullOrEmpty() && courseIds!!.size > 0) {
                    intent.putExtra(ParamNames.CONFIRM_ORDER_COURSE_ID, courseIds!![0])
                }
                intent.putExtra(ParamNames.GO_LIVE, isGoLive)
                intent.putExtra("fenqiinfo", if (fenqiInfo == null) "" else GsonUtils.toJson(fenqiInfo))
                startActivity(intent)
                // onRestart uses this flag to switch to the continue-pay layout once the user
                // comes back from checkout.
                setContinuePayUI = true
                startInteval()
            }

            override fun onError(msg: String?) {
                ToastUtils.showMsg(getContext(), msg)
                cancelLoadingDialog()
            }
        })
    }

    /**
     * Any MessageEvent whose message is exactly "2" closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPageUI(messageEvent: MessageEvent) {
        if ("2" == messageEvent.message) {
            finish()
        }
    }

    /**
     * Unregistering here pairs with onCreate. Disposing the countdown stops its ticks from writing
     * to views after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
    }

    /**
     * 开启倒计时
     *
     */
    fun startInteval() {
        // Only one countdown runs at a time: the old one is disposed before a new one starts.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        // A null or non-positive time leaves the countdown area exactly as it was.
        if (intervalTime == null || intervalTime!! <= 0) {
            return
        }
        // It ticks every second starting immediately and takes intervalTime / 1000 ticks, so it
        // counts down. For example, 1,800,000 ms gives 1800 ticks showing 1800, 1799 … 1 seconds,
        // and then completes. Below 1000 ms it takes zero ticks and goes straight to onComplete.
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(intervalTime!! / 1000)
                .map(object : Function<Long, Long> {
                    override fun apply(aLong: Long): Long {
                        // intervalTime is read again on each tick, so changing the field while the
                        // countdown runs shifts the seconds shown.
                        var takeTime = intervalTime!! / 1000
                        return takeTime - aLong
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    // Seconds are split into zero-padded minutes and seconds. For example, 65
                    // gives "01:05", and 1800 gives "30:00".
                    override fun onNext(aLong: Long) {
                        var totalTime = aLong
                        val minute = (totalTime / 60).toInt()
                        val seconds = (totalTime % 60).toInt()
                        var minuteStr = "" + minute
                        var secondsStr = "" + seconds
                        if (minute < 10) {
                            minuteStr = "0$minute"
                        }
                        if (seconds < 10) {
                            secondsStr = "0$seconds"
                        }
                        tv_countdown_time.text = "支付倒计时：" + minuteStr + ":" + secondsStr
                        // Each tick keeps payType at 1, so the commit button continues payment
                        // while time remains.
                        payType = 1
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    // When the countdown ends, the timeout layout is shown, the concatenated
                    // message "16" is posted, and payType 2 turns the button into reorder.
                    override fun onComplete() {
                        Log.e("ssss", "onComplete=======")
                        //刷新ui
                        setCountDownUI()
                        EventBus.getDefault().post(MessageEvent("1" + 6))
                        payType = 2
                    }
                })
    }

    /**
     * This runs once after returning from checkout following createOrder. It switches to the
     * continue-pay layout and redraws the course list in detail mode.
     */
    override fun onRestart() {
        super.onRestart()
        if (setContinuePayUI) {
            tv_btn_commit.text = "继续支付"
            setContinuePayUI = false
            layout_countdown_time.visibility = View.VISIBLE
            setOrderDetailCouponView()
            adapter?.isOrderDetail = true
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * 设置下单详情页面的优惠券ui
     */
    fun setOrderDetailCouponView() {
        // Locks the coupon row and hides its arrow, so coupons cannot be changed once an order
        // exists.
        layout_youhuijuan.isClickable = false
        iv_youhuijuan_arraw.visibility = View.GONE

    }

    /**
     * 设置刷新订单ui
     */
    fun setCountDownUI() {
        // Only the texts and colours change here; payType is set to 2 by the countdown's
        // onComplete.
        tv_btn_commit.text = "重新下单"
        tv_countdown_time.text = "订单已超时，请重新下单"
        layout_countdown_time.background = ContextCompat.getDrawable(getContext(), R.drawable.shape_corner_8_b7babf)
        tv_countdown_time.setTextColor(ContextCompat.getColor(getContext(), R.color.public_text_3A4A5E))

    }

    /**
     * 恢复普通的ui
     */
    fun setCommonUI() {
        // Hides the countdown area and restores its normal background, colour and default text,
        // undoing setCountDownUI before a new order.
        layout_countdown_time.visibility = View.GONE
        layout_countdown_time.background = ContextCompat.getDrawable(getContext(), R.drawable.shape_corner_8_ffe7e6)
        tv_countdown_time.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF6B64))
        tv_countdown_time.text = "支付倒计时：30:00"
        tv_btn_commit.text = "提交订单"
    }

    /**
     * 继续支付
     */
    fun continuPay() {
        // Does nothing until an order has been created or loaded. The extras match those of
        // createOrder, except that group-buy COURSE_ID is not sent.
        if (orderDetailBean != null) {
            val intent = Intent()
            intent.setClass(getContext(), CheckoutCounterActivity::class.java)
            intent.putExtra("orderCode", orderDetailBean?.orderCode)
            intent.putExtra("totalPrice", orderDetailBean?.totalPrice)
            intent.putExtra("payPrice", orderDetailBean?.payPrice)
            intent.putExtra("promotionPrice", orderDetailBean?.promotionPrice)
            intent.putExtra("balancePrice", orderDetailBean?.balancePrice)
            intent.putExtra("fromShopCar", isFromCar)
            intent.putExtra("fightgroupactivityid", fightgroupactivityid)
            if (!courseIds.isNullOrEmpty() && courseIds!!.size > 0) {
                intent.putExtra(ParamNames.CONFIRM_ORDER_COURSE_ID, courseIds!![0])
            }
            intent.putExtra(ParamNames.GO_LIVE, isGoLive)
            intent.putExtra("fenqiinfo", if (fenqiInfo == null) "" else GsonUtils.toJson(fenqiInfo))
            startActivity(intent)
        }
    }

    /**
     * Blank strings are used instead of null, and the checks elsewhere (isEmpty and isNullOrBlank)
     * treat them as absent. courseIds, courseType, agreementId and the cached coupon list are left
     * as they are.
     */
    fun resetParames() {
        isFromCar = false
        fightgroupactivityid = ""
        secondKillId = ""
        orderId = ""
        orderDetailBean = null
        couponCardNum = "1"
        payType = 0
    }

    /**
     * 获取订单详情
     */
    fun getOrderDetail(orderId: String) {
        // Rebuilds the whole screen from the order: address, course rows, discount rows, prices,
        // instalment info and protocol state. It finishes by starting the countdown. An error only
        // shows a toast.
        api.getOrderDetail(orderId, object : SingleCallback<CreateOrderBean> {
            override fun onSuccess(result: CreateOrderBean?) {
                // Only the exact string "1" means the order includes books.
                var isWithBook = result?.isWithbook == "1"
                //是否配书
                //判断地址是否需要
                if (isWithBook) {
                    // A missing consignee, phone or address shows the select-address prompt;
                    // otherwise the saved address is shown.
                    card_view_address_layout.visibility = View.VISIBLE
                    if (result?.consignee.isNullOrBlank() || result?.contactTel.isNullOrBlank() || result?.address.isNullOrBlank()) {
                        tv_address_name.text = "请选择收货地址"
                        setAddressUI(false)
                    } else {
                        tv_address_name.text = result?.consignee
                        tv_address_phone.text = result?.contactTel
                        tv_address_detaiinfo.text = result?.address
                        setAddressUI(true)
                    }
                } else {
                    card_view_address_layout.visibility = View.GONE
                }
                //设置订单列表
                val courseBeans = mutableListOf<CommonCourseListBean>()
                // The total adds each item's price when activityType is 0, or its activityPrice
                // otherwise, with null counted as 0.
                var zongjiaPrice = BigDecimal(0)
                if (result?.orderItems != null) {
                    // courseIds is rebuilt from the order items without duplicates, so later
                    // price, coupon and protocol calls use the order's products.
                    courseIds = arrayListOf()
                    for (bean in result?.orderItems!!) {
                        var courseListBean = CommonCourseListBean()
                        if (!courseIds!!.contains(bean?.productId)) {
                            courseIds!!.add(bean?.productId)
                        }
                        courseListBean.id = bean?.productId
                        courseListBean.title = bean?.productName
                        courseListBean.mobilePicture = bean?.mainPicture
                        if (bean?.activityType == 0) {
                            val price = bean?.price ?: 0F
                            courseListBean.lowPrice = price
                            zongjiaPrice = IqhUtils.iqhPriceAdds(zongjiaPrice, price)
                        } else {
                            val activityPrice = bean?.activityPrice ?: 0F
                            courseListBean.lowPrice = activityPrice
                            zongjiaPrice = IqhUtils.iqhPriceAdds(zongjiaPrice, activityPrice)
                        }
                        courseListBean.withBook = result?.isWithbook
                        courseListBean.activityType = bean?.activityType ?: 0
                        //是否需要设置配套
                        val bookTypeBean: BookTypeBean? = GsonUtils.fromJson(bean?.handoutCatalogInfo, BookTypeBean::class.java)
                        if (bookTypeBean != null) {
                            courseListBean.containHandout = 2
                            courseListBean.selectBookTypeId = bookTypeBean?.categoryId
                            courseListBean.selectBookTypeName = bookTypeBean?.categoryName
                        }
                        courseBeans.add(courseListBean)
                    }
                }
                adapter?.setNewData(courseBeans)
                tv_course_num.text = adapter?.getItemCount()?.toString()
                // This follows the same one-row-per-list rule as calculationPrice, except a null
                // disMoney is shown as 0 here.
                var youhuiInfoList: ConfirmOrderYouhuiInfo? = GsonUtils.fromJson(result?.activityInfos, ConfirmOrderYouhuiInfo::class.java)
                if (youhuiInfoList != null) {
                    //连报课程
                    if (youhuiInfoList?.mcdl == null || youhuiInfoList?.mcdl!!.size == 0) {
                        layout_lianbao.visibility = View.GONE
                        divide_lianbao.visibility = View.GONE
                    } else {
                        val youhuiBean = youhuiInfoList?.mcdl!!.get(0)
                        layout_lianbao.visibility = View.VISIBLE
                        divide_lianbao.visibility = View.VISIBLE
                        tv_lianbao_value.text = IqhUtils.formatFloatPrice2(youhuiBean?.disMoney ?: 0F)
                    }
                    //满减课程
                    if (youhuiInfoList?.dadl == null || youhuiInfoList?.dadl!!.size == 0) {
                        layout_manjian.visibility = View.GONE
                        divide_manjian.visibility = View.GONE
                    } else {
                        val youhuiBean = youhuiInfoList?.dadl!!.get(0)
                        layout_manjian.visibility = View.VISIBLE
                        divide_manjian.visibility = View.VISIBLE
                        tv_manjian_value.text = IqhUtils.formatFloatPrice2(youhuiBean?.disMoney ?: 0F)
                    }
                    //优惠券
                    if (youhuiInfoList?.tdl == null || youhuiInfoList?.tdl!!.size == 0) {
                        layout_youhuijuan.isClickable = false
                        tv_youhuijuan_tag.visibility = View.GONE
                        tv_youhuijuan_value.text = "暂无可用"
                        tv_youhuijuan_value.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text))
                        iv_youhuijuan_arraw.visibility = View.GONE
                    } else {
                        val youhuiBean = youhuiInfoList.tdl[0]
                        couponCardNum = result?.shoppinglistchild?.cardNumber
                        // The order already exists at this point, so orderId is non-blank, and the
                        // row stays non-clickable with no arrow.
                        layout_youhuijuan.isClickable = orderId.isNullOrBlank()
                        tv_youhuijuan_tag.visibility = View.VISIBLE
                        tv_youhuijuan_value.text = IqhUtils.formatFloatPrice2(youhuiBean?.disMoney ?: 0F)
                        tv_youhuijuan_value.setTextColor(ContextCompat.getColor(getContext(), R.color.color_oranges))
                        iv_youhuijuan_arraw.visibility = if (orderId.isNullOrBlank()) View.VISIBLE else View.GONE
                    }
                } else {
                    layout_lianbao.visibility = View.GONE
                    divide_lianbao.visibility = View.GONE
                    layout_manjian.visibility = View.GONE
                    divide_manjian.visibility = View.GONE
                    layout_youhuijuan.isClickable = false
                    tv_youhuijuan_tag.visibility = View.GONE
                    tv_youhuijuan_value.text = "暂无可用"
                    tv_youhuijuan_value.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text))
                    iv_youhuijuan_arraw.visibility = View.GONE
                }
                //设置总价格
                var priceString = zongjiaPrice.toString()
                // The total is split at the dot into an integer part and a fraction shown
                // separately. For example, "199.5" gives "199" and ".5". A total with no dot shows
                // whole and hides the fraction view.
                if (!TextUtils.isEmpty(priceString)) {
                    val strs = priceString.split(".")
                    if (strs.size >= 2) {
                        tv_need_price.text = strs[0]
                        tv_need_price_point.text = "." + strs[1]
                        tv_need_price_point.visibility = View.VISIBLE
                    } else {
                        tv_need_price.text = priceString
                        tv_need_price_point.visibility = View.GONE
                    }
                }
                // 实付款
                var decimalFormat = DecimalFormat("0.00")
                // The discount and final price use DecimalFormat "0.00". For example, 12.5 becomes
                // "12.50", shown as "12" and ".50". The formatter follows the default locale, so
                // where the decimal separator is not a dot, the else branch shows the whole
                // string.
                var youhuiValue = result?.promotionPrice
                //设置优惠信息(后台返回优惠为0展示无优惠)
                if (youhuiValue == 0F) {
                    rl_total_youhui.visibility = View.GONE
                    divide_total_youhui.visibility = View.GONE
                } else {
                    rl_total_youhui.visibility = View.VISIBLE
                    divide_total_youhui.visibility = View.VISIBLE
                    var priceString = decimalFormat.format(result?.promotionPrice)
                    if (!TextUtils.isEmpty(priceString)) {
                        val strs = priceString.split(".")
                        if (strs.size >= 2) {
                            tv_youhui_price.text = strs[0]
                            tv_youhui_price_point.text = "." + strs[1]
                            tv_youhui_price_point.visibility = View.VISIBLE
                        } else {
                            tv_youhui_price.text = priceString
                            tv_youhui_price_point.visibility = View.GONE
                        }
                    }
                }
                // The amount to pay is payPriceWithoutBalance, formatted and split the same way as
                // the discount.
                priceString = decimalFormat.format(result?.payPriceWithoutBalance)
                if (!TextUtils.isEmpty(priceString)) {
                    val strs = priceString.split(".")
                    if (strs.size >= 2) {
                        tv_need_price_finial.text = strs[0]
                        tv_need_price_point_finial.text = "." + strs[1]
                        tv_need_price_point_finial.visibility = View.VISIBLE
                    } else {
                        tv_need_price_finial.text = priceString
                        tv_need_price_point_finial.visibility = View.GONE
                    }
                }
                fenqiInfo = GsonUtils.fromJson(result?.spendPayPrice, FenQiBean::class.java)
                // A non-blank agreement on the order marks the protocol as already signed.
                if (!result?.agreement.isNullOrBlank()) {
                    showSignedView()
                }
                // intervalTime and orderDetailBean are set before startInteval, which reads
                // intervalTime, and before continuPay needs the order.
                intervalTime = result?.intervalTime
                orderDetailBean = result
                startInteval()
            }

            override fun onError(msg: String?) {
                ToastUtils.showMsg(getContext(), msg)
            }
        })
    }


    /**
     * position must be non-null. A popup opens only for courses that need a handout choice; the
     * current selection text is passed to the popup.
     */
    override fun selectBookCallback(position: Int?, selectText: String?) {
        currentCommonCourseListBean = adapter?.getItem(position!!)
        if (currentCommonCourseListBean?.containHandout == 2) {
            bookTypeList = currentCommonCourseListBean?.handout
            bookTypePopupWindow = SelectBookTypePopupWindow(getContext(), currentCommonCourseListBean?.handout, selectText)
            bookTypePopupWindow?.selectBookTypeClick = this@ConfirmOrderNewActivity
            bookTypePopupWindow?.show()
        }
    }

    //修改配套选择
    override fun onClickPostion(position: Int) {
        // Positions outside bookTypeList are ignored.
        if (bookTypeList != null && bookTypeList?.size!! > position) {
            val bookTypeBean = bookTypeList?.get(position)
            currentCommonCourseListBean?.selectBookTypeId = bookTypeBean?.categoryId
            currentCommonCourseListBean?.selectBookTypeName = bookTypeBean?.categoryName
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The back key first closes an open handout popup, then an open coupon popup, and only then
     * closes the screen.
     */
    override fun onBackPressed() {
        if (bookTypePopupWindow != null && bookTypePopupWindow!!.isShowing()) {
            bookTypePopupWindow?.dismiss()
            return
        }
        if (selectYouhuiJuanPopupWindow != null && selectYouhuiJuanPopupWindow!!.isShowing()) {
            selectYouhuiJuanPopupWindow?.dismiss()
            return
        }

        finish()
    }

    //选择优惠券
    override fun selectYouHuiJuan(cardNumber: String?) {
        // The chosen card goes to the server for a new price. couponCardNum is updated only from
        // that response.
        calculationPrice(cardNumber)
    }

    //设置收货地址信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventfinishPage(event: OrderAddressSelectBean?) {
        // The event is ignored unless name, phone and address are all non-blank. The address list
        // is fetched when the cache is empty, so the next tap opens the selection page.
        if (event != null && !event.name.isNullOrBlank() && !event.addressInfo.isNullOrBlank() && !event.phone.isNullOrBlank()) {
            tv_address_name.text = event.name
            tv_address_phone.text = event.phone
            tv_address_detaiinfo.text = event.addressInfo
            if (addressList == null || addressList?.size == 0) {
                getAddressDataList()
            }
            setAddressUI(true)
            //有订单信息：修改地址信息
            if (!orderId.isNullOrBlank()) {
                // With an existing order, the new address is also saved on the server. On failure
                // the screen still shows the new address and only a toast reports the error.
                showLoadingDialog()
                var request = UpdateOrderAddressRequest()
                request.orderCode = orderId
                request.address = event.addressInfo
                request.consignee = event.name
                request.contactTel = event.phone
                api.editOrder(request, orderId, object : SingleCallback<CreateOrderBean> {

                    override fun onSuccess(result: CreateOrderBean?) {
                        cancelLoadingDialog()
                    }

                    override fun onError(msg: String?) {
                        ToastUtils.showMsg(getContext(), msg)
                        cancelLoadingDialog()
                    }
                })
            }
        }
    }

    // 判断是否需要签订协议
    fun isMustSignProcoal(courseIds: ArrayList<String?>?) {
        // A non-empty protocol list makes signing mandatory and shows the protocol card. Empty or
        // failed results leave both as they are.
        api.getProcotolList(courseIds, object : ArrayCallback<ProtocolBean> {

            override fun onSuccess(result: MutableList<ProtocolBean>?) {
                if (result != null && result.size > 0) {
                    isMustSignProcoal = true
                    card_view_protocal_layout.visibility = View.VISIBLE
                }
            }

            override fun onError(msg: String?) {
            }
        })
    }

    /**
     * Shows the card in its signed state and sets isSignedProcotal, which stops the row from
     * opening the signing page again.
     */
    fun showSignedView() {
        card_view_protocal_layout.visibility = View.VISIBLE
        tv_procotal_tip.text = "已确认课程协议"
        isSignedProcotal = true
        iv_arraw_sign_protocol?.visibility = View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventSignProtocal(event: SignProtocalEvent?) {
        // Only a non-blank protocol id is stored, and that id is what createOrder sends as the
        // agreement.
        if (event != null && !event.protocalId.isNullOrBlank()) {
            agreementId = event.protocalId
            showSignedView()
        }
    }

    companion object {
        /**
         * Only the course ids are passed. Every other extra falls back to its default, so this
         * starts a plain new order with sellType 0 and courseType 0.
         */
        fun openPage(context: Context?, courseIds: ArrayList<String>) {
            var intent = Intent(context, ConfirmOrderNewActivity::class.java)
            intent.putExtra(ParamNames.COURSE_IDS, courseIds as Serializable)
            context?.startActivity(intent)
        }
    }
}
