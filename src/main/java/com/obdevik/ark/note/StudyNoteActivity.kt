/*
 * Shows the video study notes as a four-page tabbed pager, one page per note type. Each page is a
 * fragment obtained from StudyARouterTurn with the curriculum and product IDs read from the
 * launching intent. The titles and types lists are paired by position, handed to
 * GuidanceLearnCatalogAdapter, and then the tab strip is tied to the pager. The other overrides
 * give the base activity its layout, binding variable and view model class.
 */
package com.obdevik.ark.note

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.obdevik.ark.BR
import com.obdevik.ark.R
import com.obdevik.ark.databinding.ActivityStudyNoteBinding
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.ark.router.StudyKeyConstants
import com.obdevik.ark.tutorial.GuidanceLearnCatalogAdapter
import com.obdevik.common.bean.video.VideoMark

/**
 * 学习笔记: the host of the video study notes, one tab a note type, each a StudyNoteListFragment
 * opened through its route.
 */
class StudyNoteActivity : com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity<ActivityStudyNoteBinding, StudyNoteViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.titleBarStudyNote.setOnTitleBarClickListener(this)
        // A missing extra yields 0 for either ID, and that 0 is still passed to every page.
        val curriculumId = intent.getIntExtra(StudyKeyConstants.EXTRA_COURSE_CURRICULUMID, 0)
        val userProductId = intent.getIntExtra(StudyKeyConstants.EXTRA_USER_PRODUCT_ID, 0)
        // Keep this in the same order as types: position 1 pairs "重点" with STUDY_NOTE_FOCUS,
        // because the adapter reads the title and the fragment at the same index.
        val titles = arrayListOf("全部", "重点", "疑点", "自定义")
        val types = listOf(
            VideoMark.STUDY_NOTE_ALL, VideoMark.STUDY_NOTE_FOCUS,
            VideoMark.STUDY_NOTE_DOUBT, VideoMark.STUDY_NOTE_CUSTOMIZATION
        )
        val fragments = ArrayList<Fragment>()
        types.forEach {
            fragments.add(StudyARouterTurn.goToStudyNoteListFragment(this, it, curriculumId, userProductId))
        }
        mBinding.vpStudyNote.adapter = GuidanceLearnCatalogAdapter(fragments, titles, supportFragmentManager)
        // With four pages and a limit of four, every page stays alive, so switching tabs does not
        // rebuild a list.
        mBinding.vpStudyNote.offscreenPageLimit = fragments.size
        mBinding.tlStudyNote.setViewPager(mBinding.vpStudyNote)
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_study_note
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<StudyNoteViewModel> {
        return StudyNoteViewModel::class.java
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    override fun enableToolbar(): Boolean {
        return false
    }
}
