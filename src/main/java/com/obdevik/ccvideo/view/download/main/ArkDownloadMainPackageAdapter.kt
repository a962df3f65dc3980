/*
 * Binds each downloaded course to a row showing its name, an HTML-coloured count of downloaded
 * files, a formatted size and an optional select checkbox. A negative size or count is set to zero
 * on the item itself before display. A checkbox tap flips item.isCheck directly and then calls
 * mOnDownloadMainSelectListener, so the screen can read the new selection from the data list.
 */
package com.obdevik.ccvideo.view.download.main

import android.text.Html
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.download.bean.ArkCourseInfoDownloadBean
import com.obdevik.ccvideo.download.util.ArkDownLoadUtils

class ArkDownloadMainPackageAdapter(layoutResId: Int, data: List<ArkCourseInfoDownloadBean>?) : BaseQuickAdapter<ArkCourseInfoDownloadBean, BaseViewHolder>(layoutResId, data) {
    var mOnDownloadMainSelectListener: OnDownloadMainSelectListener? = null
    /**
     * Read on every bind to show or hide the checkbox, so a change needs the rows rebound.
     */
    var isSelect: Boolean = false
    /**
     * Font wrappers filled through String.format: the file count goes in the orange one, between
     * two grey text pieces.
     */
    val A5A5A5 = "<font color=\"#A5A5A5\">%s</font>"
    val FF6C02 = "<font color=\"#FF6C02\">%s</font>"

    override fun convert(helper: BaseViewHolder, item: ArkCourseInfoDownloadBean) {
        helper.setText(R.id.tv_ark_download_main_title, item.courseName)
        // The bean is changed in place, so the clamped value stays in the adapter's list.
        if (item.size < 0) {
            item.size = 0
        }
        if (item.num < 0) {
            item.num = 0
        }
        var str = java.lang.String.format(A5A5A5, "已下载 ")
        // %s takes the Int's text, so num 3 becomes the orange-wrapped "3".
        str += java.lang.String.format(FF6C02, item.num)
        str += java.lang.String.format(A5A5A5, " 个文件")
        val tv_num_size = helper.getView<TextView>(R.id.tv_num_size)
        tv_num_size.text = Html.fromHtml(str)
        helper.setText(R.id.tv_memory_size, ArkDownLoadUtils.formatSizeNum(item.size))
        // The finished-learning label is hidden on every row.
        helper.setVisible(R.id.tv_learn_finish, false)
        if (isSelect) {
            helper.setGone(R.id.cb_download_package_select, true)
        } else {
            helper.setGone(R.id.cb_download_package_select, false)
        }

        val cb_download_package_select = helper.getView<CheckBox>(R.id.cb_download_package_select)
        // The state is set before the listener is attached. A click listener does not fire on
        // setChecked, so binding never flips isCheck.
        cb_download_package_select.isChecked = item.isCheck
        cb_download_package_select.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                VdsAgent.onClick(this, v)
                item.isCheck = !item.isCheck
                if (mOnDownloadMainSelectListener != null) {
                    mOnDownloadMainSelectListener!!.onCheck()
                }
            }
        })
    }

    /**
     * Does the same as assigning the public property directly.
     */
    fun setOnDownloadMainSelectListener(onOnDownloadMainSelectListener: OnDownloadMainSelectListener) {
        mOnDownloadMainSelectListener = onOnDownloadMainSelectListener
    }

    interface OnDownloadMainSelectListener {
        fun onCheck()
    }
}
