/*
 * Overlay view that inflates its transparent loading layout into itself when constructed.
 */
package com.obdevik.common.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.obdevik.iqh_common_module.R

class LoadingTransView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    init {
        // Because this is passed as the root, the layout is attached as a child and the returned
        // view is this container, so findViewById searches it.
        inflate(context, R.layout.view_trans_loading, this).apply {
            // swallow clicks so they don't reach the views underneath
            findViewById<RelativeLayout>(R.id.rl_trans_loading_root).setOnClickListener { }
        }
    }

    fun loading(b: Boolean) {
    }

}
