package com.obdevik.ark.book.main.view

import com.obdevik.ark.book.annotations.TextDecorationType

/**
 * 菜单点击事件
 */
interface ITextActionMenuItemOnClick {
    /**
     * 画线
     * @param isDelete 是否删除
     * @param batchId 批次id
     */
    fun setUnderLine(isDelete: Boolean, batchId: Int, type: TextDecorationType? = null, bgColor: String = "")

    /**
     * 设置笔记
     */
    fun setNote(selectText: String)

    /**
     * 取消操作
     */
    fun onCancel()
}
