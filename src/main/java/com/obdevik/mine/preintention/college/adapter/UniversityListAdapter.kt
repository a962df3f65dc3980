/*
 * Binds a university card with a selection tag image, name, address line and badge image. It also
 * binds a horizontal list of tag labels built from the item's flags. The tags are handed to a
 * nested UniversityTagAdapter, which styles each one by its text.
 */
package com.obdevik.mine.preintention.college.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.model.University
import com.qh.tool.glide.loadImage

class UniversityListAdapter : BaseQuickAdapter<University, BaseViewHolder>(R.layout.item_exam_preparation_select_university){
    override fun convert(helper: BaseViewHolder?, item: University?) {
        // The tag image switches between a mipmap icon when selected and a drawable shape
        // otherwise.
        if (item!!.isSelect){
            helper?.setImageResource(R.id.iv_select_college_tag,R.mipmap.ic_mine_select_college_tag)
        }else{
            helper?.setImageResource(R.id.iv_select_college_tag,R.drawable.shape_mine_select_college_item)
        }
        helper?.setText(R.id.tv_select_college_name,item.name)
        // The area name gets a fixed label in front of it.
        helper?.setText(R.id.tv_select_college_address,"地址："+item.areaName)

        val ivUniversityIcon = helper?.getView<ImageView>(R.id.iv_select_college_icon)
        val rvTagList = helper?.getView<RecyclerView>(R.id.rcv_select_university_tag)
        ivUniversityIcon?.loadImage(BaseApplication.appContext,item.badgeUrl,R.mipmap.iqh_placeholder_375x250)
        //院校tag标签
        val universityTagList = mutableListOf<String>()
        if (item.flag985 == 1)universityTagList.add("985")
        if (item.flag211 == 1)universityTagList.add("211")
        universityTagList.add(item.proSchoolTypeName)
        if (item.isDoubleFirst == 1)universityTagList.add("双一流")
        if (item.isSelfScribing == 1)universityTagList.add("自划线")

        // Each bind creates a new tag adapter and layout manager for the nested list, so no state
        // carries over from a recycled row.
        val universityTagAdapter = UniversityTagAdapter()
        rvTagList?.adapter = universityTagAdapter
        rvTagList?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        universityTagAdapter.setNewData(universityTagList)
    }

}
