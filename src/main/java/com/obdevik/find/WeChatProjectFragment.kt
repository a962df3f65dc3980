/*
 * Shows a two-column grid of WeChat mini program entries loaded from a dictionary request, and
 * opens the tapped entry through the WeChat SDK. initView sets up the grid and the click handler,
 * then starts geWechatProjectList. When that request succeeds, wechatProjectList is rebuilt,
 * handed to the adapter, and the title view is shown or hidden. A tap passes the item's value to
 * goWechatProject as the mini program user name. Requests are given disposables, which
 * onDestroyView clears.
 */
package com.obdevik.find

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.base.view.BaseFragment
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.bean.qa.WechatProject
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.utils.RxUtils
import com.obdevik.find.adapter.ArkWechatProjectListAdapter
import com.obdevik.iqh_find_module.R
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.ixnotix.commonui.MediumBoldTextView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.disposables.CompositeDisposable

class WeChatProjectFragment : BaseFragment() {


    /**
     * Created with the fragment and attached to the grid in initView; request results reach it
     * only through setNewData.
     */
    var adapter = ArkWechatProjectListAdapter()
    /**
     * Cleared and refilled on every successful load, so repeated loads do not add duplicate
     * entries.
     */
    var wechatProjectList: MutableList<WechatProject> = mutableListOf()
    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        // Clears the container handed to every request observer here before the base class tears
        // the view down.
        disposables.clear()
        super.onDestroyView()
    }

    override fun getContentViewResId(): Int {
        return R.layout.fragment_wechat_project
    }

    override fun initView(view: View) {
        view!!.findViewById<RecyclerView>(R.id.rcv_ark_wechat_project_list).layoutManager =
            object : GridLayoutManager(activity, 2) {
                override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                    try {
                        super.onLayoutChildren(recycler, state)
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                }
            }
        view!!.findViewById<RecyclerView>(R.id.rcv_ark_wechat_project_list).adapter = adapter

        adapter.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The clicked entry's value, copied from the dictionary item, becomes the mini
                // program user name.
                val wechatProject = adapter.data[position] as WechatProject
                goWechatProject(wechatProject.value)
            }
        })

        // Runs last, after the adapter and click listener are in place.
        geWechatProjectList()
    }


    fun geWechatProjectList() {
        // Loads the entries stored under the dictionary type DISCOVERY_MID_NEW.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .getDictionaryToType("DISCOVERY_MID_NEW")
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<List<QuestionSubject>>(disposables) {
                override fun onSuccess(result: List<QuestionSubject>?) {
                    // The title shows only when at least one entry came back; both null and empty
                    // results hide it.
                    if (result == null || result.isEmpty()) {
                        view?.findViewById<MediumBoldTextView>(R.id.tv_ark_wechat_project_title)?.visibility =
                            View.GONE
                    } else {
                        view?.findViewById<MediumBoldTextView>(R.id.tv_ark_wechat_project_title)?.visibility =
                            View.VISIBLE
                    }
                    wechatProjectList.clear()
                    // Only remark and value are copied from each dictionary entry.
                    result?.forEach {
                        wechatProjectList.add(WechatProject(remark = it.remark, value = it.value))
                    }
                    adapter.setNewData(wechatProjectList)
                }

                override fun onFailure(code: Int, msg: String) {
                    // On failure the title is hidden, but the grid keeps whatever list it showed
                    // before.
                    view?.findViewById<MediumBoldTextView>(R.id.tv_ark_wechat_project_title)?.visibility =
                        View.GONE

                }
            })
    }

    fun goWechatProject(userName: String) {
        // A new API handle is created on each tap, using the app id from AppConstants.
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(activity, AppConstants.WXAPP_ID)
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        // Always requests the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        iwxapi.sendReq(req)
    }
}
