/*
 * Styles one tag chip per string by exact text match. The four fixed labels each get their own
 * background drawable and text color. Any other text, such as the school type name added by
 * UniversityListAdapter, gets the fallback style.
 */
package com.obdevik.mine.preintention.college.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.iqh_mine_module.R

/**
 *类描述：院校tag适配器
 */

class UniversityTagAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_exam_preparation_select_university_tag) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_select_university_tag_name,item)
        // Matching is exact string equality, so a null item or any unlisted text falls to the else
        // branch.
        when(item){
            "211" ->{
                helper?.setBackgroundRes(R.id.tv_select_university_tag_name,R.drawable.shape_mine_select_university_tag_211)
                // The hex color literal exceeds Int's range and so is a Long; toInt keeps its 32
                // bits as the ARGB int that setTextColor expects.
                helper?.setTextColor(R.id.tv_select_university_tag_name,0xff6191f2.toInt())
            }
            "985" ->{
                helper?.setBackgroundRes(R.id.tv_select_university_tag_name,R.drawable.shape_mine_select_university_tag_985)
                helper?.setTextColor(R.id.tv_select_university_tag_name,0xfffe9766.toInt())
            }
            "双一流" ->{
                helper?.setBackgroundRes(R.id.tv_select_university_tag_name,R.drawable.shape_mine_select_university_tag_double_first)
                helper?.setTextColor(R.id.tv_select_university_tag_name,0xff8b7ce3.toInt())
            }
            "自划线" ->{
                helper?.setBackgroundRes(R.id.tv_select_university_tag_name,R.drawable.shape_mine_select_university_tag_self_scribing)
                helper?.setTextColor(R.id.tv_select_university_tag_name,0xfffcb51a.toInt())
            }
            else ->{
                // This fallback covers every proSchoolTypeName value, because that text never
                // equals one of the four fixed labels unless the data happens to contain one.
                helper?.setBackgroundRes(R.id.tv_select_university_tag_name,R.drawable.shape_mine_select_university_tag_pro_school_type_name)
                helper?.setTextColor(R.id.tv_select_university_tag_name,0xff5fb59e.toInt())
            }


        }
    }
}
