/*
 * A fragment base that inflates the subclass layout into mView and then calls initView with that
 * view, followed by initData. Clicks, visibility changes, resume and pause are forwarded to
 * VdsAgent, and clicks then go to an id-based hook. The loading-view methods do nothing here.
 */
package com.obdevik.common.base.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.growingio.android.sdk.autoburry.VdsAgent

abstract class BaseFragment : Fragment(), IBaseView, View.OnClickListener {

    abstract fun getContentViewResId(): Int
    /**
     * lateinit, so reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var mView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getContentViewResId(), container, false)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView receives the freshly inflated view before initData runs.
        initView(view)
        initData()
    }

    open fun initData() {}

    abstract fun initView(view: View)

    fun showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
        val toast = Toast.makeText(activity, msg, duration)
        toast.show()
        VdsAgent.showToast(toast)
    }

    /**
     * Fragments get no loading UI from this base.
     */
    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    override fun onClick(v: View?) {
        VdsAgent.onClick(this,v)
        // A null view gives a null id to the hook.
        onClick(v?.id)
    }

    /**
     * 函数重写区域
     */
    open fun onClick(id: Int?){}


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // VdsAgent is notified after the framework has updated the hint, and likewise for hidden,
        // resume and pause below.
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        VdsAgent.onFragmentHiddenChanged(this, hidden)
    }

    override fun onResume() {
        super.onResume()
        VdsAgent.onFragmentResume(this)
    }

    override fun onPause() {
        super.onPause()
        VdsAgent.onFragmentPause(this)
    }

}
