/*
 * Each test turns the callback of getCourseCatalog into a return value by idling the main looper,
 * then checks either the merged document or the failure message. The backend's requests show
 * whether a catalog call was made.
 */
package com.talrivel.qh.controller

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.loggedInAs

/** The catalogue's JSON: the course detail and the catalog tree from the server, merged into one document the catalogue screens read. */
@RunWith(RobolectricTestRunner::class)
class CourseCatalogToJsonTest {

    private val backend = TestBackend.fresh()

    init {
        freshInstall()
    }

    /**
     * The callback fills result, and idleUntil loops until it does, so the !! below cannot meet
     * null.
     */
    private fun catalogOf(courseId: String): Pair<Boolean, String> {
        var result: Pair<Boolean, String>? = null
        CourseCatalogToJson.getCourseCatalog(courseId) { ok, json -> result = ok to json }
        idleUntil { result != null }
        return result!!
    }

    @Test
    fun theTreeIsFlattenedWithParentsAndEachSectionKeepsItsLessons() {
        loggedInAs(backend, 1)
        val (ok, text) = catalogOf("tc-901")
        assertTrue(ok)
        val json = JSONObject(text)

        val detail = json.getJSONObject("courseDetail")
        assertEquals("2027考研政治强化班", detail.getString("courseName"))
        assertEquals(24, detail.getInt("courseClasshour"))
        assertEquals(4102444800000L, detail.getLong("courseDelTime"))

        val nodes = json.getJSONArray("categoryData")
        val parents = (0 until nodes.length()).associate { nodes.getJSONObject(it).getString("id") to nodes.getJSONObject(it).getString("pid") }
        // Top-level chapters carry pid "-1", and each section carries its chapter's id.
        assertEquals(mapOf("ch-1" to "-1", "ch-1-1" to "ch-1", "ch-2" to "-1", "ch-2-1" to "ch-2"), parents)
        // a section is listed before the chapter that holds it
        assertTrue(parents.keys.indexOf("ch-1-1") < parents.keys.indexOf("ch-1"))

        val lessons = json.getJSONArray("ch-1-1")
        assertEquals(listOf("CC0001AA", "CC0002BB"), (0 until lessons.length()).map { lessons.getJSONObject(it).getString("videoContent") })
        assertEquals("ls-1", lessons.getJSONObject(0).getString("videoId"))
        // the type codes stay text: the catalogue compares them with "0"/"1"/"2" after the JSON went through a map
        assertEquals(CourseCatalogToJson.playback, lessons.getJSONObject(0).get("datatype"))
        assertEquals("1", lessons.getJSONObject(0).get("videoType"))
        // A chapter that holds only sections still gets its own key, with an empty lesson array.
        assertEquals(0, json.getJSONArray("ch-1").length())
    }

    @Test
    fun anUnknownCourseFailsWithTheServersMessageAndNoCatalogRequest() {
        loggedInAs(backend, 1)
        val (ok, message) = catalogOf("tc-404")
        assertFalse(ok)
        assertEquals("课程不存在", message)
        // Once the detail request fails, no catalog request is sent, so none of the received paths
        // names the catalog endpoint.
        assertTrue(backend.state().received.none { it.path.contains("course-details/catalog") })
    }
}
