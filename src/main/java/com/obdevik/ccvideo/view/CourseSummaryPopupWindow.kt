/*
 * Builds a side panel PopupWindow, 274dp wide and full height, showing a course overview and this
 * section's key points from a CourseSummary. Either section is hidden when its text is empty. A
 * copy button joins the non-empty sections under their headings, puts them on the clipboard
 * through AddGroupHelper and shows a toast. The panel is inflated and filled once in the
 * constructor, and showAlignRootTopRight pins it to the top end of rootView. After dismiss() the
 * window reference is gone, so later show calls do nothing.
 */
package com.obdevik.ccvideo.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.model.CourseSummary
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.gone
import com.ixnotix.commonui.DensityUtils
import com.ixnotix.commonui.MediumBoldTextView

class CourseSummaryPopupWindow(
    private val context: Context,
    parentView: ViewGroup,
    private val rootView: View,
    courseSummary: CourseSummary?
) {
    private val contentView: LinearLayout
    private var popupWindow: PopupWindow? = null
    private var tvCourseOverviewTitle: MediumBoldTextView? = null
    private var tvCourseOverviewContent: TextView? = null
    private var tvKeyPointsOfThisSectionTitle: MediumBoldTextView? = null
    private var tvKeyPointsOfThisSectionContent: TextView? = null

    /**
     * Both strings stay empty when no CourseSummary is given, so setData hides both sections.
     */
    private var courseOverview: String = ""
    private var keyPointsOfThisSection: String = ""

    init {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.layout_course_summary, parentView, false) as LinearLayout

        popupWindow = PopupWindow()
        popupWindow?.contentView = contentView
        popupWindow?.isOutsideTouchable = true
        popupWindow?.setAnimationStyle(R.style.app_dialog_right_animation)
        popupWindow?.width =
            DensityUtils.dp2px(context, 274f)
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.isClippingEnabled = false

        tvCourseOverviewTitle = contentView.findViewById(R.id.tv_course_overview_title)
        tvCourseOverviewContent = contentView.findViewById(R.id.tv_course_overview_content)
        tvKeyPointsOfThisSectionTitle =
            contentView.findViewById(R.id.tv_key_points_of_this_section_title)
        tvKeyPointsOfThisSectionContent =
            contentView.findViewById(R.id.tv_key_points_of_this_section_content)

        contentView.findViewById<ImageView>(R.id.iv_course_summary_copy).clickWithTrigger {
            var clipText = ""
            if (courseOverview.isNotEmpty()) {
                // Example: overview "A" and key points "B" are copied as the overview heading, A,
                // the key points heading and B, each on its own line.
                clipText += "课程概要：\n${courseOverview}\n"
            }
            if (keyPointsOfThisSection.isNotEmpty()) {
                clipText += "本节重点：\n${keyPointsOfThisSection}"
            }
            // Nothing is copied and no toast is shown when both texts are empty.
            if (clipText.isNotEmpty()) {
                AddGroupHelper.copyText(
                    context,
                    clipText
                )
                ArkToastUtils.showToast("复制成功")
            }
        }

        if (courseSummary != null) {
            courseOverview = courseSummary.summaryCourseOverview
            keyPointsOfThisSection = courseSummary.summaryKeyPoints
        }
        setData()
    }

    fun getContext(): Context {
        return context
    }

    fun getRootView(): View {
        return rootView
    }

    /**
     * Only hides empty sections and sets the text on the others; it never makes hidden views
     * visible again.
     */
    fun setData() {
        if (TextUtils.isEmpty(courseOverview)) {
            tvCourseOverviewTitle?.gone()
            tvCourseOverviewContent?.gone()
        } else {
            tvCourseOverviewContent?.text = courseOverview
        }

        if (TextUtils.isEmpty(keyPointsOfThisSection)) {
            tvKeyPointsOfThisSectionTitle?.gone()
            tvKeyPointsOfThisSectionContent?.gone()
        } else {
            tvKeyPointsOfThisSectionContent?.text = keyPointsOfThisSection
        }
    }

    fun isShow(): Boolean {
        return popupWindow?.isShowing == true
    }

    fun dismiss() {
        popupWindow?.dismiss()
        // Nulling the window makes isShow() false and turns showAlignRootTopRight into a no-op
        // from then on; a new instance is needed to show the panel again.
        popupWindow = null
    }

    fun showAlignRootTopRight() {
        popupWindow?.run {
            showAtLocation(rootView, Gravity.TOP or Gravity.END, 0, 0)
        }
    }
}
