/*
 * Shows the personal-center tab: a user header with avatar, name and balance, a vertical function
 * list, and buttons for camera scanning, messages and switching the exam-year label. The header is
 * redrawn from UserInfoHolder by refreshView, which runs on view setup, resume, user-info success
 * and failure. List data, the unread badge and exam-type changes arrive through the IMineView
 * callbacks after requests sent to mModel. Every tap goes through gotoFunctionActivity by
 * position, which sends logged-out users to login tagged "login_success_mine" and remembers the
 * position. A matching LoginEventMessage arriving over EventBus then reopens that remembered
 * destination.
 */
package com.obdevik.ark.view.impl.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.obdevik.ark.R
import com.obdevik.ark.model.impl.MineModel
import com.obdevik.ark.model.interf.IMineModel
import com.obdevik.ark.ui.adapter.MineFunctionAdapter
import com.obdevik.ark.ui.dialog.CustomerServiceDialog
import com.obdevik.ark.ui.dialog.ExamTypeSelectDialog
import com.obdevik.ark.view.interf.IMineView
import com.obdevik.common.base.view.BaseMvpFragment
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.mine.ImageTextItemBean
import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.obdevik.mine.personal.PersonalInfoActivity
import com.obdevik.mine.set.SettingsActivity
import com.obdevik.network.cookie.GlobalConfig
import com.ixnotix.commonui.recyclerview.itemdecoration.MineFunctionDecoration
import com.ixnotix.commonui.recyclerview.listener.OnRVItemSingleClickListener
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.functions.Consumer

import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the IMineView for its own model and as the click target for the header views, with taps
 * routed to onClick by view id.
 */
class ArkMineFragment : BaseMvpFragment<IMineView, IMineModel<IMineView>>(), IMineView {
    /**
     * Builds the model with this fragment as its view.
     */
    override fun createModel(): IMineModel<IMineView> {
        return MineModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_main_mine
    }
    /**
     * Stays null until initFunctionListView creates it; onFunctionListSuccess checks for null
     * before filling it.
     */
    private var mineFunctionAdapter: MineFunctionAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so login events reach the fragment for
        // its whole lifetime, including while it is hidden.
        EventBus.getDefault().register(this)
    }

    override fun initView(view: View) {
        refreshView()
        // The exam-year label is picked from the current helper state; onHiddenChanged repeats the
        // same choice so the label stays current after a switch elsewhere.
        requireView().findViewById<TextView>(R.id.tv_change_app_status).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_change_app_status).text = if (AppExamTypeHelper.isExamType22()) "22考研学生" else "23考研学生"

        // Passing this routes these taps into onClick(Int?), which matches the view id against
        // each of these four ids.
        requireView().findViewById<TextView>(R.id.tv_change_app_status).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_mine_open_code).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_mine_message).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_mine_user_info).setOnClickListener(this)
        // The adapter is created before the list request, so a list result arriving afterwards has
        // an adapter to fill instead of being dropped.
        initFunctionListView()
        mModel!!.getFunctionList()
        // The unread count is requested only for a logged-in user; for a logged-out user
        // refreshView has already hidden the badge.
        if (UserInfoHolder.isUserLogin()) {
            mModel!!.getUnreadMsgCount()
        }
    }

    private fun refreshView() {
        if (UserInfoHolder.isUserLogin()) {
            val userInfo = UserInfoHolder.getUserInfo()
            // With an empty avatar no load happens, so the header keeps whatever image it already
            // shows, such as the default from a logged-out state.
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                ImageLoadUtil.getInstance().load(requireView().findViewById<CircleImageView>(R.id.head_icon), userInfo.avatar)
            }
            // Shows the nickname when it is non-empty and falls back to the user name otherwise.
            requireView().findViewById<TextView>(R.id.user_name).text = if (!TextUtils.isEmpty(userInfo.nickName)) userInfo.nickName else userInfo.userName
            requireView().findViewById<TextView>(R.id.user_balance).visibility = View.VISIBLE
            // The balance goes through its string form. The exact strings "0", "0.0" and "0.00"
            // skip parsing and show the zero text. Any other value is parsed and formatted to two
            // decimals: "12.5" becomes 12.5 and then "12.50", and "3.456" becomes "3.46".
            val arkBalance = UserInfoHolder.getUserInfo().arkBalance.toString()
            requireView().findViewById<TextView>(R.id.user_balance).text = if (TextUtils.isEmpty(arkBalance)) {
                "余额：¥0.00"
            } else {
                if (arkBalance == "0" || arkBalance == "0.0" || arkBalance == "0.00") {
                    "余额：¥0.00"
                } else {
                    val balance = arkBalance.toDouble()
                    val decimalFormat = DecimalFormat("0.00")
                    val formattedBalance = decimalFormat.format(balance)
                    "余额：¥$formattedBalance"

                }

            }
        } else {
            // In the logged-out state the header shows the default avatar and the login prompt,
            // and both the message badge and the balance are hidden.
            ImageLoadUtil.getInstance().load(requireView().findViewById<CircleImageView>(R.id.head_icon), R.mipmap.default_headicon)
            requireView().findViewById<TextView>(R.id.user_name).text = "登录/注册"
            requireView().findViewById<TextView>(R.id.tv_msg_num).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.user_balance).visibility = View.GONE
        }
    }

    // Function position the user tried to open; resumed after a successful login
    private var positionBeforeLogin: Int? = null
    private fun initFunctionListView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rv_mine_function).layoutManager = layoutManager
        val decoration = MineFunctionDecoration(context, intArrayOf(3, 9), R.color.new_divider_line_color)
        requireView().findViewById<RecyclerView>(R.id.rv_mine_function).addItemDecoration(decoration)
        mineFunctionAdapter = MineFunctionAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.rv_mine_function).adapter = mineFunctionAdapter
        // Item taps pass the adapter position straight into gotoFunctionActivity, so the order of
        // the loaded function list must line up with the position branches there.
        requireView().findViewById<RecyclerView>(R.id.rv_mine_function).addOnItemTouchListener(object : OnRVItemSingleClickListener<RecyclerView>(requireView().findViewById<RecyclerView>(R.id.rv_mine_function)) {
            override fun onItemSingleClick(viewHolder: RecyclerView.ViewHolder, position: Int) {
                gotoFunctionActivity(position)
            }
        })
    }

    /**
     * v holds the id of the tapped view; a null id or one that matches none of the four checks
     * does nothing.
     */
    override fun onClick(v: Int?) {
        if (v != null && v == R.id.cl_mine_user_info) {
            // The header and the message icon reuse gotoFunctionActivity with 101 and 102, which
            // lie outside the list positions, so they get the same login gating and
            // remembered-position handling.
            gotoFunctionActivity(101)
        } else if (v != null && v == R.id.iv_mine_open_code) {

            // requestEach emits one Permission per requested permission. Since only CAMERA is
            // requested, accept runs once per tap and either opens the scanner or shows a failure
            // toast.
            RxPermissions(context!! as Activity)
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(object : Consumer<Permission> {
                    @Throws(Exception::class)
                    override fun accept(permission: Permission) {
                        if (permission.granted) {
                            ArouterTurn.goToOldQRCodeActivity(activity!!)
                        } else {
                            showToast("授权失败")
                        }
                    }
                })
        } else if (v != null && v == R.id.iv_mine_message) {
            gotoFunctionActivity(102)
        } else if (v != null && v == R.id.tv_change_app_status) {
            if (context != null) {
                // Both buttons dismiss the dialog. Confirm only forwards the chosen type to the
                // model; the label and the helper change later, in onSetExamTypeSuccess.
                val dialog = ExamTypeSelectDialog(context!!, 2)
                dialog.setOnClickListener(object : ExamTypeSelectDialog.OnClickListener {
                    override fun onCancel() {
                        dialog.dismiss()
                    }

                    override fun onConfirm(type: Int) {
                        dialog.dismiss()
                        mModel!!.setExamType(type)
                    }

                })
                dialog.show()
            }
        }
    }

    /**
     * Delivered on the main thread because the handler may start activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: LoginEventMessage) {
        val message = eventMessage.eventType
        when (message) {
            "login_success_mine" -> {
                if (positionBeforeLogin != null) {
                    // Position 101 is skipped, so logging in from the header returns to this
                    // screen without opening personal info. Other positions re-run
                    // gotoFunctionActivity, which now sees a logged-in user. The field is not
                    // cleared here.
                    if (positionBeforeLogin!! != 101) {
                        gotoFunctionActivity(positionBeforeLogin!!)
                    }
                }
            }
        }
    }

    // Positions 0..11 are list items; 101 is the user info header, 102 the message icon
    private fun gotoFunctionActivity(position: Int) {
        // Recorded on every tap, including taps by a logged-in user and positions that need no
        // login, so a later login event reopens whichever position was tapped last.
        positionBeforeLogin = position
        when (position) {
            0 -> {
                if (!UserInfoHolder.isUserLogin()) {
                    // This tag must equal the case in onEventMainThread, or the post-login return
                    // never happens.
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    ArouterTurn.goToArkDownLoadMain(activity!!)
                }
            }
            1 -> {
                if (!UserInfoHolder.isUserLogin()) {
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    ArouterTurn.goToCollectActivity(activity!!)
                }
            }
            2 -> {
                if (!UserInfoHolder.isUserLogin()) {
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    // The web pages take a title and a URL built from the configured H5 base URL
                    // plus a fixed path.
                    ArouterTurn.goToCommonWebviewActivity(activity!!, "我的快递", GlobalConfig.getInstance().getARK_H5_BASE_URL() + "personalCenter/myExpress")
                }
            }
            3 -> {
                if (!UserInfoHolder.isUserLogin()) {
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    ArouterTurn.goToCommonWebviewActivity(activity!!, "我的订单", GlobalConfig.getInstance().getARK_H5_BASE_URL() + "personalCenter/myIndent")
                }
            }
            4 -> {
                if (!UserInfoHolder.isUserLogin()) {
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    ArouterTurn.goToCommonWebviewActivity(activity!!, "优惠券", GlobalConfig.getInstance().getARK_H5_BASE_URL() + "personalCenter/myCoupon")
                }
            }
            5 -> {
                if (!UserInfoHolder.isUserLogin()) {
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    ArouterTurn.goToCommonWebviewActivity(activity!!, "我的活动", GlobalConfig.getInstance().getARK_H5_BASE_URL() + "personalCenter/myActivity")
                }
            }
            6 -> {
                if (!UserInfoHolder.isUserLogin()) {
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    ArouterTurn.goToCommonWebviewActivity(activity!!, "退换课", GlobalConfig.getInstance().getARK_H5_BASE_URL() + "personalCenter/returnClass")
                }
            }
            7 -> {
                if (!UserInfoHolder.isUserLogin()) {
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    ArouterTurn.goToCommonWebviewActivity(activity!!, "地址管理", GlobalConfig.getInstance().getARK_H5_BASE_URL() + "personalCenter/address")
                }
            }
            8 -> {
                if (!UserInfoHolder.isUserLogin()) {
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    ArouterTurn.goToCommonWebviewActivity(activity!!, "课程激活", GlobalConfig.getInstance().getARK_H5_BASE_URL() + "personalCenter/courseTmall")
                }
            }
            // when matches by value, so listing 11 before 9 and 10 changes nothing.
            11 -> {
                if (!UserInfoHolder.isUserLogin()) {
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    ArouterTurn.goToHelpFeedbackActivity(activity!!)
                }
            }
            // The intent is built up front but is started only for a logged-in user.
            9 -> {
                val intent = Intent(activity, SettingsActivity::class.java)
                if (!UserInfoHolder.isUserLogin()) {
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    startActivity(intent)
                }
            }
            // Customer service is the only list entry that opens without a login check.
            10 -> {
                CustomerServiceDialog(activity!!).show()
            }
            101 -> {
                if (!UserInfoHolder.isUserLogin()) {
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    startActivity(Intent(activity, PersonalInfoActivity::class.java))
                }
            }
            102 -> {
                if (!UserInfoHolder.isUserLogin()) {
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                } else {
                    startActivity(Intent(activity, MessageActivity::class.java))
                }
            }
            else -> {

            }
        }
    }

    /**
     * Only makes the badge visible and sets no count text; it is hidden again only by a logged-out
     * refreshView.
     */
    override fun onUnReadMsgCountSuccess() {
        requireView().findViewById<TextView>(R.id.tv_msg_num).visibility = View.VISIBLE
    }

    override fun onFunctionListSuccess(functionList: List<ImageTextItemBean>) {
        if (mineFunctionAdapter != null) mineFunctionAdapter!!.setData(functionList)
    }

    override fun onUserInfoSuccess(userInfo: UserInfo) {
        refreshView()
    }

    /**
     * A type of 1 selects the 22 label and helper state; any other value selects 23.
     */
    override fun onSetExamTypeSuccess(examType: Int) {
        if (examType == 1) {
            requireView().findViewById<TextView>(R.id.tv_change_app_status).text = "22考研学生"
            AppExamTypeHelper.setAppExamType22()
        } else {
            requireView().findViewById<TextView>(R.id.tv_change_app_status).text = "23考研学生"
            AppExamTypeHelper.setAppExamType23()
        }
    }

    /**
     * Shows the error and then redraws the header from the locally held user info.
     */
    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
        refreshView()
    }

    override fun onResume() {
        super.onResume()
        // Redrawing on resume picks up login or profile changes made in activities opened from
        // this screen.
        refreshView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 4 triggers a new unread-count request, and only for a logged-in user.
        if (requestCode == 4) {
            if (UserInfoHolder.isUserLogin()) {
                mModel!!.getUnreadMsgCount()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The label is reset on both hide and show. When the tab is shown to a logged-in user,
        // fresh user info is requested, and onUserInfoSuccess then redraws the header.
        requireView().findViewById<TextView>(R.id.tv_change_app_status).text = if (AppExamTypeHelper.isExamType22()) "22考研学生" else "23考研学生"
        if (!hidden) {
            if (UserInfoHolder.isUserLogin()) {
                mModel!!.getUserInfo()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
