/*
 * Binds each course-schedule row from an AdvertisingContent. It picks either a cover image or the
 * first teacher's head over a rotating background. It formats the start time as today, tomorrow or
 * month-day, shows the sign-up count, and sets the action button's label and style from the live
 * and booking state. Every click is forwarded through the optional listener, so the host must call
 * setListener (or assign the field) before clicks do anything. The listener method that runs is
 * chosen from the same item fields read at bind time, and getNumDay supplies the date strings that
 * the time labels are compared against.
 */
package com.quarivik.home.main.select.live.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quarivik.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getDateYMD
import com.obdevik.common.utils.getHM
import com.obdevik.common.utils.getMD
import com.obdevik.common.utils.ext.clickWithTrigger
import com.qh.tool.glide.GlideUtils
import com.qh.tool.glide.loadImage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 开课表
 */
class SelectOpenCourseAdapter :
    BaseQuickAdapter<AdvertisingContent, BaseViewHolder>(R.layout.item_select_open_course) {

    /**
     * Null until set; with no listener, the safe calls drop button clicks silently.
     */
    var mISelectOpenCourseOnClickItemListener: ISelectOpenCourseOnClickItemListener? = null

    fun setListener(listener: ISelectOpenCourseOnClickItemListener) {
        this.mISelectOpenCourseOnClickItemListener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: AdvertisingContent?) {
        // Only the first teacher in the list is shown; an empty list gives null just as a missing
        // one does, and the teacher name and head then bind as null.
        val batTeacher = if (item != null && item.teacherRespVOS != null) {
            item.teacherRespVOS!!.firstOrNull()
        } else {
            null
        }

        val img_select_open_course_teacher_head =
            helper?.getView<ImageView?>(R.id.img_select_open_course_teacher_head)
        val img_select_open_course_teacher_background =
            helper?.getView<ImageView?>(R.id.img_select_open_course_teacher_background)
        // With no images string the row shows the teacher head over a colored shape; otherwise the
        // cover image fills the background view and the head is hidden.
        if (TextUtils.isEmpty(item!!.images)) {
            //这里显示发布者头像
            img_select_open_course_teacher_head?.visibility = View.VISIBLE
            img_select_open_course_teacher_head?.loadImage(
                BaseApplication.appContext,
                batTeacher?.topicWebHead,
                R.mipmap.iqh_placeholder_teacher
            )
            // Cycles three background shapes by adapter position, so position 4 gives 1 and the
            // second shape. Kotlin's remainder keeps the sign, so a negative position such as -1
            // falls to the else branch and gets the first shape.
            val pos = helper!!.position % 3
            when (pos) {
                0 -> helper.setImageResource(
                    R.id.img_select_open_course_teacher_background,
                    R.drawable.shape_ark_home_select_open_course_one
                )
                1 -> helper.setImageResource(
                    R.id.img_select_open_course_teacher_background,
                    R.drawable.shape_ark_home_select_open_course_two
                )
                2 -> helper.setImageResource(
                    R.id.img_select_open_course_teacher_background,
                    R.drawable.shape_ark_home_select_open_course_three
                )
                else -> helper.setImageResource(
                    R.id.img_select_open_course_teacher_background,
                    R.drawable.shape_ark_home_select_open_course_one
                )
            }
        } else {
            // Hidden explicitly because a recycled holder may still show the head from an earlier
            // row that had no images.
            img_select_open_course_teacher_head?.visibility = View.GONE
            img_select_open_course_teacher_background?.loadImage(
                BaseApplication.appContext,
                item.images,
                R.mipmap.iqh_placeholder_375x250
            )
        }

        // The start time string becomes a timestamp, and its date text is compared as a string
        // with getNumDay(0) and getNumDay(1). The today and tomorrow prefixes therefore appear
        // only when getDateYMD yields the same yyyy-MM-dd form.
        val timeStamp = changeToYMDHMSLong(item.startTime)
        val videoTime = if (getDateYMD(timeStamp).equals(getNumDay(0))) {
            "今天 " + DateUtils.getDateTimeFormat(getHM().toString(), timeStamp)
        } else {
            if (getDateYMD(timeStamp).equals(getNumDay(1))) {
                "明天 " + DateUtils.getDateTimeFormat(getHM().toString(), timeStamp)
            } else {
                // Any other day, past days included, shows month-day plus time with no prefix.
                DateUtils.getDateTimeFormat(
                    getMD() + " " + getHM(),
                    timeStamp
                )
            }
        }

        helper?.setText(
            R.id.tv_select_open_course_time,
            videoTime

        )
        helper?.setText(R.id.tv_select_open_course_teacher_name, batTeacher?.name)
        helper?.setText(R.id.tv_select_open_course_name, item.title)
        // The shown count adds seeded and real sales, so 100 initial and 23 real gives "123人已报名".
        val nu = item.initialSales + item.realSales
        helper?.setText(R.id.tv_select_open_course_person, "" + nu + "人已报名")

        val img_select_open_course_living =
            helper?.getView<ImageView?>(R.id.img_select_open_course_living)
        val ll_select_open_course_living =
            helper?.getView<LinearLayout?>(R.id.ll_select_open_course_living)

        // Live now shows 进入 with the live badge; otherwise no booking record shows 预约 and an
        // existing record shows 提醒. Every branch sets both text and background, so a recycled row
        // keeps none of a previous item's button state.
        if (item.isExistsLiving == 1) {
            helper?.setText(R.id.tv_select_open_course_go, "进入")
            helper?.setBackgroundRes(
                R.id.tv_select_open_course_go,
                R.drawable.shape_select_open_course_living_into
            )
            ll_select_open_course_living?.visibility = View.VISIBLE
            // The living image view must exist in the layout because it is dereferenced with !!.
            GlideUtils.loadGif(
                mContext,
                img_select_open_course_living!!,
                R.mipmap.icon_ark_home_select_open_live2
            )
        } else {
            ll_select_open_course_living?.visibility = View.GONE
            if (item.coursesRecordVO == null) {
                helper?.setText(R.id.tv_select_open_course_go, "预约")
                helper?.setBackgroundRes(
                    R.id.tv_select_open_course_go,
                    R.drawable.shape_select_open_course_living_make_an_appointment
                )
            } else {
                helper?.setText(R.id.tv_select_open_course_go, "提醒")
                helper?.setBackgroundRes(
                    R.id.tv_select_open_course_go,
                    R.drawable.shape_select_open_course_living_remind
                )
            }
        }

        // The click checks the booking record first, then live state. With no record it calls
        // commitCourse even while live; with a record it calls gotoLive when live and bookingLive
        // otherwise. A new handler is set on each bind, so it always acts on the item currently
        // bound.
        helper?.getView<TextView?>(R.id.tv_select_open_course_go)!!.clickWithTrigger {
            if (item.coursesRecordVO == null) {
                mISelectOpenCourseOnClickItemListener?.commitCourse(item)
            } else {
                if (item.isExistsLiving == 1) {
                    mISelectOpenCourseOnClickItemListener?.gotoLive(item)
                } else {
                    mISelectOpenCourseOnClickItemListener?.bookingLive(item)
                }
            }
        }
    }

    /**
     * 获取距今天指定天数的日期（yyyy-MM-dd）
     */
    fun getNumDay(num: Int): String {
        // Starts from the current time in the default time zone. DAY_OF_YEAR addition carries
        // across month and year ends, so on 31 December an offset of 1 yields the next year's 1
        // January.
        val date = Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_YEAR, num)
        val date1 = calendar.time
        return SimpleDateFormat("yyyy-MM-dd").format(date1)
    }

    /**
     * Implemented by the host screen; each callback receives the bound row item.
     */
    interface ISelectOpenCourseOnClickItemListener {
        fun commitCourse(item: AdvertisingContent)
        fun gotoLive(item: AdvertisingContent)
        fun bookingLive(item: AdvertisingContent)
    }
}
