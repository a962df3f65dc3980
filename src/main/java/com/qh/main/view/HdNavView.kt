/*
 * Shows a vertical navigation panel with a user header and a menu list, and turns menu taps into
 * listener calls. The first access to binding happens in init, which also wires the header tap and
 * fills the header from the current login state. onHdListMenuSuccess copies the given menu,
 * installs the tap callback and selects index 0. The callback and setIndex share curIndex, and a
 * tap on the index already held raises no event.
 */
package com.qh.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.common.utils.ext.clickWithTrigger
import com.ixnotix.commonui.lottiebottomnav.MenuItem
import com.qh.main.R
import com.qh.main.databinding.ViewMainHdNavBinding
import com.qh.tool.glide.loadImage

/**
 * 垂直布局的导航视图
 */
class HdNavView :
    FrameLayout {

    /**
     * With attachToRoot set to true, the first access adds the inflated layout as this view's
     * child.
     */
    private val binding by lazy {
        ViewMainHdNavBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val mVerticalMenuList = mutableListOf<MenuItem>()
    private var listener: IHdNavOnClickListener? = null
    var curIndex = 0

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null, 0)

    init {
        // Login state is read at tap time: guests go to the login screen with a return flag, and
        // logged-in users go to personal info.
        binding.llMainLoginRoot.clickWithTrigger {
            if(!UserInfoHolder.isUserLogin()){
                LoginServiceARouter.getService().goToLoginActivity(context,"login_success_return_previous")
            }else{
                MineServiceARouter.getService().goToPersonalInfoActivity(context)
            }
        }
        refNavUserState()
    }

    /**
     * Reads login state only when called, so the header does not change by itself when that state
     * changes later.
     */
    fun refNavUserState(){
        if(UserInfoHolder.isUserLogin()){
            val currentUser=UserInfoHolder.getUserInfo()
            binding.ivHeadImg.loadImage(context,currentUser.avatar,R.mipmap.default_headicon)
            binding.tvUserName.text=""
        }else{
            binding.ivHeadImg.setImageResource(R.mipmap.ic_main_login_default)
            binding.tvUserName.text="点击登陆"
        }

    }

    /**
     * 初始化垂直菜单列表并设置点击回调
     */
    fun onHdListMenuSuccess(menuList: MutableList<MenuItem>, listener: IHdNavOnClickListener) {
        this.listener = listener
        mVerticalMenuList.clear()
        mVerticalMenuList.addAll(menuList)
        // Only indices 0 to 2 are handled, and any other index is ignored. For example, with
        // curIndex 1, a tap on 1 does nothing, while a tap on 2 sets curIndex to 2 and calls
        // onClickMine.
        binding.bottomNavVertical.setCallback { _, index, _ ->
            when (index) {
                0 -> {
                    if (curIndex != 0) {
                        curIndex = 0
                        this.listener?.onClickStudy()
                    }
                }

                1 -> {
                    if (curIndex != 1) {
                        curIndex = 1
                        this.listener?.onClickTk()
                    }
                }

                2 -> {
                    if (curIndex != 2) {
                        curIndex = 2
                        this.listener?.onClickMine()
                    }
                }
            }
        }
        binding.bottomNavVertical.setMenuItemList(mVerticalMenuList)
        binding.bottomNavVertical.setSelectedIndex(0)
    }



    /**
     * Sets curIndex without calling the listener, so a later tap on this same index is skipped by
     * the callback.
     */
    fun setIndex(curIndex: Int) {
        this.curIndex = curIndex
        binding.bottomNavVertical.setSelectedIndex(curIndex)
    }
}
