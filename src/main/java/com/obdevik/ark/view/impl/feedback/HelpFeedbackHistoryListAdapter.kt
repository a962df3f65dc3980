/*
 * Renders one feedback-history row: it maps the numeric type to a label, fills in the question and
 * creation time, and builds a nested four-column grid of attached images. The images field is
 * parsed as a JSON array of paths. Those paths fill both the grid adapter and a LocalMedia list,
 * which PictureSelector uses to preview the images starting from the tapped one. mActivity is the
 * host activity given to PictureSelector.
 */
package com.obdevik.ark.view.impl.feedback

import android.app.Activity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.bean.feedback.HelpFeedbackHistory
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia

import org.json.JSONArray

class HelpFeedbackHistoryListAdapter(var mActivity: Activity) : BaseQuickAdapter<HelpFeedbackHistory, BaseViewHolder>(R.layout.item_help_feedback_history) {

    override fun convert(helper: BaseViewHolder?, item: HelpFeedbackHistory?) {
        // This initial label doubles as the fallback, so a type outside 1 to 5, such as 0 or 9,
        // shows the same label as type 1.
        var type = "课程反馈"
        if (item!!.type == 1) {
            type = "课程反馈"
        } else if (item.type == 2) {
            type = "功能反馈"
        } else if (item.type == 3) {
            type = "课程列表"
        } else if (item.type == 4) {
            type = "链接"
        } else if (item.type == 5) {
            type = "课程"
        }
        // The null-safe calls on helper follow the !! on item, so a null item throws before
        // anything is set.
        helper?.setText(R.id.tv_help_feedback_history_content, item.question)
        helper?.setText(R.id.tv_help_feedback_history_time, item.createTime)
        helper?.setText(R.id.tv_help_feedback_history_name, type)


        // 反馈图片列表
        val mHelpFeedbackHistoryImageListAdapter = HelpFeedbackHistoryImageListAdapter()
        val listFeedbackImage: ArrayList<String> = ArrayList()
        val mPicture = ArrayList<LocalMedia>()
        // Only a non-empty string that contains "[" is parsed; any other value leaves both lists
        // empty and the grid shows no images.
        if (!TextUtils.isEmpty(item.images)){
            if (item.images!!.contains("[")) {
                val dateJsonArray = JSONArray(item.images)
                for (ij in 0 until dateJsonArray.length()) {
                    // Each element is added to both lists at the same index, so grid position and
                    // preview position match; for example ["a.jpg","b.jpg"] gives two cells, and
                    // tapping position 1 previews b.jpg.
                    val path = dateJsonArray.get(ij).toString()
                    val media = LocalMedia()
                    media.path = path
                    mPicture.add(media)
                    listFeedbackImage.add(path)
                }
            }
        }
        val rvHelpFeedbackImages: RecyclerView = helper?.getView(R.id.rv_help_feedback_history_images)!!
        // Four columns per row. The override catches IndexOutOfBoundsException during layout and
        // prints it, so the layout pass does not crash the list.
        val layoutManager = object : GridLayoutManager(mContext, 4) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }

        // A new inner adapter and layout manager are built on every bind, so a recycled row never
        // keeps the images of the entry it showed before.
        rvHelpFeedbackImages.adapter = mHelpFeedbackHistoryImageListAdapter
        rvHelpFeedbackImages.layoutManager = layoutManager
        mHelpFeedbackHistoryImageListAdapter.setNewData(listFeedbackImage)
        mHelpFeedbackHistoryImageListAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, v: View?, position: Int) {
                // Opens the full-screen preview at the tapped index within this row's own mPicture
                // list.
                PictureSelector.create(mActivity).externalPicturePreview(position, mPicture)
            }
        }

    }


}
