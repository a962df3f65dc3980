/*
 * Binds each LongAndDifficultList item to a card that shows its content, sentence and translate
 * texts as rich math text, plus an expand/collapse toggle. The expanded state lives on the item
 * itself, not on the view, so it survives view recycling. Tapping the toggle flips isExpand and
 * asks for that row to be rebound, so convert runs again. The isExpand branch at the end then sets
 * the label, the icon, the group's visibility and the content's line limit.
 */
package com.obdevik.tk.fragment.makequestion.tab.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.R
import com.obdevik.tk.model.LongAndDifficultList
import com.obdevik.tk.view.formula.RichTextView

class ArkTkLongAndDifficultListAdapter : BaseQuickAdapter<LongAndDifficultList, BaseViewHolder>(R.layout.item_tk_long_and_difficult_list) {
    override fun convert(helper: BaseViewHolder?, item: LongAndDifficultList?) {
        item?.apply {
            val metrics = BaseApplication.appContext.resources.displayMetrics
            // Text width passed to each RichTextView is the screen width less 72dp; for example, a
            // 1080px screen at density 3 gives 1080 - 216 = 864px.
            val screenWidth = metrics.widthPixels - DensityUtils.dp2px(BaseApplication.appContext, 72F)
            //内容
            val mTkLongAndDifficultContent = helper?.getView<RichTextView>(R.id.tv_ark_tk_long_and_difficult_content)
            mTkLongAndDifficultContent?.setMathTextAndOnClick(
                content, {}, screenWidth
            )
            //解析
            val mTkLongAndDifficultSentenceContent = helper?.getView<RichTextView>(R.id.tv_ark_tk_long_and_difficult_sentence_content)
            mTkLongAndDifficultSentenceContent?.setMathTextAndOnClick(
                sentence, {}, screenWidth
            )
            val mTkLongAndDifficultTranslateContent = helper?.getView<RichTextView>(R.id.tv_ark_tk_long_and_difficult_translate_content)
            mTkLongAndDifficultTranslateContent?.setMathTextAndOnClick(
                translate, {}, screenWidth
            )

            //展开收起
            val mTkLongAndDifficultExpandCollapse = helper?.getView<TextView>(R.id.tv_ark_tk_long_and_difficult_expand)
            // notifyItemChanged makes convert run again for this row, so the new isExpand value is
            // applied by the branch below.
            mTkLongAndDifficultExpandCollapse?.clickWithTrigger {
                item.isExpand = !item.isExpand
                notifyItemChanged(helper!!.position)
            }
            //判断是否是展开
            if (isExpand) {
                mTkLongAndDifficultExpandCollapse?.text = "收起"
                val drawableStart = mContext.resources.getDrawable(R.mipmap.ic_ark_tk_long_and_difficult_retract)
                mTkLongAndDifficultExpandCollapse?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null, drawableStart, null
                )
                // In this adapter library, setGone(id, true) makes the view visible, so the group
                // is shown only while the item is expanded.
                helper?.setGone(R.id.group_ark_tk_long_and_difficult_expand, true)
                //设置最大行数
                mTkLongAndDifficultContent?.setMaxLines(Integer.MAX_VALUE)

            } else {
                mTkLongAndDifficultExpandCollapse?.text = "展开"
                val drawableStart = mContext.resources.getDrawable(R.mipmap.ic_ark_tk_long_and_difficult_expand)
                mTkLongAndDifficultExpandCollapse?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableStart, null)
                helper?.setGone(R.id.group_ark_tk_long_and_difficult_expand, false)
                //超过4行时折叠为4行
                mTkLongAndDifficultContent?.post {
                    if (mTkLongAndDifficultContent.lineCount > 4) {
                        mTkLongAndDifficultContent.setMaxLines(4)
                    } else {
                        mTkLongAndDifficultContent.setMaxLines(Integer.MAX_VALUE)
                    }
                }

            }

        }
    }
}
