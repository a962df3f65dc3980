/*
 * When the dialog returns edited text, stores it as the mark's content, puts the mark back at its
 * row in the activity's mark list adapter, redraws that row, then sends the mark through the view
 * model.
 */
package com.obdevik.replay

import com.obdevik.common.bean.video.VideoMark
import com.ixnotix.commonui.listener.OnDialogResultListener

class EditVideoMarkCallback(private val item: VideoMark,
                            private val activity: ReplayPlayActivity,
                            private val position: Int): OnDialogResultListener{
    override fun onDialogResult(resultStr: String) {
        item.content = resultStr
        // The two double-bang dereferences throw if the popup or its adapter is null.
        activity.mUserVideoMarkListPopupWindow!!.mVideoMarkListAdapter!!.data[position] = item
        activity.mUserVideoMarkListPopupWindow!!.mVideoMarkListAdapter?.notifyItemChanged(position)
        //网络请求更新视频笔记
        activity.mViewModel.putVideoMark(item)
    }
}
