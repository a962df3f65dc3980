/*
 * Drives the CC live room from a teacher's recommendation to the recommended course and back. Live
 * 4013's detail in the backend is given a recommendation for product 11 and loses its coupon
 * entry, and the room is then opened through the router. The player's start report is delivered by
 * reflection, which makes the room poll and show the recommendation card. Tapping the card must
 * start the course page for id 11 and show the float while the video container keeps its children.
 * Pausing and resuming the room must close the float.
 */
package com.obdevik.living

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import com.obdevik.ark.h5.router.WebKeyConstants
import com.obdevik.ccvideo.video.LiveFloatManager
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.livemodule.live.ILiveStartEndListener
import com.obdevik.livemodule.live.video.LiveVideoView
import com.obdevik.router.VideoArouterTurn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.settle

/**
 * The CC live room's floating window: a course the teacher recommends, tapped, leaves the room with the live kept as a
 * float (the app installs no floating view, so the video stays in the room); coming back closes the float.
 */
@RunWith(RobolectricTestRunner::class)
class LiveFloatWindowTest {

    private val backend = TestBackend.fresh()
    private var screen: ActivityController<LivePlayActivity>? = null

    @After
    fun closeRoom() {
        // The room is taken down through pause, stop and destroy. The float manager is then
        // cancelled, because its showing state is read from the manager rather than the activity
        // and would otherwise carry into the next test.
        screen?.pause()?.stop()?.destroy()
        LiveFloatManager.cancel()
    }

    @Test
    fun aRecommendedCourseTappedLeavesTheLiveAsAFloatThatClosesOnReturn() {
        // The recommendation is put on the same detail row the room loads for live 4013, with
        // product 11 as the id that the card and the course page must carry.
        backend.state().rows("videoLiveDetails").first { it.get("liveId").asInt == 4013 }.add("alertRecommend", JsonParser.parseString(
            """{"isAlertRecommend": 1, "recommendType": 0, "productId": 11, "productDetail": {"productId": 11, "name": "考研数学强化班",
               "coverMobile": "", "sellPrice": 199.0, "originalPrice": 299.0, "skipType": 1, "productSkuSimpleVOS": []}}"""))
        // The detail is changed before login and before the room opens, so the room's first
        // request already sees it.
        receiveCouponOff()
        loggedInAs(backend, 1)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VideoArouterTurn.gotoLivingVideoPlayNewActivity(page, LiveRoomParameters(liveName = "极限直播课", openCourseRecordId = 501,
            productId = 201, productSkuId = 211, curriculumId = 301, productName = "考研数学全程班", chapterId = 3013,
            roomId = "cc-room-4013", liveId = 4013))
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        screen = Robolectric.buildActivity(LivePlayActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        val room = screen!!.get()
        // The container's child count before the tap is the reference: the float must not take the
        // video view out of the room.
        val videoViews = room.mBinding.rlVideoContainer.childCount
        // while the live plays, the room polls for the teacher's recommendation
        (LiveVideoView::class.java.getDeclaredField("liveStartEndListener").apply { isAccessible = true }
            .get(room.mLiveVideoView) as ILiveStartEndListener).onLiveStart()
        // settle waits until the card shows and the room holds "11" as its recommendation id.
        settle { room.mBinding.viewLiveRecommend.visibility == View.VISIBLE && room.liveRecommendId == "11" }

        room.mBinding.viewLiveRecommend.binding.clVerticalLiveRecommendCourseRoot.performClick()
        // The float must be showing right after the click, before the started course page is read.
        assertTrue(LiveFloatManager.isShowing)
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("11", detail.getStringExtra(WebKeyConstants.EXTRA_WEB_VIEW_COURSE_ID))
        assertEquals(videoViews, room.mBinding.rlVideoContainer.childCount)

        // back in the room: the float is closed and the video is where it was
        screen!!.pause().resume()
        // Resuming the room must close the float and leave the same number of children in the
        // video container.
        assertFalse(LiveFloatManager.isShowing)
        assertEquals(videoViews, room.mBinding.rlVideoContainer.childCount)
    }

    private fun receiveCouponOff() {
        // Removing the key leaves the recommendation as the only offer on this live's detail.
        backend.state().rows("videoLiveDetails").first { it.get("liveId").asInt == 4013 }.remove("receiveCoupon")
    }
}
