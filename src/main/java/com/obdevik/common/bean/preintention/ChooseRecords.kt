/*
 * A record for a multi-item list, carrying exam name, id, selection flags and nested exam field
 * entries; its view type comes from type.
 */
package com.obdevik.common.bean.preintention

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ChooseRecords(var examName: String="",
                         var id: Int=0,
                         var isSelect:Boolean=false,//选择省份是否选中
                         var isChild:Boolean=false,//标识子选项
                         var isChildSelect:Boolean=false,//标识子选项是否选中
                         var isShowTitle:Boolean=true,
                         var selectType:Int=0,//用于标识省份下的科目是否全选
                         var examFieldRespVOS: MutableList<ExamFieldRespVOS> = arrayListOf(),
                         var type: Int = 0) : MultiItemEntity {

    /**
     * Returns type as stored, so every record has view type 0 unless type is set.
     */
    override fun getItemType(): Int {
        return type
    }
}
