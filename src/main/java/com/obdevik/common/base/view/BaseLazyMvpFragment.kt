/*
 * Fragment data loads only once, at the first moment when the view has been created and the
 * fragment is visible to the user, whichever happens last. The inflated view is cached and reused
 * when the view is created again.
 */
package com.obdevik.common.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obdevik.common.base.model.IBaseModel

abstract class BaseLazyMvpFragment<V : IBaseView, M : IBaseModel<V>> : BaseMvpFragment<V, M>() {

    var mContentView: View? = null;
    /**
     * 标识 Fragment 视图已经初始化完毕。
     */
    private var isViewCreated = false

    /**
     * 标识 Fragment 数据已经初始化过。
     */
    private var isDataLoaded = false

    /**
     * 标识Fragment 是用户可见的。
     */
    private var isVisibleToUser = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mModel = createModel()
        lifecycle.addObserver(mModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A cached view may still be attached to its old parent, and a view can only have one
        // parent, so it is detached before being returned again.
        mContentView = inflater.let {
            if (mContentView == null) {
                inflater.inflate(getContentViewResId(), container, false)
            } else {
                (mContentView!!.parent as? ViewGroup)?.removeView(mContentView)
                mContentView
            }
        }
        return mContentView
    }

    /**
     * The hint can arrive before the view exists; tryLoadData then does nothing until
     * onActivityCreated calls it again.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        tryLoadData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isViewCreated = true
        tryLoadData()
    }

    /**
     * Example: the hint arrives as true first and nothing loads; then onActivityCreated sets
     * isViewCreated and the load runs; later hints find isDataLoaded true and skip it.
     */
    fun tryLoadData() {
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            loadData()
            isDataLoaded = true
        }
    }

    protected fun loadData() {

    }
}
