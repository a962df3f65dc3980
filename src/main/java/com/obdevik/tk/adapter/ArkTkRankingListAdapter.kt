/*
 * Binds the question-bank user ranking. Each row shows the accuracy, nickname, avatar and a rank
 * taken from its position rather than from the item, so the list must already be in rank order.
 * The top three positions also get medal images, and the signed-in user's row is highlighted with
 * its divider hidden.
 */
package com.obdevik.tk.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionBankUserRank
import com.qh.tool.glide.loadImage
import de.hdodenhof.circleimageview.CircleImageView

class ArkTkRankingListAdapter:
    BaseQuickAdapter<QuestionBankUserRank, BaseViewHolder>(R.layout.item_ark_tk_ranking_list) {
    override fun convert(helper: BaseViewHolder?, item: QuestionBankUserRank?) {
        if (null!=item){
            helper?.setText(R.id.tv_ranking_list_accuracy,item.getCorrectRatio())
            helper?.setText(R.id.tv_ranking_list_user,item.userNick)
            // The rank is the adapter position plus one, so the item at position 0 shows 1 and
            // position 9 shows 10.
            helper?.setText(R.id.tv_ranking_list_rank_num,(helper.position+1).toString())
            val circleImageView =helper?.getView<CircleImageView>(R.id.img_ranking_list_user_head)
            circleImageView?.loadImage(mContext,item.userAvatar,R.mipmap.default_headicon)
            // Positions 0 to 2 show the first, second and third medal images. Every other position
            // hides the image, which a recycled top-three row would otherwise keep.
            when (helper?.position) {
                0 -> {
                    helper.setVisible(R.id.img_ranking_list_rank_num,true)
                    helper.setImageResource(R.id.img_ranking_list_rank_num,
                        R.mipmap.ic_ark_tk_ranking_list_one
                    )
                }

                1 -> {
                    helper.setVisible(R.id.img_ranking_list_rank_num,true)
                    helper.setImageResource(R.id.img_ranking_list_rank_num,
                        R.mipmap.ic_ark_tk_ranking_list_two
                    )
                }

                2 -> {
                    helper.setVisible(R.id.img_ranking_list_rank_num,true)
                    helper.setImageResource(R.id.img_ranking_list_rank_num,
                        R.mipmap.ic_ark_tk_ranking_list_three
                    )
                }

                else -> {
                    helper?.setVisible(R.id.img_ranking_list_rank_num,false)
                }
            }
            // The current user's row is found by comparing userId with the id from UserInfoHolder.
            // Other rows get a white background and hide their divider only when they are last:
            // with 10 items, position 9 equals data.size - 1 and shows no line.
            if(item.userId==UserInfoHolder.getUserInfo().id){
                helper?.setBackgroundRes(R.id.cl_ranking_list_rank_item,R.drawable.shape_ark_tk_ranking_list_my_bg)
                helper?.setVisible(R.id.view_ranking_list_line,false)
            }else{
                helper?.setBackgroundRes(R.id.cl_ranking_list_rank_item,R.color.white)
                if (helper?.position==data.size-1){
                    helper.setVisible(R.id.view_ranking_list_line,false)
                }else{
                    helper?.setVisible(R.id.view_ranking_list_line,true)
                }
            }
        }
    }
}
