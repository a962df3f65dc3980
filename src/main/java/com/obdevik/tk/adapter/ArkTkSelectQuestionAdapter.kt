/*
 * Lists the user's selected question banks, lets a row be removed with its delete icon and
 * supports reordering through ToucheCallBack.IItemHelper. Removal goes through itemDismiss and
 * then notifies the owner through IArkTkSelectQuestionRemove.
 */
package com.obdevik.tk.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionBankHomeUserSubject
import com.obdevik.tk.view.ToucheCallBack
import java.util.Collections

class ArkTkSelectQuestionAdapter(var mIArkTkSelectQuestionRemove: IArkTkSelectQuestionRemove) :
    BaseQuickAdapter<QuestionBankHomeUserSubject, BaseViewHolder>(R.layout.item_ark_tk_select_question),
    ToucheCallBack.IItemHelper{

    override fun convert(helper: BaseViewHolder?, item: QuestionBankHomeUserSubject?) {
        helper?.setText(R.id.tv_ark_tk_select_name,item?.subjectName)
        // The holder position is read when the icon is clicked, not when the row is bound, so it
        // reflects moves and removals made since binding.
        helper?.setOnClickListener(R.id.img_ark_tk_select_remove,View.OnClickListener{
            // at least one question bank must remain selected
            if (data.size == 1){
                ArkToastUtils.showToast("至少保留一个题库")
            }else{
                itemDismiss(helper.position)
                mIArkTkSelectQuestionRemove.onArkTkSelectQuestionRemove()
            }
        })
    }

    interface IArkTkSelectQuestionRemove{

        fun onArkTkSelectQuestionRemove()
    }

    override fun itemMoved(oldPosition: Int, newPosition: Int) {
        // Exchanges the entries at both positions in the backing list, then animates the move.
        Collections.swap(data, oldPosition, newPosition)
        notifyItemMoved(oldPosition, newPosition)
    }

    override fun itemDismiss(position: Int) {
        // Out-of-range positions, such as -1 for a detached holder, leave the list unchanged.
        if (position >= 0 && position < data.size){
            data.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
