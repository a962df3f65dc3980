/*
 * Hosts three child fragments in separate containers and drives them from one SmartRefresh layout.
 * initView adds the question-subject, WeChat project and punch fragments, each with a replace
 * transaction. It then registers this fragment as the refresh and load-more listener. A refresh,
 * including the one fired when the fragment is shown again, reaches the punch service and both
 * held child fragments, while load-more goes only to the punch service.
 */
package com.obdevik.find

import android.support.v4.app.Fragment
import android.view.View

import com.obdevik.common.base.view.BaseFragment
import com.obdevik.common.router.ArouterTurn
import com.obdevik.iqh_find_module.R
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_ark_find.*

class ArkFindFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {

    override fun getContentViewResId(): Int {
        return R.layout.fragment_ark_find
    }

    override fun initView(view: View) {
        addArkQASpecial()
        addWeChatProject()
        addPunch()
        // The child fields are already assigned when these listeners are set, so the first refresh
        // reaches them.
        swipe_refresh_find.run {
            setPrimaryColorsId(R.color.new_primary_color)
            setOnRefreshListener(this@ArkFindFragment)
            setOnLoadMoreListener(this@ArkFindFragment)
        }
    }
    var qaSpecialFragment : ArkQASpecialFragment? =null
    var weChatProjectFragment:WeChatProjectFragment?=null
    var punchFragment :Fragment?=null
    fun addArkQASpecial() {
        qaSpecialFragment = ArkQASpecialFragment()
        childFragmentManager.beginTransaction().run {
            // commitAllowingStateLoss lets the replace run even after state has been saved.
            replace(R.id.fl_main_find, qaSpecialFragment!!)
            commitAllowingStateLoss()
        }

    }

    fun addWeChatProject() {
        weChatProjectFragment = WeChatProjectFragment()
        childFragmentManager.beginTransaction().run {
            replace(R.id.fl_main_wechat_project, weChatProjectFragment!!)
            commitAllowingStateLoss()
        }

    }

     fun addPunch() {
        // The punch fragment comes from the routed service, so it is held only as a Fragment.
        punchFragment = ArouterTurn.findPuchService.initFragment()
        childFragmentManager.beginTransaction().run {
            replace(R.id.rl_main_punch, punchFragment!!)
            commitAllowingStateLoss()
        }
    }

    var index :Int =0
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            // autoRefresh fires onRefresh, so every return to this fragment reloads all sections.
            swipe_refresh_find.autoRefresh()
        }
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The footer is told to close after 2000 ms; the service also gets the layout and may
        // close it itself.
        refreshLayout.finishLoadMore(2000)
        ArouterTurn.findPuchService.onLoadMore(refreshLayout)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshLayout.finishRefresh(2000)
        ArouterTurn.findPuchService.onRefresh(refreshLayout)
        // A child that was never created is skipped by the ?. calls.
        qaSpecialFragment?.getQaSubjectList()
        weChatProjectFragment?.geWechatProjectList()
    }
}
