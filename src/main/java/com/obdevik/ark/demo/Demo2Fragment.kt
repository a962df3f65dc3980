/*
 * Mine-tab fragment that shows the user's avatar and name, a function list, an unread-message
 * badge, and entry points to QR scanning, messages and personal info. On creation it registers for
 * EventBus login events and asks the login module service to start its login screen. When personal
 * info is tapped while logged out, it remembers the target class and opens login with the tag
 * "login_success_mine". The matching event then either reloads user info, whose success callback
 * opens the target, or opens the target directly. Model results arrive through the IMineView
 * callbacks, which fill the adapter, show the badge or toast errors.
 */
package com.obdevik.ark.demo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.obdevik.ark.R
import com.obdevik.ark.model.impl.MineModel
import com.obdevik.ark.model.interf.IMineModel
import com.obdevik.ark.ui.adapter.MineFunctionAdapter
import com.obdevik.ark.view.impl.mine.MessageActivity
import com.obdevik.ark.view.impl.mine.QRCodeActivity
import com.obdevik.ark.view.interf.IMineView
import com.obdevik.common.base.view.BaseMvpFragment
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.mine.ImageTextItemBean
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.router.moduleservice.ILoginModuleService
import com.obdevik.common.router.moduleservice.ModuleRouter
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.obdevik.mine.personal.PersonalInfoActivity
import com.obdevik.mine.set.SettingsActivity
import com.ixnotix.commonui.recyclerview.itemdecoration.MineFunctionDecoration
import com.ixnotix.commonui.recyclerview.listener.OnRVItemSingleClickListener
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.fragment_main_mine.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页 我的 Fragment
 */
class Demo2Fragment : BaseMvpFragment<IMineView, IMineModel<IMineView>>(), IMineView {
    /**
     * Created in initFunctionListView and null until then; onFunctionListSuccess skips the update
     * while it is null.
     */
    private var mineFunctionAdapter: MineFunctionAdapter? = null
    override fun getContentViewResId(): Int = R.layout.fragment_main_mine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; without this registration onEventMainThread would
        // never receive login events.
        EventBus.getDefault().register(this)
        // The service is looked up by a string key; if the result is not an ILoginModuleService,
        // nothing is started or listened to.
        val loginModuleService = ModuleRouter.getService("com.obdevik.login")
        if (loginModuleService is ILoginModuleService) {
            // The login screen starts on every creation of this fragment; the listener registered
            // next only logs each outcome.
            loginModuleService.startLoginActivity()
            loginModuleService.setOnLoginResultListener(object : ILoginModuleService.OnLoginResultListener{
                override fun loginSuccess() {
                    Logger.e("loginSuccess")
                }

                override fun loginFailure() {
                    Logger.e("loginFailure")
                }

                override fun getUserInfoSuccess() {
                    Logger.e("getUserInfoSuccess")
                }

                override fun getUserInfoFailure() {
                    Logger.e("getUserInfoFailure")
                }

                override fun resetPswSuccess() {
                    Logger.e("resetPswSuccess")
                }

                override fun resetPswFailure() {
                    Logger.e("resetPswFailure")
                }
            })
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View) {
        // refreshView runs here and again in onResume, so the header follows login-state changes
        // made on other screens.
        refreshView()

        // These three view ids are exactly the ones onClick dispatches on.
        iv_mine_open_code.setOnClickListener(this)
        iv_mine_message.setOnClickListener(this)
        cl_mine_user_info.setOnClickListener(this)

        // The adapter must exist before getFunctionList is called, since a result that arrives
        // while the adapter is null is dropped.
        initFunctionListView()
        mModel.getFunctionList()
        // 获取 未读消息数量
        mModel.getUnreadMsgCount()
    }

    private fun refreshView() {
        // Logged out: the default avatar and a login/register prompt. Logged in but with no stored
        // UserInfo: the header is left as it was.
        if (!UserInfoHolder.isUserLogin) {
            ImageLoadUtil.getInstance()
                    .load(head_icon, R.mipmap.default_headicon)
            user_name.text = "登录/注册"
        } else {
            val userInfo = UserInfoHolder.getUserInfo()
            if (userInfo != null) {
                // An empty avatar keeps whatever image is already shown; the name falls back from
                // nickName to userName when nickName is empty.
                if (!TextUtils.isEmpty(userInfo.avatar)) {
                    ImageLoadUtil.getInstance()
                            .load(head_icon, userInfo.avatar)
                }
                user_name.text = if (!TextUtils.isEmpty(userInfo.nickName)) {
                    userInfo.nickName
                } else {
                    userInfo!!.userName
                }
            }
        }
    }

    /**
     * 初始化 功能 列表
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initFunctionListView() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_mine_function.layoutManager = layoutManager
        // Positions 2 and 5 are passed to the decoration together with the divider colour
        // resource.
        val decoration = MineFunctionDecoration(context, intArrayOf(2, 5),
                R.color.new_divider_line_color)
        rv_mine_function.addItemDecoration(decoration)
        mineFunctionAdapter = MineFunctionAdapter(context)
        rv_mine_function.adapter = mineFunctionAdapter
        // Taps are detected by a touch listener on the RecyclerView rather than by per-item click
        // listeners.
        rv_mine_function.addOnItemTouchListener(object : OnRVItemSingleClickListener<RecyclerView>(rv_mine_function) {
            public override fun onItemSingleClick(viewHolder: RecyclerView.ViewHolder, position: Int) {
                when (position) {
                    // Tied to a fixed index: settings opens only while the function list keeps
                    // that entry at position 5.
                    5 -> {
                        // 设置
                        startActivity(Intent(activity, SettingsActivity::class.java))
                    }
                    else -> {
                    }
                }
            }
        })
    }

    override fun onClick(resid: Int?) {
        when (resid) {
            R.id.cl_mine_user_info -> {
                val intent = Intent(activity, PersonalInfoActivity::class.java)
                // Logged out: login is opened with the tag that comes back in LoginEventMessage,
                // and PersonalInfoActivity is remembered as the destination.
                if (!UserInfoHolder.isUserLogin) {
                    // 校验登录 跳转到登陆页面
                    ArouterTurn.goToLoginActivity(activity!!, "login_success_mine")
                    classBeforeLogin = PersonalInfoActivity::class.java
                } else {
                    startActivity(intent)
                }
            }
            R.id.iv_mine_open_code -> {
                // The context is cast to Activity and must be non-null, so the fragment has to be
                // attached. The scanner opens only when CAMERA is granted; a denial shows a toast.
                RxPermissions((context as Activity?)!!)
                        .requestEach(Manifest.permission.CAMERA)
                        .subscribe(Consumer<Permission> { permission ->
                            if (permission.granted) {
                                startActivity(Intent(activity, QRCodeActivity::class.java))
                            } else {
                                showToast("授权失败")
                            }
                        })
            }
            R.id.iv_mine_message -> startActivity(Intent(activity, MessageActivity::class.java))
            else -> {
            }
        }
    }

    /**
     * The destination remembered across the login round trip; it is null until a logged-out tap
     * sets it and is not reset after use.
     */
    private var classBeforeLogin: Class<out Activity>? = null

    /**
     * 相关EventBus消息处理 方法
     *
     * @param eventMessage [LoginEventMessage]
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: LoginEventMessage) {
        // Only the tag set in onClick is handled; every other event type is ignored.
        when (eventMessage.eventType) {
            "login_success_mine" -> {
                showToast("登录成功")
                // For personal info, user data is fetched first and onUserInfoSuccess opens the
                // screen, so returning here keeps it from opening twice.
                if (classBeforeLogin == PersonalInfoActivity::class.java) {
                    mModel.getUserInfo()

                    return
                }
                startActivity(Intent(activity, classBeforeLogin))
            }
            else -> {
            }
        }
    }

    override fun onUnReadMsgCountSuccess() {
        // Only reveals the badge; the callback carries no count value.
        tv_msg_num.visibility = View.VISIBLE
    }

    override fun onFunctionListSuccess(functionList: List<ImageTextItemBean>) {
        if (mineFunctionAdapter != null) {
            mineFunctionAdapter!!.setData(functionList)
        }
    }

    override fun onUserInfoSuccess(userInfo: UserInfo) {
        refreshView()
        // Opens the destination stored before login; in this fragment that happens after
        // getUserInfo is called from the login event handler.
        startActivity(Intent(activity, classBeforeLogin))
    }

    /**
     * The model receives this fragment as its view, so its results come back through the IMineView
     * callbacks.
     */
    override fun createModel(): IMineModel<IMineView> = MineModel(this)

    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }

    override fun onSetExamTypeSuccess(examType: Int) {
        TODO("not implemented")
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the login state each time the fragment resumes, for example on returning from
        // the login or personal info screen.
        refreshView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Must mirror the register call in onCreate so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this)
    }

}
