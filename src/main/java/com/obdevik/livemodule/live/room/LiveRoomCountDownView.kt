/*
 * Displays the time left as separate day, hour, minute and second fields. setData takes a
 * millisecond span, splits it into units and hides the day and hour fields while they and all
 * larger units are zero.
 */
package com.obdevik.livemodule.live.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obdevik.ccvideo.databinding.ViewLiveRoomCountDownBinding

class LiveRoomCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout on first access; only setData reads it, so the view
     * stays empty until setData is first called.
     */
    private val binding by lazy {
        ViewLiveRoomCountDownBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(diff: Long) {
        // Example: diff 90,061,000 gives day 1, hour 1, min 1, sec 1; the Int divisors (at most
        // 86,400,000) fit without overflow.
        val day = diff / (1000 * 60 * 60 * 24)
        val hour = diff / (1000 * 60 * 60) % 24
        val min = diff / (1000 * 60) % 60
        val sec = diff / 1000 % 60

        // %02d pads to at least two digits, so 5 becomes "05" while 120 days still shows "120".
        val dayStr = String.format("%02d", day)
        val hourStr = String.format("%02d", hour)
        val minStr = String.format("%02d", min)
        val secStr = String.format("%02d", sec)

        // These units are hidden here while zero and shown again otherwise. The leading units drop
        // out as they reach zero.
        if (0L == day) {
            binding.tvLiveRoomCountDownDay.visibility = View.GONE
            binding.tvLiveRoomCountDownDayTag.visibility = View.GONE
        } else {
            binding.tvLiveRoomCountDownDay.visibility = View.VISIBLE
            binding.tvLiveRoomCountDownDayTag.visibility = View.VISIBLE
        }

        // Hours hide only when days are also zero, so a span of exactly one day still shows "00"
        // hours; minute and second fields are never toggled here.
        if (0L == day && 0L == hour) {
            binding.tvLiveRoomCountDownHour.visibility = View.GONE
            binding.ivLiveRoomCountDownHourTag.visibility = View.GONE
        } else {
            binding.tvLiveRoomCountDownHour.visibility = View.VISIBLE
            binding.ivLiveRoomCountDownHourTag.visibility = View.VISIBLE
        }


        // Text is written even into hidden fields, so they are already correct when shown again.
        binding.tvLiveRoomCountDownDay.text = dayStr
        binding.tvLiveRoomCountDownHour.text = hourStr
        binding.tvLiveRoomCountDownMin.text = minStr
        binding.tvLiveRoomCountDownSecond.text = secStr
    }
}
