/*
 * Renders each speed option as a grid cell. The selected entry gets primary-coloured text and a
 * visible underline; the others get white text with the line hidden.
 */
package com.obdevik.audio.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.audio.AudioDoubleSpeed
import com.obdevik.ccvideo.R
import com.obdevik.common.base.BaseApplication

class DoubleSpeedAdapter :
    BaseQuickAdapter<AudioDoubleSpeed, BaseViewHolder>(R.layout.item_audio_double_speed) {

    override fun convert(helper: BaseViewHolder?, item: AudioDoubleSpeed?) {
        // A null item throws here, while a null helper only makes every setter a no-op.
        item!!.let {
            if (it.isSelect) {
                helper?.setTextColor(
                    R.id.tv_item_audio_double_speed,
                    ContextCompat.getColor(BaseApplication.appContext, R.color.colorPrimary)
                )
                helper?.setVisible(R.id.tv_item_audio_double_speed_line, true)

            } else {
                helper?.setTextColor(
                    R.id.tv_item_audio_double_speed,
                    ContextCompat.getColor(BaseApplication.appContext, R.color.white)
                )
                helper?.setVisible(R.id.tv_item_audio_double_speed_line, false)
            }
            // Double formatting gives labels such as "1.0x" and "0.8x", not "1x".
            helper?.setText(R.id.tv_item_audio_double_speed, "${it.doubleSpeed}x")
        }

    }
}
