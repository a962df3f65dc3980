/*
 * Shows each CommunityInfo's name in the item title. Clicks on the item button are forwarded
 * through clickWithTrigger to the listener set by setItemOnClick. If no listener is set, clicks
 * are ignored.
 */
package com.obdevik.ark.group

import androidx.appcompat.widget.AppCompatButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.utils.ext.clickWithTrigger

class StudyClassGroupAdapter: BaseQuickAdapter<CommunityInfo, BaseViewHolder>(R.layout.item_study_class_group){

  var mIStudyClassGroupAdapterItemOnClick: IStudyClassGroupAdapterItemOnClick?= null
  interface IStudyClassGroupAdapterItemOnClick{
    fun onClick(position:Int)
  }
  fun setItemOnClick(itemOnClick: IStudyClassGroupAdapterItemOnClick){
    this.mIStudyClassGroupAdapterItemOnClick = itemOnClick
  }

  override fun convert(helper: BaseViewHolder, item: CommunityInfo) {
    helper.setText(R.id.tv_study_class_group_title, item.communityName)
    helper.getView<AppCompatButton>(R.id.btn_study_class_group).clickWithTrigger{
      // helper.position is read when the click happens, not when the row is bound.
      mIStudyClassGroupAdapterItemOnClick?.onClick(helper.position)
    }
  }
}
