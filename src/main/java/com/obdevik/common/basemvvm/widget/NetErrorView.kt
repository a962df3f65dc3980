/*
 * Shows a network-error layout whose inflated refresh button passes its taps to the listener that
 * setOnClickListener stores on the view.
 */
package com.obdevik.common.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.iqh_common_module.R

class NetErrorView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Null until a listener is set, so before then a refresh tap only runs the tracking call and
     * nothing else.
     */
    private var mOnClickListener: OnClickListener? = null

    // The refresh button reports to the same listener as a tap on the view itself.
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        mOnClickListener = l
    }

    init {
        View.inflate(context, R.layout.view_net_error, this)
        //点击刷新
        findViewById<View>(R.id.btn_right_refresh).setOnClickListener { view ->
            ViewClickInjector.viewOnClick(null, view)
            if (mOnClickListener != null)
                mOnClickListener!!.onClick(view)
        }
    }
}
