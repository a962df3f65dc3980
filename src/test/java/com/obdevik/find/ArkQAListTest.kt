package com.obdevik.find

import com.obdevik.common.router.ArouterTurn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.waitShows

/**
 * The older shell's Q&A list of one subject (route /arkfind/ArkQAListActivity, opened by its messages, its course
 * catalogue and its Find tab): the subject's selected questions from the backend.
 */
@RunWith(RobolectricTestRunner::class)
class ArkQAListTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theRouteOpensTheSubjectsSelectedQuestions() {
        ArouterTurn.gotoArkQAListActivity(app, 1, 301, "301", "数学答疑", false)
        val screen = Robolectric.buildActivity(ArkQAListActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        waitShows(screen, "数学答疑", "精选问答", "求极限时什么时候可以用洛必达法则？")
    }

    @Test
    fun aSubjectWithoutAnOldIdStillOpens() {
        ArouterTurn.gotoArkQAListActivity(app, 1, 301, "301", "数学答疑", false)
        val intent = shadowOf(app).nextStartedActivity.apply { removeExtra("extra_find_list_old_id") }
        val screen = Robolectric.buildActivity(ArkQAListActivity::class.java, intent).setup().visible().get()
        waitShows(screen, "数学答疑")
    }
}
