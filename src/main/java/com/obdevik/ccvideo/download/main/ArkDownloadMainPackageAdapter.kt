/*
 * Binds one downloaded-course card per ArkCourseInfoDownloadBean, showing its title, file count,
 * total size and an expiry style. The adapter-wide isSelect flag controls every card's checkbox
 * visibility on the next bind. Each checkbox click flips the bound item's isCheck and then calls
 * the registered OnDownloadMainSelectListener.
 */
package com.obdevik.ccvideo.download.main

import android.text.Html
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.download.bean.ArkCourseInfoDownloadBean
import com.obdevik.common.utils.FileSizeUtils

class ArkDownloadMainPackageAdapter(layoutResId: Int, data: List<ArkCourseInfoDownloadBean>?) :
        BaseQuickAdapter<ArkCourseInfoDownloadBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ArkCourseInfoDownloadBean) {
        helper.setText(R.id.tv_ark_download_main_title, item.courseName)

        // Negative size or num values are written back into the item as 0, so a size of -1 both
        // displays and stays as 0.
        item.size = if (item.size < 0) 0 else item.size
        item.num = if (item.num < 0) 0 else item.num


        // The count line joins three HTML font-colored fragments; with num 3 it renders "已下载 ",
        // then "3", then " 个文件".
        val grayTemplate = String.format(A5A5A5, "已下载 ")
        val orangeTemplate = String.format(FF6C02, item.num)
        val endString = String.format(A5A5A5, " 个文件")

        helper.getView<TextView>(R.id.tv_num_size).text = Html.fromHtml(grayTemplate + orangeTemplate + endString)
        helper.setText(R.id.tv_memory_size, FileSizeUtils.formatSize(item.size))
        helper.setVisible(R.id.tv_learn_finish, false)
        // Changing isSelect only takes effect once the rows are bound again.
        if (isSelect) {
            helper.setGone(R.id.cb_download_package_select, true)
        } else {
            helper.setGone(R.id.cb_download_package_select, false)
        }
        // 班课过期
        if (System.currentTimeMillis() >= item.courseExpiredTime && item.courseExpiredTime != 0L) {
            helper.setGone(R.id.tv_ark_download_main_state, true)
            helper.setBackgroundRes(R.id.cl_download_main_package_root, R.drawable.shap_download_main_tab_bg)
        } else {
            helper.setGone(R.id.tv_ark_download_main_state, false)
            helper.setBackgroundRes(R.id.cl_download_main_package_root, R.drawable.shape_solid_white_corner_8)
        }

        val cbDownloadPackageSelect = helper.getView<CheckBox>(R.id.cb_download_package_select)
        // The checked state comes from the item on every bind, so a recycled view does not keep
        // the previous row's state.
        cbDownloadPackageSelect.isChecked = item.isCheck
        cbDownloadPackageSelect.setOnClickListener {
            // onCheck carries no arguments, so a listener must scan the data to find the checked
            // items.
            item.isCheck = !item.isCheck
            mOnDownloadMainSelectListener?.onCheck()
        }

    }

    val A5A5A5 = "<font color=\"#A5A5A5\">%s</font>"
    val FF6C02 = "<font color=\"#FF6C02\">%s</font>"
    /**
     * 是否进入选择状态
     */
    var isSelect: Boolean = false
    var mOnDownloadMainSelectListener: OnDownloadMainSelectListener? = null

    /**
     * 设置勾选变化监听
     */
    fun setOnDownloadMainSelectListener(onOnDownloadMainSelectListener: OnDownloadMainSelectListener) {
        this.mOnDownloadMainSelectListener = onOnDownloadMainSelectListener

    }

    interface OnDownloadMainSelectListener {
        /**
         * 条目勾选状态发生变化
         */
        fun onCheck()
    }
}
