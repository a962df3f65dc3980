/*
 * Renders QuestionSubject entries as selectable course cards. Selection switches the card
 * background and a bottom marker, value becomes the title, and code picks the card image from
 * examTypeResources. A message label stays hidden except for EXAM_TYPE_26, which shows a fixed
 * exam notice.
 */
package com.quarivik.home.main.adapter

import com.quarivik.home.R
import com.quarivik.home.bean.ExamType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.qa.QuestionSubject

class SelectCourseListAdapter : BaseQuickAdapter<QuestionSubject, BaseViewHolder>(R.layout.select_course_list_item) {

    // 考试类型与对应图片资源的映射
    val examTypeResources = mapOf(
        ExamType.EXAM_TYPE_25 to R.mipmap.select_course_icon_25postgraduate_entrance_examination,
        ExamType.EXAM_TYPE_26 to R.mipmap.select_course_icon_23postgraduate_entrance_examination,
        ExamType.EXAM_TYPE_27 to R.mipmap.select_course_icon_27postgraduate_entrance_examination,
        ExamType.EXAM_TYPE_28 to R.mipmap.select_course_icon_28postgraduate_entrance_examination,
        ExamType.EXAM_TYPE_CET to R.mipmap.select_course_icon_cet,
        ExamType.EXAM_TYPE_ACCOUNTING to R.mipmap.select_course_icon_primary_accounting,
        ExamType.EXAM_TYPE_COLLEGE to R.mipmap.select_course_icon_college_student_examination,
        ExamType.EXAM_TYPE_JAPANESE to R.mipmap.select_course_icon_japanese_test,
        ExamType.EXAM_TYPE_TEACHER to R.mipmap.select_course_icon_teacher,
        ExamType.EXAM_TYPE_STUDY_ABROAD to R.mipmap.select_course_icon_study_abroad,
        ExamType.EXAM_TYPE_TOP_UP_DEGREE to R.mipmap.select_course_icon_top_up_degree,
    )

    // 根据考试类型设置背景，未匹配时使用默认图片
    private fun setExamBackground(helper: BaseViewHolder?, code: String?) {
        // Any code without an entry in examTypeResources falls back to the select_course_icon_22
        // image.
        val backgroundRes = examTypeResources[code] ?: R.mipmap.select_course_icon_22postgraduate_entrance_examination
        helper?.setBackgroundRes(R.id.img_select_course_list_item, backgroundRes)
    }

    override fun convert(helper: BaseViewHolder?, item: QuestionSubject?) {
        // A null item leaves the recycled row as its previous bind drew it.
        item?.let { subject ->
            helper?.setVisible(R.id.img_select_course_list_bottom, subject.isSelect == true)
            helper?.setBackgroundRes(
                R.id.cl_select_course_list_root,
                if (subject.isSelect == true) R.drawable.activity_course_list_adapter_backgroud_select
                else R.drawable.activity_course_list_adapter_backgroud
            )
            // In BaseViewHolder, setGone(id, false) sets GONE. The label is hidden first on every
            // bind so a recycled row cannot keep another subject's message.
            helper?.setGone(R.id.img_select_course_list_message, false)
            helper?.setText(R.id.img_select_course_list_name, subject.value)

            // 设置考试背景
            setExamBackground(helper, subject.code)

            // 针对特定类型的特殊逻辑
            if (subject.code == ExamType.EXAM_TYPE_26) {
                // Passing true makes the label VISIBLE again, only for this code.
                helper?.setGone(R.id.img_select_course_list_message, true)
                helper?.setText(R.id.img_select_course_list_message, "2025年12月考试")
            }
        }
    }
}
