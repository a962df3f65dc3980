/*
 * Binds each follow-up question of a question thread to a reused list row. Each row gets the
 * asker's avatar and name, a formatted time, optional text, up to four question thumbnails, up to
 * four answer thumbnails and, when an answer exists, the answer as styled HTML in a MathView. The
 * avatar and name are held once by the adapter and not per item, so every row shows the same
 * asker; set them through the two setters before rows are bound. BaseQuickAdapter calls convert on
 * every bind, and because rows are recycled, each optional view is explicitly shown or hidden on
 * each call. Tapping a thumbnail opens a preview of that item's whole URL list at the tapped
 * index.
 */
package com.obdevik.find.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.mathweb.MathView
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getHM
import com.obdevik.common.utils.getYMD2
import com.obdevik.common.utils.PictureUtils
import com.obdevik.find.model.QuestionDetailAskAgainBean
import com.obdevik.iqh_find_module.R
import com.qh.tool.glide.GlideUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Every row inflates item_ark_qa_comment; the list passed in becomes BaseQuickAdapter's initial
 * data, and convert fills one row from one QuestionDetailAskAgainBean.
 */
class QAQuestionAskAgainAdapter(data: List<QuestionDetailAskAgainBean>) :
    BaseQuickAdapter<QuestionDetailAskAgainBean, BaseViewHolder>(R.layout.item_ark_qa_comment, data) {

    /**
     * Adapter-wide avatar URL shared by all rows. A null value skips the head image load entirely,
     * so that view keeps whatever it already shows.
     */
    private var avatar: String? = ""
    /**
     * Adapter-wide display name written into every row's name field, whatever the item holds.
     */
    private var userName: String = ""
    /**
     * Runs top to bottom on every bind: header, question text, question images, answer images,
     * then answer text. Each section resets its views first because the holder may come from a
     * different item.
     */
    override fun convert(helper: BaseViewHolder, item: QuestionDetailAskAgainBean) {
        //设置用户头像
        val ivHead = helper.getView<CircleImageView>(R.id.iv_head_img)
        // Only a null avatar is filtered here; any other value, including the empty default, goes
        // to the loader, which falls back to default_headicon as its placeholder.
        if (avatar != null){
            GlideUtils.loadImageWithPlaceholder(mContext, avatar, ivHead, R.mipmap.default_headicon)
        }

        //设置用户名字
        helper.setText(R.id.tv_name_student, userName)
        // The item's createTime is turned into a long by changeToYMDHMSLong.
        // DateUtils.getDateTimeFormat then formats that long, using a pattern built from getYMD2
        // and getHM joined by one space.
        helper.setText(
            R.id.tv_time_student,
            DateUtils.getDateTimeFormat(
                getYMD2() + " " + getHM(),
                changeToYMDHMSLong(item.createTime)
            )
        )

        //content
        if (TextUtils.isEmpty(item.content)){
            // In BaseQuickAdapter, setGone(id, false) sets the view to GONE, so an empty question
            // text takes no space in the row; true makes it VISIBLE.
            helper.setGone(R.id.tv_qa_content_stu,false)
        }else{
            // The text view must be made visible again here, since a recycled row may have hidden
            // it for an earlier item with no text.
            helper.setGone(R.id.tv_qa_content_stu,true)
            helper.setText(R.id.tv_qa_content_stu,item.content)
        }

        //问题图片
        helper.setGone(R.id.rl_qa_image_zhuiwen,false)
        // All four question slots and the "+N" label start hidden on every bind. Each when branch
        // below then turns on only the slots it fills, so nothing left over from a reused row
        // stays on screen.
        helper.setGone(R.id.iv_qa_image_1_zhuiwen,false)
        helper.setGone(R.id.iv_qa_image_2_zhuiwen,false)
        helper.setGone(R.id.iv_qa_image_3_zhuiwen,false)
        helper.setGone(R.id.iv_qa_image_4_zhuiwen,false)
        helper.setGone(R.id.tv_qa_shengyu_count_zhuiwen,false)
        // Only a non-empty list shows the question image container; otherwise the else branch
        // keeps it hidden.
        if (item.imageUrlList.size > 0){
            val imageUrlList = item.imageUrlList
            var size = imageUrlList.size
            // The count is capped at 6 so that 5 and 6 share one branch. Any larger list also
            // falls there, because with the cap no case above 6 can be reached.
            if (size > 6) {
                size = 6
            }
            helper.setGone(R.id.rl_qa_image_zhuiwen,true)
            // The capped count chooses the layout. Cases 1 to 4 show slots 1 to n, each filled
            // from the URL of the same position. Counts of 5 or more show all four slots plus an
            // overflow label.
            when (size) {
                1 -> {
                    helper.setGone(R.id.iv_qa_image_1_zhuiwen,true)
                    var ivone = helper.getView<ImageView>(R.id.iv_qa_image_1_zhuiwen)
                    // A null URL at this position skips the image load, but the slot itself has
                    // already been made visible.
                    if (imageUrlList[0] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext,imageUrlList[0],ivone,R.mipmap.iqh_placeholder_200x200)
                    }
                    // The click hands the full list, not just the shown entries, to the preview,
                    // starting at this slot's index. The mContext as Activity cast requires the
                    // adapter to be built with an Activity context; any other context throws
                    // ClassCastException on tap.
                    helper.getView<View>(R.id.iv_qa_image_1_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity,
                        0, imageUrlList) }
                }
                // With two images, slot 2 is filled from index 1 and slot 1 from index 0. The fill
                // order inside a branch does not change the result, since each slot is set
                // independently.
                2 -> {
                    helper.setGone(R.id.iv_qa_image_2_zhuiwen,true)
                    var ivone = helper.getView<ImageView>(R.id.iv_qa_image_2_zhuiwen)
                    if (imageUrlList[1] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext,imageUrlList[1],ivone,R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_2_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity, 1, imageUrlList) }

                    helper.setGone(R.id.iv_qa_image_1_zhuiwen,true)
                    var ivtwo = helper.getView<ImageView>(R.id.iv_qa_image_1_zhuiwen)
                    if (imageUrlList[0] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, imageUrlList[0],ivtwo, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_1_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity,
                        0, imageUrlList) }
                }
                // Three images fill slots 3, 2 and 1 from indices 2, 1 and 0, each opening the
                // preview at its own index.
                3 -> {
                    helper.setGone(R.id.iv_qa_image_3_zhuiwen,true)
                    var ivone = helper.getView<ImageView>(R.id.iv_qa_image_3_zhuiwen)
                    if (imageUrlList[2] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext,imageUrlList[2],ivone,R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_3_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity,
                        2, imageUrlList) }

                    helper.setGone(R.id.iv_qa_image_2_zhuiwen,true)
                    var ivtwo = helper.getView<ImageView>(R.id.iv_qa_image_2_zhuiwen)
                    if (imageUrlList[1] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, imageUrlList[1],ivtwo, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_2_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity,
                        1, imageUrlList) }

                    helper.setGone(R.id.iv_qa_image_1_zhuiwen,true)
                    var ivthr = helper.getView<ImageView>(R.id.iv_qa_image_1_zhuiwen)
                    if (imageUrlList[0] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, imageUrlList[0],ivthr, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_1_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity,
                        0, imageUrlList) }
                }
                // Four images fill every slot. Slot 4 uses index 3, and slots 3, 2 and 1 use
                // indices 2, 1 and 0.
                4 -> {
                    helper.setGone(R.id.iv_qa_image_4_zhuiwen,true)
                    var ivone = helper.getView<ImageView>(R.id.iv_qa_image_4_zhuiwen)
                    if (imageUrlList[3] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext,imageUrlList[3],ivone,R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_4_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity,
                        3, imageUrlList) }

                    helper.setGone(R.id.iv_qa_image_3_zhuiwen,true)
                    var ivtwo = helper.getView<ImageView>(R.id.iv_qa_image_3_zhuiwen)
                    if (imageUrlList[2] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, imageUrlList[2],ivtwo, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_3_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity,
                        2, imageUrlList) }

                    helper.setGone(R.id.iv_qa_image_2_zhuiwen,true)
                    var ivthr = helper.getView<ImageView>(R.id.iv_qa_image_2_zhuiwen)
                    if (imageUrlList[1] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, imageUrlList[1],ivthr, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_2_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity,
                        1, imageUrlList) }

                    helper.setGone(R.id.iv_qa_image_1_zhuiwen,true)
                    var ivfor = helper.getView<ImageView>(R.id.iv_qa_image_1_zhuiwen)
                    if (imageUrlList[0] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, imageUrlList[0],ivfor, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_1_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity,
                        0, imageUrlList) }
                }
                // Five or more images: the four slots show indices 0 to 3, and the overflow label
                // counts the rest.
                5,6 -> {
                    helper.setGone(R.id.tv_qa_shengyu_count_zhuiwen,true)
                    // The label uses the real list size, not the capped one. For example, 9 URLs
                    // make size 6 and pick this branch, but the label reads "+5" (9 − 4).
                    helper.setText(R.id.tv_qa_shengyu_count_zhuiwen,"+" + (imageUrlList.size -4))
                    // Tapping the overflow label opens the preview at index 3, the same image as
                    // the fourth slot, so the user can swipe on to the rest of the list.
                    helper.getView<View>(R.id.tv_qa_shengyu_count_zhuiwen).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 3, imageUrlList) }

                    helper.setGone(R.id.iv_qa_image_4_zhuiwen,true)
                    var ivone = helper.getView<ImageView>(R.id.iv_qa_image_4_zhuiwen)
                    if (imageUrlList[3] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext,imageUrlList[3],ivone,R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_4_zhuiwen).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 3, imageUrlList) }

                    helper.setGone(R.id.iv_qa_image_3_zhuiwen,true)
                    var ivtwo = helper.getView<ImageView>(R.id.iv_qa_image_3_zhuiwen)
                    if (imageUrlList[2] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, imageUrlList[2],ivtwo, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_3_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity,
                        2, imageUrlList) }

                    helper.setGone(R.id.iv_qa_image_2_zhuiwen,true)
                    var ivthr = helper.getView<ImageView>(R.id.iv_qa_image_2_zhuiwen)
                    if (imageUrlList[1] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, imageUrlList[1],ivthr, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_2_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity,
                        1, imageUrlList) }

                    helper.setGone(R.id.iv_qa_image_1_zhuiwen,true)
                    var ivfor = helper.getView<ImageView>(R.id.iv_qa_image_1_zhuiwen)
                    if (imageUrlList[0] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, imageUrlList[0],ivfor, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_1_zhuiwen).setOnClickListener { PictureUtils.picturePreview(mContext as Activity,
                        0, imageUrlList) }
                }
            }
        }else{
            helper.setGone(R.id.rl_qa_image_zhuiwen,false)
        }

        //答疑内容图片
        helper.setGone(R.id.rl_qa_image_reply,false)
        // The answer image container, its four slots and its "+N" label are hidden first, for the
        // same recycled-row reason as the question images.
        helper.setGone(R.id.iv_qa_image_1_reply,false)
        helper.setGone(R.id.iv_qa_image_2_reply,false)
        helper.setGone(R.id.iv_qa_image_3_reply,false)
        helper.setGone(R.id.iv_qa_image_4_reply,false)
        helper.setGone(R.id.tv_qa_shengyu_count_reply,false)
        // Answer images are shown only when both answerContent and answerImage are non-empty, so
        // an answer with images but no text shows no images at all. The URLs themselves come from
        // answerImageUrlList, not from answerImage.
        if (TextUtils.isEmpty(item.answerContent) || TextUtils.isEmpty(item.answerImage)){
            helper.setGone(R.id.rl_qa_image_reply,false)
        }else{
            helper.setGone(R.id.rl_qa_image_reply,true)
            val answerImageUrlList = item.answerImageUrlList
            // Same cap as for the question images: every count of 5 or more lands in the 5,6
            // branch.
            var size = answerImageUrlList.size
            if (size > 6) {
                size = 6
            }
            when (size) {
                // If answerImage is set but the list is empty, the container stays visible while
                // all of its slots remain hidden.
                0 -> {}
                // The branches below mirror the question-image branches, using the reply slot ids
                // and indexing answerImageUrlList in the same way.
                1 -> {
                    helper.setGone(R.id.iv_qa_image_1_reply,true)
                    var ivone = helper.getView<ImageView>(R.id.iv_qa_image_1_reply)
                    if (answerImageUrlList[0] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext,answerImageUrlList[0],ivone,R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_1_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 0, answerImageUrlList) }
                }
                2 -> {
                    helper.setGone(R.id.iv_qa_image_2_reply,true)
                    var ivone = helper.getView<ImageView>(R.id.iv_qa_image_2_reply)
                    if (answerImageUrlList[1] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext,answerImageUrlList[1],ivone,R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_2_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 1, answerImageUrlList) }

                    helper.setGone(R.id.iv_qa_image_1_reply,true)
                    var ivtwo = helper.getView<ImageView>(R.id.iv_qa_image_1_reply)
                    if (answerImageUrlList[0] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, answerImageUrlList[0],ivtwo, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_1_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 0, answerImageUrlList) }
                }
                3 -> {
                    helper.setGone(R.id.iv_qa_image_3_reply,true)
                    var ivone = helper.getView<ImageView>(R.id.iv_qa_image_3_reply)
                    if (answerImageUrlList[2] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext,answerImageUrlList[2],ivone,R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_3_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 2, answerImageUrlList) }

                    helper.setGone(R.id.iv_qa_image_2_reply,true)
                    var ivtwo = helper.getView<ImageView>(R.id.iv_qa_image_2_reply)
                    if (answerImageUrlList[1] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, answerImageUrlList[1],ivtwo, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_2_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 1, answerImageUrlList) }

                    helper.setGone(R.id.iv_qa_image_1_reply,true)
                    var ivthr = helper.getView<ImageView>(R.id.iv_qa_image_1_reply)
                    if (answerImageUrlList[0] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, answerImageUrlList[0],ivthr, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_1_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 0, answerImageUrlList) }
                }
                4 -> {
                    helper.setGone(R.id.iv_qa_image_4_reply,true)
                    var ivone = helper.getView<ImageView>(R.id.iv_qa_image_4_reply)
                    if (answerImageUrlList[3] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext,answerImageUrlList[3],ivone,R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_4_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 3, answerImageUrlList) }

                    helper.setGone(R.id.iv_qa_image_3_reply,true)
                    var ivtwo = helper.getView<ImageView>(R.id.iv_qa_image_3_reply)
                    if (answerImageUrlList[2] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, answerImageUrlList[2],ivtwo, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_3_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 2, answerImageUrlList) }

                    helper.setGone(R.id.iv_qa_image_2_reply,true)
                    var ivthr = helper.getView<ImageView>(R.id.iv_qa_image_2_reply)
                    if (answerImageUrlList[1] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, answerImageUrlList[1],ivthr, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_2_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 1, answerImageUrlList) }

                    helper.setGone(R.id.iv_qa_image_1_reply,true)
                    var ivfor = helper.getView<ImageView>(R.id.iv_qa_image_1_reply)
                    if (answerImageUrlList[0] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, answerImageUrlList[0],ivfor, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_1_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 0, answerImageUrlList) }
                }
                5,6 -> {
                    helper.setGone(R.id.tv_qa_shengyu_count_reply,true)
                    // The label again uses the full answer list size: 7 answer URLs give "+3" even
                    // though only four thumbnails appear.
                    helper.setText(R.id.tv_qa_shengyu_count_reply,"+" + (answerImageUrlList.size -4))
                    // Like the question label, this opens the answer preview at index 3.
                    helper.getView<View>(R.id.tv_qa_shengyu_count_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 3, answerImageUrlList) }

                    helper.setGone(R.id.iv_qa_image_4_reply,true)
                    var ivone = helper.getView<ImageView>(R.id.iv_qa_image_4_reply)
                    if (answerImageUrlList[3] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext,answerImageUrlList[3],ivone,R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_4_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 3, answerImageUrlList) }

                    helper.setGone(R.id.iv_qa_image_3_reply,true)
                    var ivtwo = helper.getView<ImageView>(R.id.iv_qa_image_3_reply)
                    if (answerImageUrlList[2] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, answerImageUrlList[2],ivtwo, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_3_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 2, answerImageUrlList) }

                    helper.setGone(R.id.iv_qa_image_2_reply,true)
                    var ivthr = helper.getView<ImageView>(R.id.iv_qa_image_2_reply)
                    if (answerImageUrlList[1] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, answerImageUrlList[1],ivthr, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_2_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 1, answerImageUrlList) }

                    helper.setGone(R.id.iv_qa_image_1_reply,true)
                    var ivfor = helper.getView<ImageView>(R.id.iv_qa_image_1_reply)
                    if (answerImageUrlList[0] != null){
                        GlideUtils.loadImageWithPlaceholder(mContext, answerImageUrlList[0],ivfor, R.mipmap.iqh_placeholder_200x200)
                    }
                    helper.getView<View>(R.id.iv_qa_image_1_reply).setOnClickListener {
                        PictureUtils.picturePreview(mContext as Activity, 0, answerImageUrlList) }

                }
            }
        }

        //设置答疑内容
        if (!TextUtils.isEmpty(item.answerContent)){
            // The answer section (arrow plus teacher layout) appears only when answerContent is
            // non-empty, whether or not answer images exist.
            helper.setGone(R.id.iv_arraw,true)
            helper.setGone(R.id.layout_qa_content_teacher,true)

            // The markup is one container holding a pill-shaped label span followed by a span with
            // answerContent inserted as-is. Any markup inside the answer is therefore rendered by
            // the MathView, not shown as text.
            val html = "<div class=\"container\">\n" +
                    "    <span class=\"teacher-tag\">师说:</span>\n" +
                    "    <span class=\"long-text\">${item.answerContent}</span>\n" +
                    "</div>"
            // The stylesheet matches the two span classes in the HTML. long-text wraps normally
            // and breaks long words in dark 16px text. teacher-tag is an inline bold white badge
            // with an orange-to-gold gradient and rounded corners. Renaming a class in one string
            // without the other drops its styling.
            val css = " .long-text {\n" +
                            "      white-space: normal;\n" +
                            "      word-wrap: break-word;\n" +
                            "      color: #333333;\n" +
                            "      font-size: 16px;\n" +
                    "    }\n" +
                    "    .teacher-tag {       display: inline-block;\n" +
                    "      color: #fff;\n" +
                    "      font-weight: bold;\n" +
                    "      background: linear-gradient(to right, #FFD700, #FFA500);\n" +
                    "      padding: 2px 8px;\n" +
                    "      border-radius:20px;\n" +
                    "      font-size: 16px;\n" +
                    "      line-height: 1.5;  /* 添加这行 */\n" +
                    "      }"
            // MathView receives the HTML and the CSS as separate arguments and combines them for
            // display.
            helper.getView<MathView>(R.id.math_view_again_answer_detail).setDisplayText(html,css)
            // The answer time is formatted exactly like the question time, but from
            // item.answerTime.
            helper.setText(R.id.tv_qa_time_teacher,DateUtils.getDateTimeFormat(getYMD2() + " " + getHM(),changeToYMDHMSLong(item.answerTime)))
        }else{
            // Both answer views must be hidden explicitly here; otherwise a recycled row would
            // keep showing the previous item's answer.
            helper.setGone(R.id.iv_arraw,false)
            helper.setGone(R.id.layout_qa_content_teacher,false)
        }
    }

    /**
     * Returns the view that BaseQuickAdapter inflates, unchanged; this override adds no behavior
     * of its own.
     */
    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        var view = super.getItemView(layoutResId, parent)
        return view
    }

    /**
     * Stores the avatar URL for all rows. Nothing is refreshed here, so rows already bound keep
     * the old image until they are bound again, for example after notifyDataSetChanged.
     */
    fun setAvatar(avatar: String?) {
        this.avatar = avatar
    }

    /**
     * Stores the name shown in every row. As with setAvatar, rows already on screen update only
     * when they are rebound.
     */
    fun setUserName(userName: String) {
        this.userName = userName
    }
}
