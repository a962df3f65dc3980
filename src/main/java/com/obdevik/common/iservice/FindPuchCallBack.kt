/*
 * Declares two no-argument callbacks, onShareCancle and onShareClick, for share results.
 */
package com.obdevik.common.iservice

/**
 * 回调接口
 */
interface FindPuchCallBack {
    fun onShareCancle()
    fun onShareClick()
}
