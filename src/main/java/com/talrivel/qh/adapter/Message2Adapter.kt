/*
 * Binds Message items into item_message_2 rows and decides what a tap on a row does, based on the
 * message type. convert fills the shared parts (title, time, unread marker and state icon) through
 * convertCommon and the action label through setupMessageType. It then shows either HTML text or
 * an image, sets the check state and attaches the click handler. The isShowManage flag switches
 * every row between two modes. In selection mode, taps toggle isChecked and report the count to
 * selectCallBack. In normal mode, taps open the page for the type. showCheck, hideCheck, selectAll
 * and unselectAll change that shared state and rebind every row.
 */
package com.talrivel.qh.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.content.ContextCompat
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ViewClickUtil
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.obdevik.common.utils.qa.ArkQASpecialModel
import com.obdevik.common.utils.qa.IArkQASpecialView
import com.obdevik.network.callback.SingleCallback
import com.makeramen.roundedimageview.RoundedImageView
import com.talrivel.qh.R
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivity
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivityVipTeacher
import com.talrivel.qh.activity.h5.MessageWebActivity
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity
import com.talrivel.qh.activity.main.MainActivity
import com.talrivel.qh.activity.personal.MyOrderNewActivity
import com.talrivel.qh.activity.personal.coupons.MyCouponsActivity
import com.talrivel.qh.api.ParamNames
import com.talrivel.qh.api.aqh.CourseDetailApi
import com.talrivel.qh.api.aqh.ResponseCallBack
import com.talrivel.qh.application.IxnoTixApplication
import com.talrivel.qh.bean.CourseBaseInfo
import com.talrivel.qh.bean.live.LiveInfoBean
import com.talrivel.qh.bean.message.Message
import com.talrivel.qh.fragment.recommend.CCLiveRecommendFragment
import com.talrivel.qh.networkImpl.CommonServiceImpl
import com.talrivel.qh.utils.CCLiveLoginHelper
import com.talrivel.qh.utils.IqhUtils
import com.talrivel.qh.utils.KeFuUtil
import com.talrivel.qh.utils.ToPlayerActivityUtils
import com.talrivel.qh.utils.ToastUtils

/**
 * One layout serves every message type; the type only changes the label, icon and tap action.
 */
class Message2Adapter : BaseQuickAdapter<Message, BaseViewHolder>(R.layout.item_message_2) {
    /**
     * When true, rows show the check icon and taps toggle selection instead of navigating.
     * showCheck and hideCheck change it and rebind all rows.
     */
    var isShowManage = false
    /**
     * Set once in init from IqhUtils. It is public, so a caller may overwrite it later.
     */
    var isSkinOpen = false
    /**
     * Receives the number of checked messages after a tap in manage mode and after selectAll or
     * unselectAll. While it is null, no one is told.
     */
    var selectCallBack: SelectCallBack? = null

    init {
        isSkinOpen = IqhUtils.isSkinOpen()
    }

    /**
     * A null holder or item binds nothing. Otherwise every view is set on each call, because rows
     * are recycled and may still show the previous message.
     */
    override fun convert(helper: BaseViewHolder?, item: Message?) {
        if (helper == null || item == null) {
            return
        }
        val rootView = helper.itemView
        convertCommon(rootView, item)
        setupMessageType(rootView, item)
        // A row with no image URL (null or empty) shows the HTML content and hides the image. A
        // row with a URL shows only the image, so its content text is not displayed at all.
        if (TextUtils.isEmpty(item.imgUrl)) {
            helper.getView<TextView>(R.id.tv_msg_content).visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(helper.getView<View>(R.id.tv_msg_content), View.VISIBLE)
            helper.getView<View>(R.id.courseImage).visibility = View.GONE
            // A null content sets empty text, so a recycled row does not keep the previous
            // message's text.
            if (item.content != null) {
                val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 版本兼容
                    Html.fromHtml(item.content, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(item.content)
                }
                helper.getView<TextView>(R.id.tv_msg_content).text = spanned
            } else {
                helper.getView<TextView>(R.id.tv_msg_content).text = ""
            }
        } else {
            helper.getView<TextView>(R.id.tv_msg_content).visibility = View.GONE
            VdsAgent.onSetViewVisibility(helper.getView<View>(R.id.tv_msg_content), View.GONE)
            helper.getView<View>(R.id.courseImage).visibility = View.VISIBLE
            ImageLoadUtil.getInstance().load(helper.getView<View>(R.id.courseImage) as RoundedImageView, item.imgUrl, R.mipmap.ic_default_banner)
        }

        // Both branches set the check visibility and the card's right margin, so a recycled row
        // never keeps the other mode's layout. The margin is -32dp in manage mode and 16dp
        // otherwise.
        if (isShowManage) {
            helper.getView<View>(R.id.iv_check).visibility = View.VISIBLE
            val params = helper.getView<View>(R.id.card_view).layoutParams as LinearLayout.LayoutParams
            params.rightMargin = DensityUtils.dp2px(mContext, -32f)
            helper.getView<View>(R.id.card_view).layoutParams = params

            if (isSkinOpen) {
                helper.getView<ImageView>(R.id.iv_check).setImageResource(if (item.isChecked) R.mipmap.ic_message_select_on else R.mipmap.ic_msg_uncheck)
            } else {
                helper.getView<ImageView>(R.id.iv_check).setImageResource(if (item.isChecked) R.mipmap.ic_message_select_on else R.mipmap.ic_msg_uncheck)
            }
        } else {
            helper.getView<View>(R.id.iv_check).visibility = View.GONE
            val params = helper.getView<View>(R.id.card_view).layoutParams as LinearLayout.LayoutParams
            params.rightMargin = DensityUtils.dp2px(mContext, 16f)
            helper.getView<View>(R.id.card_view).layoutParams = params
        }

        // The listener is set again on every convert and captures this item and holder.
        // helper.adapterPosition is read when the click happens, so it gives the row's position at
        // that moment.
        ViewClickUtil.singleClick(helper.getView<LinearLayout>(R.id.viewRoot)) {
            if (isShowManage) {
                // The whole list is counted again after the toggle. Example: with 5 messages and 2
                // checked, tapping an unchecked one sets its flag to true and reports 3.
                item.isChecked = !item.isChecked
                notifyItemChanged(helper.adapterPosition)

                var selectNum = 0
                data?.forEach { message ->
                    if (message.isChecked) {
                        selectNum++
                    }
                }
                selectCallBack?.selectNum(selectNum)
            } else {
                // These types match the labels set in setupMessageType; any other type does
                // nothing on tap.
                when (item.type) {
                    "1" -> {
                        // Finishing the host requires mContext to be an Activity; otherwise the
                        // cast throws ClassCastException.
                        ArouterTurn.goToStudyPage(mContext)
                        (mContext as Activity).finish()
                    }
                    "2" -> {
                        // remark holds a JSON string, and only a courseId key leads to a request.
                        // The returned classType picks the page: "5" opens the VIP teacher catalog
                        // and any other value opens the regular catalog. A failed request is
                        // silently ignored.
                        if (!TextUtils.isEmpty(item.remark)) {
                            val remark = JSONObject.parseObject(item.remark)
                            if (remark.containsKey("courseId")) {
                                val courseId = remark.getString("courseId")
                                CourseDetailApi.getCourseBaseInfo(courseId, object : ResponseCallBack {
                                    override fun success(code: Int, response: Any) {
                                        if (TextUtils.equals((response as CourseBaseInfo.DataBean).classType, "5")) {
                                            //VIP课程
                                            CourseCatalogExpandableActivityVipTeacher.startActivity(mContext, courseId, "")
                                        } else {
                                            CourseCatalogExpandableActivity.openPage(mContext, courseId, true)
                                        }
                                    }

                                    override fun failed(code: Int, message: String) {}
                                })
                            }
                        }
                    }
                    "3" -> {
                        MyCouponsActivity.openPage(mContext, "mine")
                    }
                    "4" -> {
                        if (!TextUtils.isEmpty(item.remark)) {
                            val remark = JSONObject.parseObject(item.remark)
                            if (remark.containsKey("courseId")) {
                                val courseId = remark.getString("courseId")
                                // The live status decides the action. "1" and "3" only show a
                                // toast, and "2" enters the room. Any other status, or a null
                                // result, does nothing.
                                CommonServiceImpl().getLiveInfo(courseId, object : SingleCallback<LiveInfoBean> {
                                    override fun onSuccess(result: LiveInfoBean?) {
                                        if (TextUtils.equals("1", result?.liveStatus)) {
                                            ToastUtils.showMsg(mContext, "直播还未开始！")
                                        } else if (TextUtils.equals("3", result?.liveStatus)) {
                                            ToastUtils.showMsg(mContext, "直播已经结束！")
                                        } else if (TextUtils.equals("2", result?.liveStatus)) {
                                            // The live id is stored in a static field of
                                            // CCLiveRecommendFragment before navigating. A
                                            // liveType of "3" or "5" is passed as the last
                                            // argument, and any other type passes an empty string.
                                            CCLiveRecommendFragment.liveId = result?.liveId
                                            var livePasswor = ""
                                            if (TextUtils.equals(result?.liveType, "3")) {
                                                livePasswor = "3";
                                            } else if (TextUtils.equals(result?.liveType, "5")) {
                                                livePasswor = "5";
                                            }
                                            CCLiveLoginHelper.CLICK_SECTION = "点击“进入直播间”按钮"
                                            ToPlayerActivityUtils.toLivingActivity(mContext, courseId, result?.liveAddress, result?.liveName, livePasswor)
                                        }
                                    }

                                    // The error text is shown through the application context
                                    // rather than mContext.
                                    override fun onError(msg: String?) {
                                        ToastUtils.showMsg(IxnoTixApplication.context, msg)
                                    }
                                })
                            }
                        }
                    }
                    "5" -> {
                        KeFuUtil.with(mContext).gotoKeFuPage()
                    }
                    "6" -> {
                        // State "11" opens the order page with 2 and any other state with 1. This
                        // matches the two labels setupMessageType chooses for type "6".
                        if (item.state == "11") {
                            MyOrderNewActivity.openPage(mContext, 2)
                        } else {
                            MyOrderNewActivity.openPage(mContext, 1)
                        }
                    }
                    "7" -> {
                        // As with type "1", this finishes the host after starting MainActivity, so
                        // mContext must be an Activity.
                        val intent = Intent()
                        intent.setClass(mContext, MainActivity::class.java)
                        // The INTENT_TO_GEREN flag tells MainActivity which page to open.
                        intent.putExtra(ParamNames.INTENT_TO_GEREN, true)
                        mContext.startActivity(intent)
                        (mContext as Activity).finish()
                    }
                    "8" -> {
                        // The subject list is fetched again on every tap. Its callback maps the
                        // message's cat2Id to a subject id before opening the Q&A list.
                        ArkQASpecialModel(object : IArkQASpecialView {
                            override fun onGetQaSubjectListSuccess(result: List<QuestionSubject>?) {
                                // Zero means no subject's oldId matched cat2Id. If several match,
                                // the last one wins. Nothing is shown while the list loads.
                                var examId = 0
                                // Example: cat2Id 12 and a subject with oldId 12 and id 40 give
                                // examId 40 and open the list. If no subject matches, examId stays
                                // 0 and the retry toast is shown.
                                result?.forEach {
                                    if (item.cat2Id == it.oldId) {
                                        examId = it.id
                                    }
                                }
                                if (examId != 0) {
                                    ArouterTurn.gotoArkQAListActivity(mContext, 0, examId, item.cat2Id, item.cat2Name, false)
                                } else {
                                    ArkToastUtils.showShort("当前网络太慢，请退出重试或前往发现页提交~")
                                }
                            }
                        }).getQaSubjectList()
                    }
                    "9" -> {
                        // Types "9" and "10" behave the same: the courseId in remark opens the H5
                        // course detail page. A null parse result or a missing courseId key does
                        // nothing.
                        val remark = JSONObject.parseObject(item.remark)
                        if (remark?.containsKey("courseId") == true) {
                            val courseId = remark.getString("courseId")
                            H5CourseDetailActivity.openPage(mContext, courseId)
                        }
                    }
                    "10" -> {
                        val remark = JSONObject.parseObject(item.remark)
                        if (remark?.containsKey("courseId") == true) {
                            val courseId = remark.getString("courseId")
                            H5CourseDetailActivity.openPage(mContext, courseId)
                        }
                    }
                    "11" -> {
                        // The new status is written to the item and the row is rebound before
                        // MessageWebActivity opens with the message content.
                        item.status = "1"
                        notifyItemChanged(helper.adapterPosition)
                        MessageWebActivity.openPage(mContext, "", item.content)
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Fills the parts every row shares. The title falls back to a fixed system-message text when
     * null, and createdAt is formatted by DateUtils. The icon is chosen from the message state,
     * not its type.
     */
    private fun convertCommon(rootView: View, message: Message) {
        val title = message.title ?: "系统消息"
        val time = DateUtils.longToStrData3(message.createdAt)
        rootView.findViewById<TextView>(R.id.tvMessageTitle).text = title
        rootView.findViewById<TextView>(R.id.tvMessageTime).text = time
        val viewHit = rootView.findViewById<View>(R.id.viewHit)
        // The viewHit marker is shown when isMessageUnread is true and hidden when it is false.
        val hitVisibility = if (message.isMessageUnread) View.VISIBLE else View.GONE
        viewHit.visibility = hitVisibility
        VdsAgent.onSetViewVisibility(viewHit, hitVisibility)
        setupMessageIcon(rootView.findViewById<TextView>(R.id.tvMessageTitle), message.state)
    }

    /**
     * Each type gets an action label. Type "7" and unknown types hide the label. Every branch sets
     * visibility itself, so a recycled row never keeps the previous label.
     */
    private fun setupMessageType(rootView: View, message: Message) {
        val tvMessageNext = rootView.findViewById<TextView>(R.id.tvMessageNext)
        when (message.type) {
            "1" -> {
                tvMessageNext.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(tvMessageNext, View.VISIBLE)
                tvMessageNext.text = "查看课程"
            }
            "2" -> {
                tvMessageNext.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(tvMessageNext, View.VISIBLE)
                tvMessageNext.text = "查看课程"
            }
            "3" -> {
                tvMessageNext.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(tvMessageNext, View.VISIBLE)
                tvMessageNext.text = "查看优惠券"
            }
            "4" -> {
                tvMessageNext.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(tvMessageNext, View.VISIBLE)
                tvMessageNext.text = "进入直播间"
            }
            "5" -> {
                tvMessageNext.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(tvMessageNext, View.VISIBLE)
                tvMessageNext.text = "咨询客服"
            }
            "6" -> {
                tvMessageNext.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(tvMessageNext, View.VISIBLE)
                // For type "6" the label depends on state: "11" gets the address label and any
                // other state the payment label.
                if (message.state == "11") {
                    tvMessageNext.text = "添加地址"
                } else {
                    tvMessageNext.text = "继续支付"
                }
            }
            "7" -> {
                tvMessageNext.visibility = View.GONE
                VdsAgent.onSetViewVisibility(tvMessageNext, View.GONE)
            }
            "8" -> {
                tvMessageNext.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(tvMessageNext, View.VISIBLE)
                tvMessageNext.text = "查看回答"
            }
            "9" -> {
                tvMessageNext.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(tvMessageNext, View.VISIBLE)
                tvMessageNext.text = "查看评论"
            }
            "10" -> {
                tvMessageNext.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(tvMessageNext, View.VISIBLE)
                tvMessageNext.text = "查看课程"
            }
            "11" -> {
                tvMessageNext.visibility = View.VISIBLE
                VdsAgent.onSetViewVisibility(tvMessageNext, View.VISIBLE)
                tvMessageNext.text = "查看详情"
            }
            else -> {
                tvMessageNext.visibility = View.GONE
                VdsAgent.onSetViewVisibility(tvMessageNext, View.GONE)
            }
        }
    }

    /**
     * Maps the state string to a drawable placed left of the title. Null or unknown states fall
     * back to the system icon. States "5" and "8" share the reply icon, and "0" and "11" share the
     * system icon.
     */
    private fun setupMessageIcon(iconView: TextView, iconType: String?) {
        val drawableResId = when (iconType) {
            "0" -> R.mipmap.icon_station_message_system
            "1" -> R.mipmap.icon_station_message_error
            "2" -> R.mipmap.icon_station_message_coupon_overdue
            "3" -> R.mipmap.icon_station_message_coupon_new
            "4" -> R.mipmap.icon_station_message_order_verdue
            "5" -> R.mipmap.icon_station_message_reply
            "6" -> R.mipmap.icon_station_message_active_share
            "7" -> R.mipmap.icon_station_message_read_reapply
            "8" -> R.mipmap.icon_station_message_reply
            "9" -> R.mipmap.icon_station_message_new_course
            "10" -> R.mipmap.icon_station_message_live_notice
            "11" -> R.mipmap.icon_station_message_system
            else -> R.mipmap.icon_station_message_system
        }
        // The !! makes a null drawable from ContextCompat throw NullPointerException here.
        val drawable: Drawable = ContextCompat.getDrawable(mContext, drawableResId)!!
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        iconView.setCompoundDrawables(drawable, null, null, null)
    }

    private fun openPage(message: Message) {
        when (message.type) {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" -> {

            }
        }
    }

    /**
     * Turns manage mode on without changing any isChecked flag, then rebinds every row.
     */
    fun showCheck() {
        isShowManage = true
        notifyDataSetChanged()
    }

    /**
     * Leaving manage mode clears every check, so a later showCheck starts with nothing selected.
     * selectCallBack is not notified here.
     */
    fun hideCheck() {
        isShowManage = false
        data.forEach { message ->
            message.isChecked = false
        }
        notifyDataSetChanged()
    }

    /**
     * Marks every message as checked and reports itemCount as the selected count.
     */
    fun selectAll() {
        data.forEach { message ->
            message.isChecked = true
        }
        notifyDataSetChanged()
        selectCallBack?.selectNum(itemCount)
    }

    /**
     * Clears every check and reports zero.
     */
    fun unselectAll() {
        data.forEach { message ->
            message.isChecked = false
        }
        notifyDataSetChanged()
        selectCallBack?.selectNum(0)
    }

    /**
     * Implemented by the host screen to receive the current selected count.
     */
    interface SelectCallBack {
        fun selectNum(num: Int)
    }
}
