/*
 * Renders a mixed list in which each entry's item type selects both a layout, registered in
 * `init`, and a branch in `convert`. `FOR_REFERENCE_EXAM_TITLE` entries are treated as `ExamStage`
 * and drawn as title chips. Their `choose` flag switches a tab marker, the chip background and the
 * text colour between selected and unselected looks. `FOR_REFERENCE_EXAM_SUB_TITLE` entries are
 * treated as `ExamStageSubTitle` and show subtitle text inside a container whose gravity the item
 * supplies.
 */
package com.obdevik.mine.preintention.exam.next

import android.text.TextUtils
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.preintention.ExamStage
import com.obdevik.common.bean.preintention.ExamStageSubTitle
import com.obdevik.iqh_mine_module.R

class ExamPreparationIntentionForReferenceExamListAdapter(listForReferenceExam: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listForReferenceExam) {

    init {
        addItemType(ExamStage.FOR_REFERENCE_EXAM_TITLE, R.layout.item_for_reference_exam_title)
        addItemType(
            ExamStage.FOR_REFERENCE_EXAM_SUB_TITLE,
            R.layout.item_for_reference_exam_subtitle
        )
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Item types other than the two registered here match no branch, so the row is left
        // unbound.
        when (item?.getItemType()) {
            ExamStage.FOR_REFERENCE_EXAM_TITLE -> {
                // The cast depends on every entry reporting this type actually being an
                // `ExamStage`; any other class throws `ClassCastException` here.
                item as ExamStage
                helper?.setText(R.id.tv_for_reference_exam_title, item.title)
                // A null or empty title hides the title view, and any other title shows it, so
                // blank entries take up no space.
                if (TextUtils.isEmpty(item.title)) {
                    helper?.setGone(R.id.tv_for_reference_exam_title, false)
                } else {
                    helper?.setGone(R.id.tv_for_reference_exam_title, true)
                }
                // Both branches set the tab, background and colour, so a recycled row never keeps
                // a previous item's selected look.
                if (item.choose) {
                    helper?.setVisible(R.id.tv_for_reference_exam_tab, true)
                    helper?.setBackgroundRes(
                        R.id.tv_for_reference_exam_title,
                        R.drawable.shape_solid_primary_corner_19
                    )
                    helper?.setTextColor(
                        R.id.tv_for_reference_exam_title,
                        ContextCompat.getColor(BaseApplication.appContext, R.color.white)
                    )
                } else {
                    helper?.setVisible(R.id.tv_for_reference_exam_tab, false)
                    helper?.setBackgroundRes(
                        R.id.tv_for_reference_exam_title,
                        R.drawable.shape_solid_primary_corner_19_unselect
                    )
                    helper?.setTextColor(
                        R.id.tv_for_reference_exam_title,
                        ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3)
                    )
                }
            }

            ExamStage.FOR_REFERENCE_EXAM_SUB_TITLE -> {
                // Same contract as above: an entry of this type must be an `ExamStageSubTitle` or
                // the cast throws.
                item as ExamStageSubTitle
                helper?.setText(R.id.tv_for_reference_exam_subtitle, item.subtitle)
                // The item's own gravity value is applied to the surrounding `LinearLayout`, so
                // alignment can differ from row to row.
                helper?.getView<LinearLayout>(R.id.ll_for_reference_exam_subtitle)?.gravity =
                    item.gravity
            }
        }
    }
}
