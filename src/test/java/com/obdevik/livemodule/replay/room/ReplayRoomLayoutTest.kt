package com.obdevik.livemodule.replay.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.ActivityReplayPlayBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.layOutFrame
import testsupport.onScreen

/** The replay screen's layout binds through the video part's mapper; its room's speed button steps the CC replay's speed; its bottom bar fits a narrow screen. */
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

    /** A Baijiayun replay whose player is not bound yet: the speed button starts the cycle at 1.0X instead of crashing. */
    @Test
    fun beforeTheBjyPlayerIsBoundTheSpeedButtonStartsAtNormalSpeed() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding: ActivityReplayPlayBinding =
            DataBindingUtil.inflate(page.layoutInflater, R.layout.activity_replay_play, null, false)
        val room = binding.replayRoomLayout
        room.initType(ReplayRoomLayout.BJY_VIDEO_PLAYER_TYPE_REPLAY)
        room.init(false)

        val speed = room.findViewById<TextView>(R.id.tv_replay_speed)
        speed.performClick()

        assertEquals("1.0X", speed.text.toString())
    }

    /** At 360dp the seek bar has room a finger can drag, and every control of the bottom bar shows, the tappable ones a fingertip wide. */
    @Test
    @Config(qualifiers = "w360dp-h720dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun atPortraitWidthTheSeekBarCanBeDraggedBesideEveryControl() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding: ActivityReplayPlayBinding =
            DataBindingUtil.inflate(page.layoutInflater, R.layout.activity_replay_play, null, false)
        page.setContentView(binding.root)
        layOutFrame(page)

        val dp = page.resources.displayMetrics.density
        val seek = binding.replayRoomLayout.mReplayRoundSeeks
        assertTrue("seek bar ${seek.width / dp}dp", seek.width >= 120 * dp)
        fun controls(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { controls(v.getChildAt(it)) } else listOf(v)
        for (control in controls(page.findViewById(R.id.ll_replay_bottom_layout)).filter { it.id != View.NO_ID && it.visibility == View.VISIBLE }) {
            assertTrue(page.resources.getResourceEntryName(control.id), onScreen(control) && (!control.isClickable || control.width >= 40 * dp))
        }
    }
}
