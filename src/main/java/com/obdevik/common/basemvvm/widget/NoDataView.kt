/*
 * An empty-state view: it inflates view_no_data into itself and keeps that layout's tv_no_data
 * TextView, whose text setNoDataView replaces with a string resource.
 */
package com.obdevik.common.basemvvm.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.obdevik.iqh_common_module.R

/**
 * 暂无数据缺省页
 */
class NoDataView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val mTxtNoData: TextView

    init {
        View.inflate(context, R.layout.view_no_data, this)
        mTxtNoData = findViewById(R.id.tv_no_data)
    }

    /**
     * @param resid 提示文本字符串资源id
     */
    fun setNoDataView(resid: Int) {
        mTxtNoData.setText(resid)
    }
}
