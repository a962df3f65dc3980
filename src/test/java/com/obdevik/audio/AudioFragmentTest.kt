/*
 * Builds AudioFragment through the video service's goToAudioFragment, as the question page does,
 * and attaches it to a bare AppCompatActivity. The tests then read the fragment's binding and its
 * mIjkAudioPlayer directly. They check buffering before play, creation while the fragment is
 * hidden, and that a chosen speed reaches both the player and its label. Audio URLs point at files
 * served by the fresh test backend.
 */
package com.obdevik.audio

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.ccvideo.R
import com.obdevik.common.iservice.VideoServiceARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText

/** The listening question's audio player, made by the video service the way the question page asks for it. */
@RunWith(RobolectricTestRunner::class)
class AudioFragmentTest {

    private val backend = TestBackend.fresh()

    private fun show(url: String): AudioFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The cast fails the test if the service returns any other fragment type.
        val fragment = VideoServiceARouterTurn.getVideoService().goToAudioFragment(host, url) as AudioFragment
        // commitNow runs the fragment's lifecycle at once, so its view and player exist when show
        // returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun playsTheQuestionsAudioOnlyOnceBuffered() {
        val url = backend.baseUrl() + "files/listening/5210.wav"
        val audio = show(url)
        // The player is given the URL exactly as passed.
        assertEquals(url, audio.mIjkAudioPlayer!!.player.dataSource)
        // tapped before the player has answered, it is still buffering
        audio.mBinding.imgAudioPlay.performClick()
        idleUntil { latestToastText() != null }
        assertEquals("没有缓冲完成~", latestToastText())
        // buffered (one second of sound), the spinner gives way to the play button, which plays
        idleUntil { audio.mBinding.pbAudioPlayProgressBar.visibility == View.GONE }
        // The seek bar's maximum follows the audio's length, 1000 for the one second of sound.
        assertEquals(listOf(View.VISIBLE, 1000), listOf(audio.mBinding.imgAudioPlay.visibility, audio.mBinding.sbAudioProgress.max))
        audio.mBinding.imgAudioPlay.performClick()
        assertTrue(audio.mIjkAudioPlayer!!.isPlaying)
        // The icon's resource id shows the button switched to its pause state.
        assertEquals(R.mipmap.ic_audio_pause_state, shadowOf(audio.mBinding.imgAudioPlay.drawable).createdFromResId)
    }

    @Test
    fun aPageSetAsideBeforeItsViewExistsStillOpens() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = VideoServiceARouterTurn.getVideoService().goToAudioFragment(host, backend.baseUrl() + "files/listening/101.mp3") as AudioFragment
        // a pager marks a page it does not show as hidden before it adds it
        fragment.setUserVisibleHint(false)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The player is created even though the fragment was marked hidden before it was added.
        assertTrue(fragment.mIjkAudioPlayer != null)
    }

    @Test
    fun aChosenSpeedReachesThePlayerAndTheLabel() {
        val audio = show(backend.baseUrl() + "files/listening/101.mp3")
        assertEquals("倍速", audio.mBinding.tvAudioDoubleSpeed.text.toString())
        audio.mBinding.tvAudioDoubleSpeed.performClick()
        // The speed list opens in a popup window, found through the application's shadow rather
        // than the fragment's view.
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rcv_audio_double_speed)
        list.measure(0, 0); list.layout(0, 0, 1000, 100)
        // Position 3 is the entry the following lines expect to read "1.5x" and to set speed 1.5.
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals("1.5x", audio.mBinding.tvAudioDoubleSpeed.text.toString())
        assertEquals(1.5f, audio.mIjkAudioPlayer!!.player.getSpeed(0f))
    }
}
