/*
 * Fills the course-category popup list with SelectHomeClass names, styling each row from the
 * item's own isSelect flag as either white text on the selected shape or muted text on the
 * unselected shape.
 */
package com.quarivik.home.main.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quarivik.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.SelectHomeClass

/**
 * 选课-课程分类pop列表adapter
 */
class HomeSelectClassListAdapter : BaseQuickAdapter<SelectHomeClass?, BaseViewHolder?>(R.layout.item_home_select_class) {


    override fun convert(helper: BaseViewHolder?, item: SelectHomeClass?) {

        val tv = helper?.getView<TextView>(R.id.tv_ark_home_pop_select_text)
        tv?.text = item?.name
        // The item is asserted non-null, so a null entry throws after its text has been set to
        // null.
        if (item!!.isSelect) {
            tv?.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.white))
            tv?.setBackgroundResource(R.drawable.shape_tab_select)

        } else {
            tv?.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_tab_no_select_text))
            // Unselected rows use the plain no-select shape, unlike the bottom-tab background in
            // HomePopClassListAdapter.
            tv?.setBackgroundResource(R.drawable.shape_tab_no_select)

        }
    }

}
