/*
 * After the edit dialog returns text, stores it as the bookmark's content, replaces and redraws
 * that row in the bookmark list adapter, and reports the edited bookmark to the listener.
 */
package com.obdevik.record.main

import com.obdevik.common.bean.video.VideoMark
import com.ixnotix.commonui.listener.OnDialogResultListener

/**
 * 编辑书签回调
 */
internal class EditVideoMarkDialogListener(private val item: VideoMark, private val layerView: RecordVideoControlLayerView, private val position: Int) :
    OnDialogResultListener {
    override fun onDialogResult(resultStr: String) {
        item.content = resultStr
        layerView.userVideoMarkListPopupWindow!!.mVideoMarkListAdapter!!.data[position] = item
        layerView.userVideoMarkListPopupWindow!!.mVideoMarkListAdapter?.notifyItemChanged(position)
        layerView.userVideoMarkListener?.editUserVideoMark(item)
    }

}
