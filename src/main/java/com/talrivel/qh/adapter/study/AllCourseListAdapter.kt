/*
 * Binds each MyAllCourse row into a course-list item, choosing labels, colored HTML counters and
 * click targets by classType: 1 to 3 for regular courses, 4 for check-in courses and 5 for teacher
 * VIP courses. Studied-lesson counts per course are read into watchVideoNum when the adapter is
 * built and are reloaded only through notifyWatchVideoNum. Clicks lead to toMenuActivity, to
 * gotoActivity, which asks CourseDetailApi which screen to open, or to intentMethod. intentMethod
 * fetches the catalog JSON and either resumes the last-watched video in the player or falls back
 * to the catalog.
 */
package com.talrivel.qh.adapter.study

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bokecc.common.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.study.MyAllCourse
import com.obdevik.common.utils.setFontStrokeWidth
import com.talrivel.qh.R
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivity
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivityVipTeacher
import com.talrivel.qh.activity.h5.PumchWebActivity
import com.talrivel.qh.api.aqh.CourseDetailApi
import com.talrivel.qh.api.aqh.ResponseCallBack
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo
import com.talrivel.qh.controller.CourseCatalogToJson
import com.talrivel.qh.utils.StringUtil
import com.talrivel.qh.utils.ToPlayerActivityUtils
import com.talrivel.qh.utils.ToastUtils
import com.talrivel.qh.videodownload.VideoDownloadHelper

class AllCourseListAdapter : BaseQuickAdapter<MyAllCourse, BaseViewHolder>(R.layout.item_my_all_course) {

    /**
     * Map keyed by course id to the number of lessons already studied; a missing key means no
     * count is shown, and values stay as loaded until notifyWatchVideoNum runs.
     */
    var watchVideoNum = VideoDownloadHelper.loadWatchVideoNum()  //最近观看的课程的已学课时

    /**
     * HTML templates with a single %s, filled by String.format and rendered with Html.fromHtml;
     * this one colors labels, FF6C02 colors numbers, and Line colors the " | " separator.
     */
    val A5A5A5 = "<font color=\"#A5A5A5\">%s</font>"
    val FF6C02 = "<font color=\"#FF6C02\">%s</font>"
    val Line = "<font color=\"#979797\">%s</font>"

    /**
     * ：根据返回值，判断Item的类型
     *
     * @param position
     * @return 1为Top ，0为 no top
     */
    override fun getItemViewType(position: Int): Int {
        // A topTime of 0 marks an unpinned row and yields 0; any other value, such as a nonzero
        // pin time, yields 1.
        return if (data[position].topTime == 0L) 0 else 1
    }

    /**
     * Runs on every bind, including for recycled holders, so each branch sets the texts and
     * listeners it relies on rather than assuming a fresh view.
     */
    override fun convert(baseViewHolder: BaseViewHolder, bean: MyAllCourse) {
        var btnStartStudy = baseViewHolder.itemView.findViewById<TextView>(R.id.tv_all_course_center_text)
        var btnStatus = baseViewHolder.itemView.findViewById<TextView>(R.id.tv_all_course_bottom_text)
        var textLine = String.format(Line, " | ")

        val courseType = bean.classType
        val productId = bean.id
        val courseName = bean.title
        // Falls back to an empty string so that the templates never render the word null for a
        // missing catalog name.
        var catalogName = if (StringUtil.isNotEmpty(bean.catalogName)) bean.catalogName.toString() else ""
        var classHour = bean.classhour.toString()

        // The tab label starts hidden, because setGone with false hides the view; only types 4 and
        // 5 make it visible and fill it.
        baseViewHolder.setGone(R.id.tv_all_course_center_tab_text, false)
        baseViewHolder.setText(R.id.tv_all_course_name, courseName)
        val nameText = baseViewHolder.getView<TextView>(R.id.tv_all_course_name)
        val layoutParams = nameText.layoutParams as LinearLayout.LayoutParams
        // Titles beginning with 【 get a negative 10dp left margin; all other titles are reset to a
        // 0 margin, so a recycled view does not keep the shifted margin.
        if (courseName != null && courseName.startsWith('【')) {
            layoutParams.leftMargin = -DensityUtil.dp2px(mContext, 0f + 10)
            nameText.layoutParams = (layoutParams)
        } else {
            layoutParams.leftMargin = -DensityUtil.dp2px(mContext, 0f)
            nameText.layoutParams = (layoutParams)
        }
        nameText.setFontStrokeWidth()

        when (courseType) {
            1,2,3 -> {
                // Last-watched record for this course, which may be null when the course has never
                // been played.
                val watchVideoLately = VideoDownloadHelper.getWatchVideoLately(productId)
                val studyNum = watchVideoNum[productId]
                val courseTag = String.format(A5A5A5, "共")
                val totalHour = String.format(FF6C02, classHour)
                val classUnit = String.format(A5A5A5, "课时")
                val hourTotal = courseTag + totalHour + classUnit
                // For example, a classhour of 12 renders as 共12课时, with 12 in the number color.
                btnStartStudy.text = Html.fromHtml(hourTotal)
                // The resume state depends only on the record having a video name. The studied
                // count is added only when the map has an entry, giving for example 共12课时 | 已学3课时.
                if (watchVideoLately?.videoName != null){
                    if (studyNum != null) {
                        val tagLeft = String.format(A5A5A5, "已学")
                        val tagNum = String.format(FF6C02, "${studyNum}")
                        val tagRight = String.format(A5A5A5, "课时")
                        val fullStudy = tagLeft + tagNum + tagRight
                        btnStartStudy.text = Html.fromHtml(hourTotal + textLine + fullStudy)
                    }
                    val lastStudy = String.format(A5A5A5, "上次学到：" + watchVideoLately.videoName)
                    btnStatus.text = Html.fromHtml(lastStudy)
                    baseViewHolder.setText(R.id.btn_all_course_start, "继续学习")
                    baseViewHolder.setOnClickListener(R.id.btn_all_course_start, View.OnClickListener {
                        intentMethod(productId!!, courseName!!, watchVideoLately)
                    })
                } else {
                    // Clears any last-studied line left on a recycled view.
                    btnStatus.text = Html.fromHtml("")
                    baseViewHolder.setText(R.id.btn_all_course_start, "开始学习")
                    baseViewHolder.setOnClickListener(R.id.btn_all_course_start, View.OnClickListener {
                        toMenuActivity(productId!!, courseName!!)
                    })
                }
                // Tapping the row itself always opens the catalog, whatever the watch history
                // says.
                baseViewHolder.setOnClickListener(R.id.ll_all_course_root, View.OnClickListener {
                    toMenuActivity(productId!!, courseName!!)
                })
            }
            4 -> {
                // For check-in courses the center line shows catalogName. With levelTotal 30 and
                // level 7, the bottom line reads 共30关 | 已过7关.
                baseViewHolder.setGone(R.id.tv_all_course_center_tab_text, true)
                baseViewHolder.setText(R.id.tv_all_course_center_tab_text, "打卡课")
                val totalNum = bean.levelTotal
                val passNum = bean.level
                val punchStatus = bean.status
                val titleSpanned = String.format(FF6C02, catalogName)
                btnStartStudy.text = Html.fromHtml(titleSpanned)
                val tagTotalLeft = String.format(A5A5A5, "共")
                val tagTotalNum = String.format(FF6C02, "${totalNum}")
                val tagTotalRight = String.format(A5A5A5, "关")
                val spannedTotal = tagTotalLeft + tagTotalNum + tagTotalRight
                val tagPassLeft = String.format(A5A5A5, "已过")
                val tagPassNum = String.format(FF6C02, "${passNum}")
                val tagPassRight = String.format(A5A5A5, "关")
                val spannedPass = tagPassLeft + tagPassNum + tagPassRight
                btnStatus.text = Html.fromHtml(spannedTotal + textLine + spannedPass)
                // A status of 0 means check-in is still in progress; any other value shows the
                // details label, and both the button and the row open the same punch detail page.
                if (punchStatus == 0) {
                    baseViewHolder.setText(R.id.btn_all_course_start, "继续打卡")
                } else{
                    baseViewHolder.setText(R.id.btn_all_course_start, "查看详情")
                }
                baseViewHolder.setOnClickListener(R.id.btn_all_course_start, View.OnClickListener {
                    PumchWebActivity.startPunchDetail(mContext, productId)
                })
                baseViewHolder.setOnClickListener(R.id.ll_all_course_root, View.OnClickListener {
                    PumchWebActivity.startPunchDetail(mContext, productId)
                })
            }
            5 ->{
                baseViewHolder.setGone(R.id.tv_all_course_center_tab_text, true)
                baseViewHolder.setText(R.id.tv_all_course_center_tab_text, "名师VIP课")
                val titleSpanned = String.format(FF6C02, catalogName)
                btnStartStudy.text = Html.fromHtml(titleSpanned)
                btnStatus.text = Html.fromHtml("")

                val watchVideoLately = VideoDownloadHelper.getWatchVideoLately(productId)
                val studyNum = watchVideoNum[productId]

                // Resuming requires both a history record and a studied count here, unlike types 1
                // to 3, which only require the record to have a video name.
                if (watchVideoLately != null && studyNum != null){
                    // This looks up the same record a second time; the listener captures this
                    // copy.
                    val mWatchVideoLately = VideoDownloadHelper.getWatchVideoLately(productId)
                    baseViewHolder.setText(R.id.btn_all_course_start, "继续学习")
                    baseViewHolder.setOnClickListener(R.id.btn_all_course_start, View.OnClickListener {
                        intentMethod(productId!!, courseName!!, mWatchVideoLately!!)
                    })
                }else{
                    baseViewHolder.setText(R.id.btn_all_course_start, "开始学习")
                    baseViewHolder.setOnClickListener(R.id.btn_all_course_start, View.OnClickListener {
                        gotoActivity(productId!!, courseName!!)
                    })
                }
                baseViewHolder.setOnClickListener(R.id.ll_all_course_root, View.OnClickListener {
                    gotoActivity(productId!!, courseName!!)
                })
            }
        }
    }

    /**
     * Opens the expandable catalog, tagged as coming from mycourse with openCourse set; the course
     * id and the title are passed as extras.
     */
    fun toMenuActivity(courid: String, courseName: String) {
        var intent = Intent(mContext, CourseCatalogExpandableActivity::class.java)
        intent.putExtra("courseId", courid)
        intent.putExtra("from", "mycourse")
        intent.putExtra("title", courseName)
        intent.putExtra("openCourse", true)
        mContext.startActivity(intent)
    }

    /**
     * Reloads the counts into the field; rows show the new values only when they are bound again,
     * for example after the caller notifies a data change.
     */
    fun notifyWatchVideoNum() {
        watchVideoNum = VideoDownloadHelper.loadWatchVideoNum()
    }

    /**
     * The screen is decided asynchronously by the API's result code. On failure the server message
     * is shown as a toast. A code above 4 opens the VIP catalog, so 5 opens the catalog, while 3
     * opens the four-step web page with 3 passed through.
     */
    fun gotoActivity(courseId: String, courseName: String) {
        CourseDetailApi.isOpenClassFinish(courseId, object : ResponseCallBack {
            override fun failed(code: Int, message: String) {
                ToastUtils.showMsg(mContext, message)
            }

            override fun success(code: Int, response: Any) {
                if (code > 4) {
                    val intent = Intent(mContext, CourseCatalogExpandableActivityVipTeacher::class.java)
                    intent.putExtra("courseId", courseId)
                    intent.putExtra("from", "mycourse")
                    intent.putExtra("title", courseName)
                    intent.putExtra("openCourse", true)
                    mContext.startActivity(intent)
                } else {
                    PumchWebActivity.startVipTeacherFourStep(mContext, courseId, code)
                }
            }
        })
    }

    /**
     * Only videoType "1" is handled. The course catalog is fetched as a JSON string, and the
     * player is opened at the last video only when the fetch succeeds and the string contains that
     * video id as a substring. Otherwise the catalog screen opens instead.
     */
    private fun intentMethod(productId: String, courseName: String, watchVideoLately: WatchHistoryInfo) {
        if ("1" == watchVideoLately.videoType) {
            CourseCatalogToJson.getCourseCatalog(productId, object : CourseCatalogToJson.ICourseCatalogToJsonSuccess {
                override fun getCourseCatalogToJsonSuccess(isSuccess: Boolean, response: String) {
                    if (isSuccess && !TextUtils.isEmpty(response) && response.contains(watchVideoLately.videoId))
                        ToPlayerActivityUtils.startSpeedAty(
                            mContext, productId, watchVideoLately.videoId, watchVideoLately.videoName, 1
                        )
                    else
                        toMenuActivity(productId, courseName)
                }
            })
        } else if ("2" == watchVideoLately.videoType) {
        }
    }
}
