/*
 * Drives the home tab of the main screen under Robolectric against an in-process test backend, and
 * checks both the texts the screen shows and the requests that reach the backend. Each test first
 * shapes the backend state: the logged-in user, that user's exam type, the dictionary tabs or the
 * advert slots. It then builds the activity and waits with waitShows for the expected texts. Taps
 * are followed by reading the started intents queued on the application shadow, so some tests
 * drain that queue before tapping to be sure the intent they read comes from their own tap.
 */
package com.quarivik.home

import com.google.gson.JsonParser
import com.qh.main.activity.main.MainActivity
import com.quarivik.home.examtype.SelectCourseActivity
import com.quarivik.home.main.select.HomeAdvertPopManager
import com.quarivik.home.main.select.live.SelectCourseTopicDetailActivity
import com.quarivik.home.main.select.live.SelectCourseTopicListActivity
import com.quarivik.home.router.HomeARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.tap
import testsupport.waitShows

/** The home tab as the main screen opens it: the exam, its sub tabs and pages, the exam chooser, special topics. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class HomeTabTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own fresh backend state.
     */
    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    init {
        // Property initializers and this init block run in textual order, so backend and app
        // already exist when the install is reset.
        testsupport.freshInstall()
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun showsTheDefaultExamWithItsTabsAndTheSelectedCoursePage() {
        val main = home()
        val texts = waitShows(main, "考研", "距考研", "精选", "公共课", "专业课", "公开课", "今晚八点 数学答疑直播", "线性代数 精审课", "考研数学全程班")
        // With no stored choice the default exam is 考研, so the other exam's name must not appear.
        assertFalse(texts.contains("专升本"))
        // the hot searches on show now, in the marquee; the one taken off is not among them
        assertTrue(texts.any { it == "考研数学 零基础" || it == "英语一 真题精讲" })
        assertFalse(texts.contains("已下架的热搜"))
        // last returns the latest recorded request for that method and path, so a non-null result
        // means the advert info was asked for at least once.
        assertTrue(backend.state().last("POST", "web/v1/advert/playing/info") != null)
        // a hot course shows its own price (1999, was 2999), start time and purchase count
        val hot = waitShows(main, "人已购买", "上课时间", "￥2999")
        // List contains matches whole texts, so 1999 must be a text of its own, and no 限时价 label
        // may be shown.
        assertTrue(hot.contains("1999") && !hot.contains("限时价"))
    }

    @Test
    fun theChosenExamComesFromTheBackendForALoggedInUser() {
        loggedInAs(backend, 1)
        // The exam type is set on user row 1 before the screen is built, so the screen can only
        // learn 14 (专升本) from the backend.
        backend.state().rows("users").first { it.get("id").asInt == 1 }.addProperty("_examTypeId", 14)
        val main = home()
        waitShows(main, "专升本", "距专升本")
    }

    @Test
    fun theExamChooserSavesTheChoiceAndTheTabFollowsIt() {
        loggedInAs(backend, 1)
        val main = home()
        waitShows(main, "距考研")
        tap(main, "考研")
        // nextStartedActivity removes the intent from the queue, so it can be read only once.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(SelectCourseActivity::class.java.name, chooser.component!!.className)
        // The chooser is built from the captured intent, so it gets the same extras the main
        // screen passed.
        val select = Robolectric.buildActivity(SelectCourseActivity::class.java, chooser).setup().get()
        waitShows(select, "专升本")
        tap(select, "专升本")
        tap(select, "选好了")
        // Waits for the choice to be posted. isFinishing is checked only after that, so the post
        // comes before the screen closes.
        idleUntil { backend.state().last("POST", "web/v1/user/exam/choose-records") != null }
        assertTrue(select.isFinishing)
        waitShows(main, "距专升本")
        assertEquals(14, backend.state().rows("users").first { it.get("id").asInt == 1 }.get("_examTypeId").asInt)
    }

    @Test
    fun aCommonSubTabListsItsRecommendedCourses() {
        val main = home()
        waitShows(main, "公共课")
        tap(main, "公共课")
        waitShows(main, "数学", "英语", "考研数学全程班")
        assertTrue(backend.state().last("GET", "web/v1/home-recommend/info-list") != null)
    }

    @Test
    fun aCourseSubTabOpensItsCoursesDetail() {
        // The HOME_CLASS_15 dictionary list holds the sub tabs. A new entry is added before the
        // screen is built so that it is rendered.
        val tabs = backend.state().obj("home").getAsJsonObject("dictionary").getAsJsonArray("HOME_CLASS_15")
        tabs.add(JsonParser.parseString("""{"code": "104", "value": "全程直达", "sort": 4, "type": "HOME_CLASS_15", "parentId": 0, "remark": "{\"showType\": 5, \"courseId\": \"11\"}"}"""))
        val main = home()
        waitShows(main, "全程直达")
        // Drains starts queued while the screen loaded, so the loop below sees only the tap's
        // start.
        while (shadowOf(app).nextStartedActivity != null) continue
        tap(main, "全程直达")
        var detail: android.content.Intent? = null
        // Each poll consumes one queued intent. Keeping the last non-null one means the wait ends
        // once the detail class is seen, and that intent is kept.
        idleUntil { detail = shadowOf(app).nextStartedActivity ?: detail; detail?.component?.className == "com.obdevik.ark.h5.coursedetail.CourserDetailActivity" }
        // Matches the course id by value across all extras, so the test does not depend on the
        // extra's key name.
        assertTrue(detail!!.extras!!.keySet().any { detail!!.extras!!.get(it).toString() == "11" })
    }

    @Test
    fun theSpecialTopicListOpensATopicsDetail() {
        loggedInAs(backend, 1)
        HomeARouterTurn.goToSelectCourseTopicListActivity(app)
        // The route starts from the application context, so its intent is taken from the
        // application shadow.
        val list = Robolectric.buildActivity(SelectCourseTopicListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitShows(list, "线性代数 精审课", "七天搞定线代")
        tap(list, "线性代数 精审课")
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(SelectCourseTopicDetailActivity::class.java.name, detail.component!!.className)
        val screen = Robolectric.buildActivity(SelectCourseTopicDetailActivity::class.java, detail).setup().get()
        println("topic detail: " + waitShows(screen, "线性代数 精审课"))
        assertTrue(backend.state().last("GET", "app/v1/pro-trial-front/show/1") != null)
    }

    @Test
    fun theSpecialTopicListNamesEachTopicsTeachers() {
        HomeARouterTurn.goToSelectCourseTopicListActivity(app)
        val list = Robolectric.buildActivity(SelectCourseTopicListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // No login here, so the teacher name and lesson count show for a logged-out user too.
        waitShows(list, "七天搞定线代", "张老师", "共7节")
    }

    @Test
    fun aPopupSlotWhoseOnlyAdHasEndedOpensNoPopupAndTheRestStillShows() {
        // The only ad in slot App00004 has an end time in the past and an empty start time.
        backend.state().list("adverts").add(JsonParser.parseString("""{"adCode": "App00004", "advertisingContentWebInfoRespVOS": [
            {"id": 61, "title": "已结束的弹窗", "images": "", "skipType": 2, "sort": 0, "startTime": "", "endTime": "2020-01-01 00:00:00"}]}"""))
        // The popup field is static and outlives a single activity, so it is cleared first. A
        // non-null value then comes from this run.
        HomeAdvertPopManager.mAdvertPopupWindow = null
        val main = home()
        waitShows(main, "考研数学全程班", "今晚八点 数学答疑直播")
        idleUntil { HomeAdvertPopManager.mAdvertPopupWindow != null }
        // The window object is created for the slot but is not shown.
        assertFalse(HomeAdvertPopManager.mAdvertPopupWindow!!.isShowing)
    }

    @Test
    fun aLiveOpenCourseWithoutSkusOpensItsDetail() {
        loggedInAs(backend, 1)
        // a live still to come (the row's 预约 case) shows too
        val start = java.time.LocalDate.now().plusDays(3)
        backend.state().rows("adverts").first { it.get("adCode").asString == "App00005" }.getAsJsonArray("advertisingContentWebInfoRespVOS")[0].asJsonObject.addProperty("startTime", "$start 20:00:00")
        val main = home()
        // the row shows the live's start and its sign-ups (initial 120 and 38 sold)
        waitShows(main, "今晚八点 数学答疑直播", "预约", start.toString().substring(5) + " 20:00", "158人已报名")
        while (shadowOf(app).nextStartedActivity != null) continue
        tap(main, "预约")
        val detail = shadowOf(app).nextStartedActivity
        assertEquals("com.obdevik.ark.h5.coursedetail.CourserDetailActivity", detail.component!!.className)
        // 1001 is looked up among the extras by value, like the course id above.
        assertTrue(detail.extras!!.keySet().any { detail.extras!!.get(it).toString() == "1001" })
    }
}
