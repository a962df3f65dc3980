/*
 * Shows the detail of a question the user asked: its text, when it was asked, whether it has been
 * answered, up to three image thumbnails and a row of label tags. The layout stays invisible after
 * initView until setMyQuestionDetail receives a QuestionDetailQABean, fills every section and
 * reveals it. That call also stores the image list and line count in fields that the image click
 * handler and the expand toggle read later, so taps that arrive before it preview an empty list.
 */
package com.obdevik.find.qa.qadetail

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getHM
import com.obdevik.common.utils.getYMD
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.NoDoubleClickUtils
import com.obdevik.common.utils.PictureUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.find.model.AnswerStatus
import com.obdevik.find.model.QuestionDetailQABean
import com.obdevik.find.qa.QaViewModel
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.FragmentMyQuestionDetailBinding
import com.qh.tool.glide.loadImage
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class ArkMyQuestionDetailFragment :
    BaseMvvmDataBindingFragment<FragmentMyQuestionDetailBinding, QaViewModel>() {
    /**
     * Number of lines the full question text wraps to, measured in setMyQuestionDetail; the expand
     * toggle restores this many lines.
     */
    var lineCount = 0
    /**
     * Whether the long text is currently shown in full; it flips on each tap of the expand
     * control.
     */
    var isExpand = false
    /**
     * Full image list from the bean, kept so a preview can page through every image, not only the
     * three thumbnails.
     */
    var imageUrl: List<String> = ArrayList()
    var mLayoutInflater: LayoutInflater? = null

    override fun onBindLayout(): Int = R.layout.fragment_my_question_detail

    override fun onBindVariableId() = BR.viewModel

    override fun initView(view: View) {
        mBinding.ivQaImage1.setOnClickListener(this)
        mBinding.ivQaImage2.setOnClickListener(this)
        mBinding.ivQaImage3.setOnClickListener(this)
        // INVISIBLE rather than GONE keeps the layout's space reserved until data arrives.
        mBinding.llQuestionRoot.visibility = View.INVISIBLE
    }

    override fun onClick(v: View?) {
        // Taps that come too soon after the previous one are dropped, so one gesture opens only
        // one preview.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.iv_qa_image_1 -> {
                // Each thumbnail passes its own slot index with the whole list, so the preview
                // opens on that image and can move to the rest.
                PictureUtils.picturePreview(this, 0, imageUrl)
            }
            R.id.iv_qa_image_2 -> {
                PictureUtils.picturePreview(this, 1, imageUrl)
            }
            R.id.iv_qa_image_3 -> {
                PictureUtils.picturePreview(this, 2, imageUrl)
            }
        }
    }

    /**
     * Safe to call again with new data: listeners are replaced and every section is set again from
     * the bean.
     */
    fun setMyQuestionDetail(data: QuestionDetailQABean) {
        mBinding.tvQaContent.setOnLongClickListener {
            // The toast says the text was copied to the clipboard, and a long press copies the
            // whole text even while it is collapsed.
            ArkToastUtils.showToast("已粘贴至剪切板~")
            AddGroupHelper.copyText(
                requireContext(),
                mBinding.tvQaContent.text.toString()
            )
            true
        }
        mBinding.llQuestionRoot.visibility = View.VISIBLE
        mBinding.tvQaContent.text = data.content
//计算行数
        var w = View.MeasureSpec.makeMeasureSpec(
            ScreenUtil.getInstance(requireActivity()).screenWidth - DensityUtils.dp2px(
                activity,
                40F
            ) - 48, View.MeasureSpec.AT_MOST
        )
        // With an unspecified height and a width capped at screen width minus 40dp and 48px, the
        // TextView wraps the full text, so lineCount is the uncollapsed count.
        var h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        mBinding.tvQaContent.measure(w, h)
        lineCount = mBinding.tvQaContent.lineCount
        if (lineCount > 3) {
            // setLines fixes the view at three lines, so anything over three shows the expand
            // control, which is labelled "collapse" once it is open.
            mBinding.tvQaContent.setLines(3)
            mBinding.tvExpand.visibility = View.VISIBLE
            mBinding.tvExpand.setOnClickListener {
                if (isExpand) {
                    mBinding.tvQaContent.maxLines = 3
                    mBinding.tvExpand.text = "展开"
                    isExpand = false
                } else {
                    // Raising maxLines to the measured count shows all text, e.g. 7 lines shown
                    // instead of 3.
                    mBinding.tvQaContent.maxLines = lineCount
                    mBinding.tvExpand.text = "收起"
                    isExpand = true
                }
            }
        } else {
            mBinding.tvExpand.visibility = View.GONE
        }

        // The date is formatted with today's year-month-day and hour-minute as the pattern
        // argument, and the status word is added after the " | " separator.
        val qaTime = StringBuilder()
            .append("提问于")
            .append(
                DateUtils.getDateTimeFormat(
                    getYMD() + " " + getHM(),
                    data.createTime.changeToYMDHMSLong()
                )
            )
            .append(" | ")
        var time: SpannableString
        if (AnswerStatus.NO_ANSWER == AnswerStatus.fromValue(data.answerStatus)) {
            time = SpannableString(qaTime.append("未解答").toString())
            // The status word is three characters long, so length - 3 to length covers exactly
            // "unanswered", shown in orange; answered questions keep the default color.
            time.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF6C02")),
                time.length - 3,
                time.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else {
            time = SpannableString(qaTime.append("已解答").toString())
        }
        mBinding.tvQaTime.text = time


//解析图片
        if (!data.imageUrlList.isNullOrEmpty()) {
            mBinding.rlQaImage.visibility = View.VISIBLE
            mBinding.tvQaShengyuCount.visibility = View.GONE
            this.imageUrl = data.imageUrlList
            if (imageUrl.size > 3) {
                mBinding.tvQaShengyuCount.visibility = View.VISIBLE
                // Only three thumbnails exist, so the badge counts the rest, e.g. 5 images show
                // "+2" over the slots.
                mBinding.tvQaShengyuCount.text = "+" + (imageUrl.size - 3)
            }
            when (imageUrl.size) {
                2 -> {
                    mBinding.ivQaImage2.loadImage(
                        requireContext(), imageUrl[1],
                        R.mipmap.iqh_placeholder_200x200
                    )
                    mBinding.ivQaImage2.visibility = View.VISIBLE
                }
                // Sizes of three and up fill both extra slots; with one image only the first slot is
                // loaded below.
                in 3..Int.MAX_VALUE -> {
                    mBinding.ivQaImage3.loadImage(
                        requireContext(), imageUrl[2],
                        R.mipmap.iqh_placeholder_200x200
                    )
                    mBinding.ivQaImage3.visibility = View.VISIBLE
                    mBinding.ivQaImage2.loadImage(
                        requireContext(), imageUrl[1],
                        R.mipmap.iqh_placeholder_200x200
                    )
                    mBinding.ivQaImage2.visibility = View.VISIBLE
                }
            }
            // The first slot is filled for any non-empty list, so one image shows only slot 1, two
            // images show slots 1 and 2.
            mBinding.ivQaImage1.loadImage(
                requireContext(), imageUrl[0],
                R.mipmap.iqh_placeholder_200x200
            )
            mBinding.ivQaImage1.visibility = View.VISIBLE
        } else {
            mBinding.rlQaImage.visibility = View.GONE
        }


        //设置标签
        if (!TextUtils.isEmpty(data.labelName)) {
            // The last character is dropped as a trailing separator before splitting, e.g.
            // "Java,Kotlin," becomes "Java,Kotlin" and then two tags.
            data.labelName = data.labelName.substring(0, data.labelName.length - 1)

            val labelArrays =
                data.labelName.split(",".toRegex()).toTypedArray()
            val labelList = labelArrays.toList()
            if (labelList.isNotEmpty()) {
                mBinding.flowQaList.visibility = View.VISIBLE
                mLayoutInflater = LayoutInflater.from(activity)
                mBinding.flowQaList.adapter = object :
                    TagAdapter<String>(labelList) {
                    override fun getView(
                        parent: FlowLayout,
                        position: Int,
                        o: String
                    ): View {
                        // Each tag inflates its own TextView from item_text_ark with the parent
                        // for layout params but not attached, as FlowLayout adds it.
                        val tv = mLayoutInflater?.inflate(
                            R.layout.item_text_ark, parent, false
                        ) as TextView
                        tv.text = o
                        return tv
                    }

                }
            } else {
                mBinding.flowQaList.visibility = View.GONE
            }

        } else {
            mBinding.flowQaList.visibility = View.GONE

        }

    }

    override fun initData() {

    }

    override fun initViewObservable() {

    }

    /**
     * Tells the base fragment which ViewModel class to create for the viewModel binding variable.
     */
    override fun onBindViewModel(): Class<QaViewModel> = QaViewModel::class.java

}
