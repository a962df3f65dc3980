/*
 * Shows a list of training camp courses, taken from the fragment's arguments, in a RecyclerView,
 * with an empty-state text when there are none. onCreateView inflates the layout, reads the
 * serialized list, gives a mutable copy to the private adapter and sets the empty view's
 * visibility. The binding is kept in mBinding from onCreateView until onDestroyView.
 */
package com.obdevik.ark.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.ark.databinding.FragmentTrainingCampCourseBinding
import com.obdevik.ark.model.TrainingCampCourse
import com.obdevik.ark.router.StudyKeyConstants

/**
 * 训练营课程: the training camps handed over in the route's list, one row each (name, dates,
 * teacher and campus).
 */
class TrainingCampCourseFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no reference to a
     * view tree that has been destroyed.
     */
    private var mBinding: FragmentTrainingCampCourseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTrainingCampCourseBinding.inflate(inflater, container, false)
        mBinding = binding
        // A missing argument, or one that is not a List, gives an empty list. The cast does not
        // check the element type at runtime.
        @Suppress("UNCHECKED_CAST")
        val list = arguments?.getSerializable(StudyKeyConstants.EXTRA_TRAINING_CAMP_COURSE_LIST) as? List<TrainingCampCourse>
            ?: emptyList()
        binding.rvTrainingCampCourse.layoutManager = LinearLayoutManager(context)
        binding.rvTrainingCampCourse.adapter = TrainingCampCourseAdapter().apply { setNewData(list.toMutableList()) }
        // The empty text is VISIBLE only when the list has no course, and GONE otherwise.
        binding.tvTrainingCampEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    private class TrainingCampCourseAdapter :
        BaseQuickAdapter<TrainingCampCourse, BaseViewHolder>(R.layout.item_training_camp_course) {
        override fun convert(helper: BaseViewHolder?, item: TrainingCampCourse?) {
            // A null item leaves the row's views unchanged.
            item ?: return
            helper?.setText(R.id.tv_training_camp_name, item.name)
            helper?.setText(R.id.tv_training_camp_time, "${item.startTime} - ${item.closeTime}")
            // trim drops the joining space when one part is blank: teacher "" and campus "A" give
            // " A", which becomes "A".
            helper?.setText(R.id.tv_training_camp_teacher, "${item.teacherName} ${item.campus}".trim())
        }
    }
}
