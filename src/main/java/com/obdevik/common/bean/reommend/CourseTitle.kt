/*
 * A title row for a multi-type list adapter, holding only its display name.
 */
package com.obdevik.common.bean.reommend

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CourseTitle(
    var titleName:String=""
):MultiItemEntity {
    /**
     * The fixed view type 2 marks this item as a title row for the adapter.
     */
    override fun getItemType(): Int =2
}
