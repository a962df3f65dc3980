package com.obdevik.find

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.obdevik.find.home.ArkFindFragment
import com.obdevik.find.studyroom.list.StudyRoomListActivity
import com.qh.main.R
import com.qh.main.activity.main.MainActivity
import flows.mainScreenFromTheLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.started
import testsupport.loggedInAs
import testsupport.tap
import testsupport.waitShows

/**
 * The Find tab's banner: the adverts of its position, one of which opens the study rooms through
 * the find service. A class of its own (a JVM of its own): run after the tab's other tests, with the
 * banner's pages turning, a Compose frame did not end. Real graphics, as on a phone: the banner's
 * indicator decodes its art as bitmaps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1600dp")
class FindBannerTest {

    private val backend = TestBackend.fresh()

    init {
        freshInstall()
    }

    @Test
    fun theBannerShowsTheFindAdvertsAndOneOpensTheStudyRooms() {
        val position = backend.state().list("adverts").map { it.asJsonObject }.first { it.get("adCode").asString == "App200" }
        val second = position.getAsJsonArray("advertisingContentWebInfoRespVOS")[1].asJsonObject
        second.addProperty("skipType", 10)
        second.addProperty("skipPage", "ONLINE_STUDY_ROOM")
        loggedInAs(backend, 1)
        val main = mainScreenFromTheLauncher().get()
        tap(main.findViewById<View>(R.id.main_navigation), "发现")
        waitShows(main, "学习社群", "免费好课", "学姐说", "精选答疑", "考研资讯")
        val banner = main.supportFragmentManager.fragments.filterIsInstance<ArkFindFragment>().single().mBinding.bannerFindHome
        idleUntil { banner.realCount == 2 }

        // the second advert's page, tapped, opens the study rooms through the find service
        banner.setCurrentItem(2, false)
        idleUntil { (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2) != null }
        (banner.viewPager2.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val rooms = Robolectric.buildActivity(StudyRoomListActivity::class.java, started(StudyRoomListActivity::class.java.name)).setup().get()
        waitShows(rooms, "考研数学自习室")
    }
}
