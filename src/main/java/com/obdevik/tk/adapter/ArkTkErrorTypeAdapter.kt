/*
 * Shows error-status tags as chips, each with its name and a style chosen by its select flag:
 * selected chips get an outlined main-color look, others a grey fill with secondary text color.
 */
package com.obdevik.tk.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.tk.R

/**错题状态
 */
class ArkTkErrorTypeAdapter : BaseQuickAdapter<TkErrorType, BaseViewHolder>(R.layout.item_ark_tk_error_list) {

    override fun convert(helper: BaseViewHolder?, item: TkErrorType?) {
        helper?.setText(R.id.tv_ark_tk_error_type_name, item?.name)

        // item is force-unwrapped here, so a null item throws, even though the name above was set
        // with a null-safe call.
        if (item!!.select) {
            helper?.setBackgroundRes(R.id.cl_ark_tk_error_typ_root,R.drawable.shape_no_solid_ffff7f41_corner_25)
            helper?.setTextColor(R.id.tv_ark_tk_error_type_name, ContextCompat.getColor(BaseApplication.appContext, R.color.color_button_main))
        } else {
            helper?.setBackgroundRes(R.id.cl_ark_tk_error_typ_root,R.drawable.shape_solid_ffe8e8e8_corner_25)
            helper?.setTextColor(R.id.tv_ark_tk_error_type_name, ContextCompat.getColor(BaseApplication.appContext, R.color.public_text3))
        }
    }

}
