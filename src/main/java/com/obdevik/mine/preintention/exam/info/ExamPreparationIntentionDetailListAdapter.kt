/*
 * Shows each ExamLabelTree as a card whose name picks which one of three field sections is
 * visible, and fills each field with the comma-joined names of its chosen values or a placeholder.
 * convert hides every section, opens the one matching TAG_KAO_YAN, TAG_TOP_UP_DEGREE or any other
 * name, then binds handlers on all eight field views. Taps go to the one listener in
 * mOnClickListener with the tapped item and row position. The shown text changes only when convert
 * runs again for that row.
 */
package com.obdevik.mine.preintention.exam.info

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.login.TargetUniversity
import com.obdevik.common.bean.preintention.ExamLabelTree
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.preintention.exam.ExamPreparationIntentionViewModel
import com.obdevik.mine.preintention.view.ExamIntentionTextView

class ExamPreparationIntentionDetailListAdapter :
    BaseQuickAdapter<ExamLabelTree, BaseViewHolder>(R.layout.item_collect_intention_detail) {

    /**
     * Stays null until setOnClickListener is called; while null, every field tap is dropped by the
     * ?. call.
     */
    var mOnClickListener: IExamPreparationIntentionDetailListener? = null
    fun setOnClickListener(listener: IExamPreparationIntentionDetailListener) {
        mOnClickListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: ExamLabelTree?) {
        helper?.setText(R.id.tv_intention_detail_name, item!!.name)
        // All sections are hidden first because view holders are reused across rows; without this
        // reset a recycled row could keep a section shown for an earlier item with a different
        // name.
        helper?.setGone(R.id.ll_exam_intention_root, false)
        helper?.setGone(R.id.view_exam_intention_other_category, false)
        helper?.setGone(R.id.ll_exam_intention_top_up_degree, false)
        val name = item?.name
        // Exactly one section becomes visible: TAG_KAO_YAN shows five fields, TAG_TOP_UP_DEGREE
        // shows two, and any other name shows only the single category field.
        when (name) {
            ExamPreparationIntentionViewModel.TAG_KAO_YAN -> {
                helper?.setGone(R.id.ll_exam_intention_root, true)
                val viewKaoYanTestSeason = helper!!.getView<ExamIntentionTextView>(R.id.view_exam_intention_kao_yan_test_season)
                setTextOrDefault(viewKaoYanTestSeason, item!!.testSeason)
                val viewKaoYanForm = helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_kao_yan_form)
                setTextOrDefault(viewKaoYanForm, item.testForm)
                val viewKaoYanCategory = helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_kao_yan_category)
                setTextOrDefault(viewKaoYanCategory, item.testCategory)
                val viewKaoYanSpecialized = helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_kao_yan_specialized)
                setTextOrDefault(viewKaoYanSpecialized, item.testSpecialized)
                val viewKaoYanTargetUniversity = helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_kao_yan_target_university)
                setTargetUniversityTextOrDefault(viewKaoYanTargetUniversity, item.targetUniversity)
            }

            ExamPreparationIntentionViewModel.TAG_TOP_UP_DEGREE -> {
                helper?.setGone(R.id.ll_exam_intention_top_up_degree, true)
                val viewGraduationYear = helper!!.getView<ExamIntentionTextView>(R.id.view_exam_intention_graduation_year)
                setTextOrDefault(viewGraduationYear, item!!.testGraduationYear)
                val viewExamProvince = helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_exam_province)
                setTextOrDefault(viewExamProvince, item.testExamProvince)
            }

            else -> {
                // Here the view being shown is also the text field, so making it visible is
                // enough; testCategory fills it.
                helper!!.setGone(R.id.view_exam_intention_other_category, true)
                val viewOtherCategory = helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_other_category)
                setTextOrDefault(viewOtherCategory, item!!.testCategory)
            }
        }

        // Handlers are bound on every field, even in hidden sections, since hidden views get no
        // taps; helper.position is read inside the lambda, so it gives the row position at tap
        // time, not at bind time.
        helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_kao_yan_test_season).clickWithTrigger {
            mOnClickListener?.onKaoYanTestSeason(item!!, helper.position)
        }
        helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_kao_yan_form).clickWithTrigger {
            mOnClickListener?.onKaoYanTestForm(item!!, helper.position)
        }
        helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_kao_yan_category).clickWithTrigger {
            mOnClickListener?.onKaoYanTestCategory(item!!, helper.position)
        }
        helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_kao_yan_specialized).clickWithTrigger {
            mOnClickListener?.onKaoYanTestSpecialized(item!!, helper.position)
        }
        helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_kao_yan_target_university).clickWithTrigger {
            mOnClickListener?.onTargetUniversity(item!!, helper.position)
        }
        helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_other_category).clickWithTrigger {
            mOnClickListener?.onOtherTestCategory(item!!, helper.position)
        }

        helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_graduation_year).clickWithTrigger {
            mOnClickListener?.onGraduationYear(item!!, helper.position)
        }
        helper.getView<ExamIntentionTextView>(R.id.view_exam_intention_exam_province).clickWithTrigger {
            mOnClickListener?.onExamProvince(item!!, helper.position)
        }

    }

    /**
     * For example, a list holding labels named A and B shows "A,B"; a null or empty list shows the
     * fixed placeholder prompt, so an unset field is never blank.
     */
    private fun setTextOrDefault(view: ExamIntentionTextView, list: List<ExamLabelTree>?) {
        view.setRightText(
            if (!list.isNullOrEmpty()) {
                list.joinToString(separator = ",") { it.name }
            } else {
                "请选择"
            }
        )
    }

    /**
     * Same rule as setTextOrDefault, but joins TargetUniversity names, because this field holds a
     * different element type.
     */
    private fun setTargetUniversityTextOrDefault(
        view: ExamIntentionTextView,
        list: List<TargetUniversity>?
    ) {
        view.setRightText(
            if (!list.isNullOrEmpty()) {
                list.joinToString(separator = ",") { it.name }
            } else {
                "请选择"
            }
        )
    }

}
