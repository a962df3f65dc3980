package com.obdevik.livemodule.replay.room

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.ActivityReplayPlayBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The replay screen's layout binds through the video part's mapper; its room's speed button steps the CC replay's speed. */
@RunWith(RobolectricTestRunner::class)
class ReplayRoomLayoutTest {

    @Test
    fun portraitSpeedButtonStepsThroughTheSpeeds() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding: ActivityReplayPlayBinding =
            DataBindingUtil.inflate(page.layoutInflater, R.layout.activity_replay_play, null, false)
        val room = binding.replayRoomLayout
        DWLiveReplay.getInstance().setSpeed(1f)
        room.initType(ReplayRoomLayout.VIDEO_PLAYER_TYPE_REPLAY)
        room.init(false)

        val speed = room.findViewById<TextView>(R.id.tv_replay_speed)
        val shown = (1..5).map { speed.performClick(); speed.text.toString() }

        assertEquals(listOf("1.2X", "1.5X", "2.0X", "0.8X", "1.0X"), shown)
        assertEquals(1f, DWLiveReplay.getInstance().speed)
    }
}
