/*
 * Seeds the backend's video marks as JSON and opens the notes screen through the router for
 * curriculum 301 and product 501. It then takes the list fragment whose mType is 0 and waits for
 * its adapter's data. The first test checks how marks are grouped into chapters with counts. The
 * second expands a chapter, checks the note's layout and type icons, and deletes a note through
 * the adapter's listener. It then confirms the delete request and the remaining server rows.
 */
package com.obdevik.ark.note

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import com.obdevik.ark.router.StudyARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.layOutFrame
import testsupport.loggedInAs
import testsupport.onScreen

/** Video study notes, opened the way the guidance page's "笔记" tool opens them. */
@RunWith(RobolectricTestRunner::class)
class StudyNoteTest {

    /**
     * A new instance per test, so the seeded marks do not leak between tests.
     */
    private val backend = TestBackend.fresh()

    /**
     * The name is spliced into the JSON unescaped, so it must not hold a double quote. The content
     * is always "note" plus the id, and the type selects the note's icon.
     */
    private fun mark(id: Int, nodeId: Int, name: String, type: Int) =
        """{"id": $id, "userId": 1, "userProductId": 501, "curriculumId": 301, "nodeId": $nodeId, "videoName": "$name",
            "type": $type, "content": "note $id", "timeOffset": 60, "videoTime": 600}"""

    @Test
    fun listsTheUsersNotesByChapter() {
        // put replaces the backend's marks: two under node 3011 and one under 3012.
        backend.state().put("videoMarks", "[" + listOf(
            mark(1, 3011, "1.1 函数的概念", 1), mark(2, 3011, "1.1 函数的概念", 2), mark(3, 3012, "1.2 极限", 3)
        ).joinToString() + "]")
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StudyARouterTurn.goToStudyNoteActivity(from, 301, 501)
        val page = Robolectric.buildActivity(StudyNoteActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // first throws if no fragment has mType 0.
        val all = page.supportFragmentManager.fragments.filterIsInstance<StudyNoteListFragment>().first { it.mType == 0 }
        idleUntil { all.mStudyNoteListAdapter?.data?.isNotEmpty() == true }
        // Marks 1 and 2 share node 3011 and give a count of 2; mark 3 alone gives 1. Chapters keep
        // the order in which they were seeded.
        assertEquals(listOf("1.1 函数的概念" to 2, "1.2 极限" to 1), all.mStudyNoteListAdapter!!.data.map { it.nodeName to it.count })
        assertEquals("501", backend.state().last("GET", "web/v1/user/video/mark/user-notes").q("userProductId"))
    }

    @Test
    fun aChaptersNotesOpenAndADeletedNoteLeavesTheServer() {
        backend.state().put("videoMarks", "[" + listOf(mark(1, 3011, "1.1 函数的概念", 1), mark(2, 3011, "1.1 函数的概念", 2)).joinToString() + "]")
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StudyARouterTurn.goToStudyNoteActivity(from, 301, 501)
        val page = Robolectric.buildActivity(StudyNoteActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val all = page.supportFragmentManager.fragments.filterIsInstance<StudyNoteListFragment>().first { it.mType == 0 }
        idleUntil { all.mStudyNoteListAdapter?.data?.isNotEmpty() == true }
        val adapter = all.mStudyNoteListAdapter!!
        // tapping the chapter's toggle loads its notes and opens it
        adapter.itemOnClick(0)
        val chapter = adapter.data[0]
        idleUntil { chapter.isExpand }
        assertEquals(listOf("note 1", "note 2"), chapter.listVideoMark.map { it.content })
        // a note without a screenshot shows its text above its time (the row pins the time under the text)
        layOutFrame(page)
        val text = (page.findViewById<View>(android.R.id.content).allViews.first { it is TextView && it.text == "note 1" })
        assertTrue(onScreen(text))
        // each note shows its type's icon: 重点 the keynote, 疑点 the doubtful point
        val icons = page.findViewById<View>(android.R.id.content).allViews.filter { it.id == com.obdevik.ark.R.id.img_note_video_mark_type }
        assertEquals(listOf(com.obdevik.ark.R.mipmap.ic_video_mark_keynote, com.obdevik.ark.R.mipmap.ic_video_mark_doubtful_point),
            icons.map { shadowOf((it as android.widget.ImageView).drawable).createdFromResId }.toList())
        // the note's delete (after its confirm dialog) reaches the list through the adapter's listener
        adapter.onIStudyNoteVideoListener!!.deleteStudyNote(chapter.listVideoMark[0], chapter)
        idleUntil { chapter.listVideoMark.size == 1 }
        // The DELETE path carries the mark's id, here 1.
        assertNotNull(backend.state().last("DELETE", "web/v1/user/video/mark/1"))
        // Only mark 2 is left on the server.
        assertEquals(listOf(2), backend.state().rows("videoMarks").map { it.get("id").asInt })
    }
}
