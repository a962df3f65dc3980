/*
 * Binds question rows: content text, a thumbnail with a "+N" count of further images, a tag, the
 * creation time, and the answered or unanswered status. Image URLs arrive as a JSON array string
 * in bean.image and are parsed into bean.attachment on every bind. isChoice switches a row between
 * showing a view count and showing the time and status block with cancel controls. Cancelling an
 * unanswered question opens a TwoButtonDialog, whose onCancel passes the question id to
 * qaClickCallBack so the owner can act on it.
 */
package com.obdevik.find.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getDateYMDHM
import com.obdevik.common.utils.PictureUtils
import com.obdevik.find.model.ArkQAListBean
import com.obdevik.iqh_find_module.R
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.tool.glide.loadImage

import org.json.JSONArray

class ArkQAListAdapter(
    layoutResId: Int,
    data: List<ArkQAListBean>,
    disciplineName: String,
    isChoice: Boolean
) : BaseQuickAdapter<ArkQAListBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Receives the question id when cancellation is chosen. If it stays null, the dialog's cancel
     * does nothing.
     */
    var qaClickCallBack: QAClickCallBack? = null
    var disciplineName = disciplineName
    /**
     * When true, rows show the view count and no cancel controls. When false, rows show the time
     * and status block, and unanswered rows get cancel controls.
     */
    var isChoice = isChoice
    /**
     * Holds the most recently shown dialog, and each showDialog call replaces it with a new
     * instance.
     */
    var tipDialog: TwoButtonDialog? = null


    override fun convert(helper: BaseViewHolder, bean: ArkQAListBean) {
        helper.setText(R.id.tv_qa_content, bean.content)
        //图片获取转换为集合
        val imgArray = bean.image;
        // Parses only strings containing "[", so a non-empty value without it leaves attachment as
        // it was. Clearing first stops repeated binds of the same bean from duplicating URLs; for
        // example, ["a","b"] yields attachment [a, b].
        if (!TextUtils.isEmpty(imgArray) && imgArray.contains("[")) {
            bean.attachment.clear()
            val strings = JSONArray(imgArray);
            val length = strings.length();
            for (i in 0 until length) {
                bean.attachment.add(strings.get(i).toString())
            }
        }
        val ivImage = helper.getView<RoundedImageView>(R.id.iv_item_qa_image)
        if (bean.attachment.isNotEmpty()) {
            helper.setGone(R.id.rl_item_qa_image, true)
            helper.setGone(R.id.iv_item_qa_image, true)
            // Hides the count by default so a recycled row from a multi-image item does not keep a
            // stale "+N".
            helper.setGone(R.id.tv_item_qa_count, false)
            ivImage.loadImage(mContext, bean.attachment[0], R.mipmap.iqh_placeholder_200x200)
            // The thumbnail already shows the first image, so three images give "+2".
            if (bean.attachment.size != 1) {
                helper.setGone(R.id.tv_item_qa_count, true)
                val i = bean.attachment.size - 1
                helper.setText(R.id.tv_item_qa_count, "+$i")
            }
        } else helper.setGone(R.id.rl_item_qa_image, false)
        if (!TextUtils.isEmpty(bean.labelName)) {
            // Drops the final character of labelName before display, so "ab," is shown as "ab".
            val s = bean.labelName.subSequence(0, bean.labelName.length - 1).toString()
            helper.setText(R.id.tv_item_qa_tag, s)
        } else {
            helper.setText(R.id.tv_item_qa_tag, "")
        }
        val dateList = changeToYMDHMSLong(bean.createTime)
        helper.setText(R.id.tv_qa_time, dateList.getDateYMDHM())
        if (isChoice) {
            helper.setVisible(R.id.ll_qa_time_state, false)
            helper.setVisible(R.id.tv_qa_list_select_see_num, true)
            helper.setText(R.id.tv_qa_list_select_see_num, bean.viewsCount.toString())
        } else {
            helper.setVisible(R.id.ll_qa_time_state, true)
            helper.setVisible(R.id.tv_qa_list_select_see_num, false)
        }
        //答案状态
        helper.getView<View>(R.id.tv_answer_status).setOnClickListener(null)
        if (bean.answerStatus == 0) {
            //未解答的
            helper.setText(R.id.tv_answer_status, "未解答")
            helper.setTextColor(
                R.id.tv_answer_status,
                ContextCompat.getColor(mContext, R.color.new_primary_color)
            )
            // Cancel controls exist only outside choice mode, and both the cross icon and the
            // status text open the same dialog for this question's id.
            if (!isChoice) {
                helper.setGone(R.id.iv_qa_list_cha, true)
                helper.getView<ImageView>(R.id.iv_qa_list_cha).setOnClickListener {
                    showDialog(bean.id)
                }
                helper.setOnClickListener(R.id.tv_answer_status) {
                    showDialog(bean.id)
                };
            }
        } else {
            //已解答的
            helper.setText(R.id.tv_answer_status, "已解答")
            helper.setTextColor(
                R.id.tv_answer_status,
                ContextCompat.getColor(mContext, R.color.public_text9)
            )
            // Hides the cross icon so a recycled unanswered row does not leave it visible.
            helper.setGone(R.id.iv_qa_list_cha, false)
        }
        ivImage.setOnClickListener {
            // Opens a preview starting at index 0 over all attachment URLs; the cast requires the
            // adapter's context to be an Activity.
            PictureUtils.picturePreview(mContext as Activity, 0, bean.attachment)
        }
    }

    /**
     * Builds a new dialog on each call. onCancel forwards the id to qaClickCallBack when one is
     * set, and onConfirm only lets the dialog close without any action.
     */
    fun showDialog(id: Int) {
        tipDialog = TwoButtonDialog(mContext)
        tipDialog!!.setContent("真的要取消提问吗？")
        tipDialog!!.setNegativeBtnText("取消提问")
        tipDialog!!.setPositiveBtnText("再等等吧")
        tipDialog!!.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                if (qaClickCallBack != null) {
                    qaClickCallBack!!.chaVoidCallback(id)
                }
            }

            override fun onConfirm() {
            }
        })
        tipDialog!!.show()
    }

    /**
     * Wraps each URL in a LocalMedia with only path set, keeping the order, and returns an empty
     * list for empty input.
     */
    fun getLocalMedia(list: List<String>): List<LocalMedia> {
        val localMediaList: MutableList<LocalMedia> = ArrayList()
        if (list.isNotEmpty()) {
            for (urlPath in list) {
                val media = LocalMedia()
                media.path = urlPath
                localMediaList.add(media)
            }
        }
        return localMediaList
    }

    /**
     * Has the same effect as assigning qaClickCallBack directly.
     */
    fun setQAClickCallBack(qaClickCallBack: QAClickCallBack) {
        this.qaClickCallBack = qaClickCallBack;
    }

    /**
     * Implemented by the list's owner to handle a chosen cancellation.
     */
    interface QAClickCallBack {
        fun chaVoidCallback(qaId: Int) // 确认取消提问
    }

}
