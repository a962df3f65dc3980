/*
 * Shows a titled list of WeChat projects through WeChatProjectScreen. Both the list and the title
 * are read from the fragment arguments in initView, before pageContent renders them. The screen's
 * study room callback opens the study room list activity.
 */
package com.obdevik.find.wechat

import android.view.View
import androidx.compose.runtime.Composable
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.find.home.FindHomeViewModel
import com.obdevik.find.model.WechatProject
import com.obdevik.find.router.FindARouterTurn

/**
 * @Description: 微信精选项目
 */
class WeChatProjectFragment : BaseComposeFragment<FindHomeViewModel>() {
    private var wechatProjectList: ArrayList<WechatProject> = ArrayList()
    private var title: String = ""
    override fun initView(mView: View) {
        // The arguments must hold this list under this key; otherwise requireArguments or the cast
        // fails.
        wechatProjectList =
            requireArguments().getSerializable("extra_find_base_fields") as ArrayList<WechatProject>
        // Falls back to an empty title when the key is absent.
        title = requireArguments().getString("extra_find_fragment_title", "")
    }

    override fun initData() {}

    override fun initViewObservable() {}

    override fun onBindViewModel(): Class<FindHomeViewModel> = FindHomeViewModel::class.java

    @Composable
    override fun pageContent() {
        WeChatProjectScreen(wechatProjectList, title, onStudyRoomClick = {
            FindARouterTurn.goToStudyRoomListActivity(requireContext())
        })
    }
}
