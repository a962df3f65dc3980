/*
 * Renders collect-folder rows, each showing the folder name with edit and delete icons whose taps
 * go back to the owner through the two constructor callbacks as row positions. Whether those icons
 * show depends on mType, checked on every bind.
 */
package com.obdevik.tk.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionBankCollectFolder

/**
 *收藏列表 adapter
 */
class ArkTkCollectListAdapter(
    var mType: Int,
    var onCollectEdit: (itemPsition: Int) -> Unit,
    var onCollectDelete: (itemPsition: Int) -> Unit
) :
    BaseQuickAdapter<QuestionBankCollectFolder, BaseViewHolder>(R.layout.item_ark_tk_collect_list) {
    override fun convert(helper: BaseViewHolder?, item: QuestionBankCollectFolder?) {

        if (item != null) {
            // setGone's second argument is visibility, so CHANGE_COLLECT_TYPE hides the edit group
            // and any other mode shows it.
            if (mType == QuestionBankCollectFolder.CHANGE_COLLECT_TYPE) {
                helper?.setGone(R.id.group_question_collect_edit, false)
            } else {
                helper?.setGone(R.id.group_question_collect_edit, true)
            }

            helper?.setText(R.id.tv_ark_tk_collect_name, item.name)
            val imgCollectEdit = helper?.getView<ImageView>(R.id.img_ark_question_collect_edit)
            val imgCollectDelete =
                helper?.getView<ImageView>(R.id.img_ark_question_collect_delete)

            imgCollectEdit?.clickWithTrigger {
                // The position is read when the tap happens, not at bind time, so it follows the
                // row after items are inserted or removed.
                onCollectEdit.invoke(helper!!.position)
            }

            imgCollectDelete?.clickWithTrigger {
                onCollectDelete.invoke(helper!!.position)
            }
        }
    }

}
