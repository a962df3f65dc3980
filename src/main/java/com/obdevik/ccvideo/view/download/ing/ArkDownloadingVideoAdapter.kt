/*
 * Binds each in-progress download record to a list row: the title, a percent progress bar, a
 * layout chosen by status, a speed text, a size readout and a selection icon. The status string
 * picks one of four view layouts, and any other value changes none of those views. For videType
 * "1" or "2" the speed comes from the growth of currentSize since the item was last bound, and
 * each bind writes preSize back into the item. On failed rows, retry taps go to retryClickListener
 * with the row's adapter position.
 */
package com.obdevik.ccvideo.view.download.ing

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.download.video.ArkVideoDownloadInfo
import com.talrivel.qh.utils.IqhUtils

class ArkDownloadingVideoAdapter(layoutResId: Int, data: List<ArkVideoDownloadInfo>?) : BaseQuickAdapter<ArkVideoDownloadInfo, BaseViewHolder>(layoutResId, data) {
    /**
     * Read on every bind, so a change only reaches rows that are bound again afterwards.
     */
    var isShowCheck = false
    /**
     * When null, a retry tap does nothing beyond the VdsAgent.onClick call.
     */
    var retryClickListener: OnRetryClickListener? = null


    /**
     * Both parameters are force-unwrapped, so a null holder or item throws here.
     */
    override fun convert(helper: BaseViewHolder?, arkVideoDownloadInfo: ArkVideoDownloadInfo?) {
        if (isShowCheck) {
            helper!!.setVisible(R.id.iv_downloading_check, true)
        } else {
            helper!!.setGone(R.id.iv_downloading_check, false)
        }
        helper.setText(R.id.download_title, arkVideoDownloadInfo!!.videoName)
        val progressBar = helper.getView<ProgressBar>(R.id.download_progressBar)
        if (arkVideoDownloadInfo.totalSize > 0) {
            // Multiplying by 1.0 first makes the division floating-point. For example, currentSize
            // 250 and totalSize 1000 gives 0.25 * 100 = 25; integer division would give 0 for any
            // partial download.
            val progress = (arkVideoDownloadInfo.currentSize * 1.0 / arkVideoDownloadInfo.totalSize * 100.0).toInt()
            // A negative result leaves the bar at whatever value the recycled row last held.
            if (progress >= 0) {
                progressBar.progress = progress
            }
        } else {
            // A total of zero or less skips the division and shows an empty bar.
            progressBar.progress = 0
        }

        // status codes: "100" waiting, "200" downloading, "300" paused, "500" failed
        when (arkVideoDownloadInfo.status) {
            "100" -> {
                helper.setVisible(R.id.download_status, true)
                helper.setGone(R.id.download_speed, false)
                helper.setGone(R.id.download_progress, false)
                helper.setText(R.id.download_status, "排队中")
                helper.setGone(R.id.ll_error_tip, false)
                helper.setTextColor(R.id.download_status, ContextCompat.getColor(mContext, R.color.commom_dialog_color_gray))
                helper.setImageResource(R.id.img_download_ing_state, R.mipmap.ic_download_ing_video_play)
            }
            "200" -> {
                helper.setGone(R.id.download_status, false)
                helper.setVisible(R.id.download_speed, true)
                helper.setVisible(R.id.download_progress, true)
                helper.setGone(R.id.ll_error_tip, false)
                if ("1" == arkVideoDownloadInfo.videType || "2" == arkVideoDownloadInfo.videType) {
                    // The bytes gained since this item was last bound. For example, preSize
                    // 2,000,000 and currentSize 3,000,000 gives 1,000,000, which goes to byteToM.
                    var Size = arkVideoDownloadInfo.currentSize - arkVideoDownloadInfo.preSize
                    // The first bind (preSize 0) and a shrinking size both show 0.
                    if (Size < 0 || arkVideoDownloadInfo.preSize == 0L) Size = 0
                    helper.setText(R.id.download_speed, IqhUtils.byteToM(Size) + "Mb/s")
                    // The next bind measures from here, so two binds close together show almost no
                    // speed.
                    arkVideoDownloadInfo.preSize = arkVideoDownloadInfo.currentSize
                } else {
                    // Other video types show the speed value kept on the record itself.
                    helper.setText(R.id.download_speed, IqhUtils.byteToM(arkVideoDownloadInfo.speed) + "Mb/s")
                }
                helper.setImageResource(R.id.img_download_ing_state, R.mipmap.ic_download_ing_video_pause)
            }
            "300" -> {
                helper.setVisible(R.id.download_status, true)
                helper.setGone(R.id.download_speed, false)
                helper.setGone(R.id.download_progress, false)
                helper.setText(R.id.download_status, "已暂停")
                helper.setGone(R.id.ll_error_tip, false)
                helper.setTextColor(R.id.download_status, ContextCompat.getColor(mContext, R.color.new_primary_color))
                helper.setImageResource(R.id.img_download_ing_state, R.mipmap.ic_download_ing_video_play)
            }
            "500" -> {
                helper.setGone(R.id.download_status, false)
                helper.setGone(R.id.download_speed, false)
                helper.setGone(R.id.download_progress, false)
                helper.setGone(R.id.ll_error_tip, true)
                helper.setText(R.id.tv_error_tip, arkVideoDownloadInfo.errorTip)
                helper.setImageResource(R.id.img_download_ing_state, R.mipmap.ic_download_ing_video_play)
                // The listener is attached again on each bind, so a recycled view reports through
                // its current holder.
                helper.getView<View>(com.obdevik.ccvideo.R.id.tv_retry).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        VdsAgent.onClick(this, v)
                        if (retryClickListener != null) {
                            // The position is read at tap time, not at bind time, so it follows
                            // later inserts and removals in the list.
                            retryClickListener!!.onTetryClick(helper.getAdapterPosition())
                        }
                    }

                })
            }
        }

        // Set for every status, even when the view is hidden.
        helper.setText(R.id.download_progress, IqhUtils.byteToM(arkVideoDownloadInfo.currentSize) + "M" + "/" + IqhUtils.byteToM(arkVideoDownloadInfo.totalSize) + "M")


        // The icon follows isCheck even while isShowCheck keeps it hidden.
        if (arkVideoDownloadInfo.isCheck) {
            helper.setImageDrawable(R.id.iv_downloading_check, ContextCompat.getDrawable(mContext, R.mipmap.ic_download_video_check))
        } else {
            helper.setImageDrawable(R.id.iv_downloading_check, ContextCompat.getDrawable(mContext, R.mipmap.ic_download_video_uncheck))
        }
    }


    /**
     * The screen implements this to react to retry taps on failed rows; it receives the adapter
     * position.
     */
    interface OnRetryClickListener {
        fun onTetryClick(position: Int)
    }

}
