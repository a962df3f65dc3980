/*
 * Binds search-result rows, each with one icon that shows delete when isSelect is true and add
 * otherwise. Tapping the icon only reports the position; the caller flips isSelect and notifies a
 * change, which reruns convert to swap the icon.
 */
package com.obdevik.mine.preintention.college.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.model.University

/**
 *类描述：匹配搜索的院校adapter
 */
class SelectUniversityMatchListAdapter(
    var onClickItem: (Int) -> Unit
) :
    BaseQuickAdapter<University, BaseViewHolder>(R.layout.item_exam_preparation_select_university_match) {

    override fun convert(helper: BaseViewHolder?, item: University?) {
        helper?.setText(R.id.tv_select_university_match_name, item!!.name)
        helper?.getView<ImageView>(R.id.iv_select_university_match_add)?.clickWithTrigger{
            //加入我的待选 或者 移除
            onClickItem.invoke(helper.position)
        }
        // Both branches set the image because recycled holders keep the previous row's icon.
        if (item!!.isSelect){
            helper?.setImageResource(R.id.iv_select_university_match_add,R.mipmap.ic_mine_select_university_match_delete)
        }else{
            helper?.setImageResource(R.id.iv_select_university_match_add,R.mipmap.ic_mine_select_university_match_add)
        }
    }
}
