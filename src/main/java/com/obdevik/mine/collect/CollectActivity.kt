/*
 * Shows a favorites screen with a title bar, a tab row and a container holding either a course
 * fragment or a question fragment. The selected page is saveable Compose state. It starts from an
 * intent extra and changes through the tab callback. An AndroidView supplies a FrameLayout with a
 * fixed id, and an effect keyed on the page calls showPage. That method finds or creates the
 * page's fragment by tag and switches visibility in one transaction, so both fragments stay added
 * once created.
 */
package com.obdevik.mine.collect

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.mine.collect.fragment.CollectCourseFragment
import com.obdevik.mine.collect.fragment.CollectQuestionFragment
import com.obdevik.mine.router.MineARouterTurn
import com.ixnotix.compose.view.Title

class CollectActivity : BaseComposeActivity<CollectViewModel>() {

    override fun enableToolbar(): Boolean = false

    @Composable
    override fun pageContent() {
        // Out-of-range extras are clamped, so 5 opens page 1 (questions) and -1 opens page 0
        // (courses).
        val initialPage = intent.getIntExtra(
            "extra_my_collect_position",
            COURSE_PAGE
        ).coerceIn(COURSE_PAGE, QUESTION_PAGE)
        // After recreation the saved value wins, so the extra only seeds the first composition.
        var currentPage by rememberSaveable { mutableIntStateOf(initialPage) }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Title(title = "我的收藏", onBackClick = ::finish)
            CollectTabs(
                currentPage = currentPage,
                onPageSelected = { currentPage = it }
            )
            CollectFragmentHost(
                selectedPage = currentPage,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        }
    }

    @Composable
    private fun CollectFragmentHost(
        selectedPage: Int,
        modifier: Modifier = Modifier
    ) {
        AndroidView(
            modifier = modifier,
            factory = { context ->
                FrameLayout(context).apply {
                    // showPage adds fragments into this id, so the container must carry it.
                    id = com.obdevik.iqh_mine_module.R.id.vp_collect
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }
            }
        )

        // Keyed on selectedPage, so a transaction runs on first composition and on each tab
        // change, not on every recomposition.
        LaunchedEffect(selectedPage) {
            showPage(selectedPage)
        }
    }

    // Shows the fragment of the given page in the host container and hides the other one.
    private fun showPage(page: Int) {
        // Committing after state is saved throws IllegalStateException, so the switch is skipped
        // here.
        if (supportFragmentManager.isStateSaved) {
            return
        }

        val targetTag = if (page == COURSE_PAGE) COURSE_TAG else QUESTION_TAG
        val otherTag = if (page == COURSE_PAGE) QUESTION_TAG else COURSE_TAG
        // Restored fragments are found by tag first, so a new instance is created only when none
        // exists under that tag.
        val targetFragment = supportFragmentManager.findFragmentByTag(targetTag)
            ?: createPageFragment(page)
        val otherFragment = supportFragmentManager.findFragmentByTag(otherTag)

        supportFragmentManager.commit {
            setReorderingAllowed(true)
            // The other page is hidden rather than removed, which keeps its view and state for
            // switching back.
            otherFragment?.let { hide(it) }
            if (targetFragment.isAdded) {
                show(targetFragment)
            } else {
                add(
                    com.obdevik.iqh_mine_module.R.id.vp_collect,
                    targetFragment,
                    targetTag
                )
            }
            // Makes the shown page the primary navigation fragment, so its child fragment manager
            // handles back-stack pops first.
            setPrimaryNavigationFragment(targetFragment)
        }
    }

    private fun createPageFragment(page: Int): Fragment {
        return if (page == COURSE_PAGE) {
            // The casts throw ClassCastException if the router returns another fragment type.
            MineARouterTurn.goCollectCourseFragment(this) as CollectCourseFragment
        } else {
            MineARouterTurn.goCollectQuestionFragment(this) as CollectQuestionFragment
        }
    }

    override fun onBindViewModel(): Class<CollectViewModel> = CollectViewModel::class.java

    override fun initViewObservable() {
    }

    override fun initData() {
    }

    private companion object {
        /**
         * These two indices are the clamp bounds for the extra.
         */
        const val COURSE_PAGE = 0
        const val QUESTION_PAGE = 1
        const val COURSE_TAG = "collect_course"
        const val QUESTION_TAG = "collect_question"
    }
}
