/*
 * Binds a mixed list of recommended courses, choosing the row layout by item type: 1 is a live
 * course and 2 is an activity course, and both cast the item to StudyRecommended. Live rows
 * compare the start time with the clock to pick join or reserve styling. Clicks on their root and
 * button go to the IReCommendCourseOpenLive listener, which gets a free-course or paid-course
 * callback depending on whether the price is exactly 0.0. Activity rows build a price tag from
 * activity codes, show an audition entry only when audition data exists, and strike through the
 * original price.
 */
package com.obdevik.ark.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bokecc.common.utils.DensityUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ark.R
import com.obdevik.common.bean.study.StudyRecommended
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.glide.ImageLoadUtil
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The list is handed to the base adapter as its data and is also kept in a public field.
 */
class ReCommendCourseListAdapter(context: Context, listRecommendCourse: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listRecommendCourse) {

    /**
     * The click listeners read this field when tapped, not when bound, so a listener set after
     * rows are bound still receives clicks; while it is null, taps do nothing.
     */
    var mIReCommendCourseOpenLive: IReCommendCourseOpenLive? = null

    var context: Context = context;
    var listRecommendCourse: List<MultiItemEntity> = listRecommendCourse;

    /**
     * Item type 1 maps to the live-course layout and type 2 to the activity-course layout,
     * matching the two branches of convert.
     */
    init {
        addItemType(1, R.layout.item_recommend_live_course_ark)
        addItemType(2, R.layout.item_recommend_activity_course_ark)
    }

    fun setReCommendCourseOpenLive(mIReCommendCourseOpenLive: IReCommendCourseOpenLive) {
        this.mIReCommendCourseOpenLive = mIReCommendCourseOpenLive
    }

    /**
     * Delegates unchanged to the base adapter.
     */
    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        return super.getItemView(layoutResId, parent)
    }

    /**
     * A null item makes the subject null, so no branch matches and nothing is bound; both branches
     * force-unwrap the helper.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (item?.itemType) {

            //直播课
            1 -> {
                // Any type-1 item must be a StudyRecommended, or this cast throws.
                val liveenyity = item as StudyRecommended
                val liveTeacherHeadIcon = helper!!.getView<CircleImageView>(R.id.img_recommend_live_teacher_head_icon)
                val liveJoinBtn = helper.getView<AppCompatButton>(R.id.btn_recommend_live_course_join)

                helper.setText(R.id.tv_recommend_live_course_name, liveenyity.courseName)
                helper.setText(R.id.tv_recommend_live_course_person, liveenyity.purchaseNumber.toString() + "人")
                helper.setText(R.id.tv_recommend_live_course_time, DateUtils.longToStrData4(liveenyity.startTime).toString())

                // Titles starting with the full-width bracket are pulled 9 dp left with a negative
                // margin. Every other title resets the margin to 0, so a recycled view does not
                // keep an earlier row's offset. The casts require the name view's parent to be a
                // LinearLayout.
                if (liveenyity.courseName?.startsWith('【') == true) {
                    var name = helper.getView<View>(R.id.tv_recommend_live_course_name) as TextView
                    var params = name.layoutParams as LinearLayout.LayoutParams
                    params.leftMargin = -DensityUtil.dp2px(mContext, 9f)
                    name.layoutParams = params
                } else {
                    var name = helper.getView<View>(R.id.tv_recommend_live_course_name) as TextView
                    var params = name.layoutParams as LinearLayout.LayoutParams
                    params.leftMargin = 0
                    name.layoutParams = params
                }

                val liveteachers = liveenyity.teachers
                // A price of exactly 0.0 shows the limited-time-free text; otherwise the Double is
                // appended to the yen sign as is, so 99.0 shows "￥99.0".
                val price = if (liveenyity.price != 0.0) "￥" + liveenyity.price else "限时免费"
                // Only the first teacher's avatar is shown. With no teachers, an empty URL is
                // passed together with the default head icon resource.
                val liveTeacherUrl = if (liveteachers != null && liveteachers.size > 0) liveteachers[0].teacherUrl else ""
                ImageLoadUtil.getInstance().load(liveTeacherHeadIcon, liveTeacherUrl, R.mipmap.default_headicon)

                helper.setText(R.id.tv_recommend_live_course_price, price)
                //true 代表可以可以进入直播
                var isJoinLive = false

                // startTime is compared with System.currentTimeMillis(), so it is read as epoch
                // milliseconds. A start time equal to now already counts as joinable.
                if (liveenyity.startTime <= System.currentTimeMillis()) {
                    isJoinLive = true
                    helper.setTextColor(R.id.btn_recommend_live_course_join, Color.parseColor("#ffffff"))
                    helper.setBackgroundRes(R.id.btn_recommend_live_course_join, R.drawable.shape_recommend_course_join_live)
                    val drawable = context.resources.getDrawable(R.mipmap.icon_recommend_course_play)
                    /// 这一步必须要做,否则不会显示
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    // setCompoundDrawables draws with whatever bounds the drawable already has,
                    // unlike setCompoundDrawablesWithIntrinsicBounds, which is why the bounds are
                    // set first.
                    liveJoinBtn.setCompoundDrawables(drawable, null, null, null)
                    liveJoinBtn.text = "进入直播"

                } else {
                    // Each branch sets the text colour, background, icon and label, so a recycled
                    // button never keeps the other state's look.
                    isJoinLive = false
                    helper.setTextColor(R.id.btn_recommend_live_course_join, Color.parseColor("#FF6C02"))
                    helper.setBackgroundRes(R.id.btn_recommend_live_course_join, R.drawable.shape_recommend_course_no_join_live)
                    val drawable = context.resources.getDrawable(R.mipmap.icon_yuyue)
                    /// 这一步必须要做,否则不会显示
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    liveJoinBtn.setCompoundDrawables(drawable, null, null, null)
                    liveJoinBtn.text = "立即预约"
                }

                // isJoinLive is captured when the row is bound, so a course whose start time
                // passes while the row stays on screen still reports false until it is rebound.
                // Both callbacks force-unwrap courseId, and the free one also force-unwraps
                // courseName, so a null value throws at tap time.
                if (liveenyity.price == 0.0) {

                    helper.setOnClickListener(R.id.ll_recommend_live_course_root, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (mIReCommendCourseOpenLive != null) {
                                mIReCommendCourseOpenLive!!.onReCommendFreeCourseOpenLive(liveenyity.courseId!!, liveenyity.courseName!!, isJoinLive)
                            }
                        }

                    })

                    // The join button fires the same callback as the row root, so tapping either
                    // gives the same result.
                    helper.setOnClickListener(R.id.btn_recommend_live_course_join, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (mIReCommendCourseOpenLive != null) {
                                mIReCommendCourseOpenLive!!.onReCommendFreeCourseOpenLive(liveenyity.courseId!!, liveenyity.courseName!!, isJoinLive)
                            }
                        }

                    })
                } else {
                    val liveStudents = ArrayList<String?>()
                    liveStudents.add(liveenyity.courseId)
                    helper.setOnClickListener(R.id.ll_recommend_live_course_root, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (mIReCommendCourseOpenLive != null) {
                                mIReCommendCourseOpenLive!!.onReCommendCourseOpenLive(liveenyity.courseId!!, isJoinLive)
                            }
                        }

                    })

                    helper.setOnClickListener(R.id.btn_recommend_live_course_join, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (mIReCommendCourseOpenLive != null) {
                                mIReCommendCourseOpenLive!!.onReCommendCourseOpenLive(liveenyity.courseId!!, isJoinLive)
                            }
                        }
                    })
                }
            }
            // Activity course row; it ends with the same bracket margin handling as live rows.
            2 -> {
                val activeStudentRv = helper!!.getView<RecyclerView>(R.id.rcv_recommend_activity_course_teacher_list)

                val activetabRv = helper.getView<RecyclerView>(R.id.rcv_recommend_activity_course_tab)
                val orignalPrive = helper.getView<TextView>(R.id.tv_recommend_activity_course_original_price)

                val activeenyity = item as StudyRecommended
                // The original-price view is hidden only when originalPrice is exactly 0.0; its
                // text is still set further down.
                if (activeenyity.originalPrice == 0.0) {
                    orignalPrive.visibility = View.GONE
                } else {
                    orignalPrive.visibility = View.VISIBLE
                }
                val activetags = activeenyity.activitys
                val list_text = ArrayList<String>()
                var activitytag = ""

                // Codes "1" and "2" only add labels to list_text. Codes "3" and "4" set the tag
                // prefix and "5" clears it, so among these the last one wins: ["3","4"] leaves the
                // code-4 prefix and ["3","5"] leaves it empty. Unknown codes are ignored.
                if (activetags != null && activetags.size > 0) {
                    activetags.forEach {

                        when (it) {
                            "1" -> list_text.add("联报优惠")
                            "2" -> list_text.add("满减活动")
                            "3" -> activitytag = "拼团价 "
                            "4" -> activitytag = "秒杀价 "
                            "5" -> activitytag = ""
                            else -> {
                            }
                        }
                    }
                }
                // The yen sign is appended only for a paid price. For example, codes ["3"] with
                // price 49.0 give the tag "拼团价 ¥ " next to the price text "49.0", while a free
                // course gets no yen sign beside the free text.
                if (activeenyity.price != 0.0) {
                    activitytag += "¥ "
                }
                val activityPrice = if (activeenyity.price != 0.0) activeenyity.price.toString() else "限时免费"
                val originalPrice = "¥" + activeenyity.originalPrice
                val title = activeenyity.courseName
                // Shows the class hour count after a fixed label, and the purchase count before a
                // fixed suffix.
                val coursedriver = "课时 " + activeenyity.classHour
                val courseId = activeenyity.courseId
                val number = activeenyity.purchaseNumber.toString() + "人已购买"


                val audtion = activeenyity.audition
                // The audition play entry is visible only when the audition list is non-null and
                // non-empty.
                helper.setVisible(R.id.tv_recommend_activity_course_audition_play,
                        if (audtion != null && audtion.size > 0) true
                        else false)

                helper.setOnClickListener(R.id.tv_recommend_activity_course_audition_play,object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // courseId is force-unwrapped when tapped, so a null course id throws.
                        this@ReCommendCourseListAdapter.goAuditionPlay(courseId!!, audtion)
                    }
                })

                helper.setOnClickListener(R.id.ll_recommend_activity_course_root, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                    }
                })




                // OR-ing in the strike-through flag leaves any existing paint flags intact, and
                // repeated binding does not change the result.
                orignalPrive.paintFlags = orignalPrive.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                helper.setText(R.id.tv_recommend_activity_course_price, activityPrice)
                helper.setText(R.id.tv_recommend_activity_course_price_tag, activitytag)
                helper.setText(R.id.tv_recommend_activity_course_original_price, originalPrice)
                helper.setText(R.id.tv_recommend_activity_course_name, title)
                helper.setText(R.id.tv_recommend_activity_course_learn_num, coursedriver)
                helper.setText(R.id.tv_recommend_activity_course_person, number)
                if (activeenyity.courseName?.startsWith('【') == true) {
                    var name = helper.getView<View>(R.id.tv_recommend_activity_course_name) as TextView
                    var params = name.layoutParams as LinearLayout.LayoutParams
                    params.leftMargin = -DensityUtil.dp2px(mContext, 9f)
                    name.layoutParams = params
                } else {
                    var name = helper.getView<View>(R.id.tv_recommend_activity_course_name) as TextView
                    var params = name.layoutParams as LinearLayout.LayoutParams
                    params.leftMargin = 0
                    name.layoutParams = params
                }


            }
        }
    }

    private fun goAuditionPlay(courseId: String, audition: List<StudyRecommended.Audition>?) {
        if (audition != null && audition.size > 0) {
            if ("1" == audition[0].videoType) {
            } else {
            }
        }
    }

    /**
     * Receives taps on live-course rows. onReCommendFreeCourseOpenLive is used when the price is
     * exactly 0.0, and onReCommendCourseOpenLive otherwise. isJoinLive is true when the start time
     * had already passed at bind time.
     */
    interface IReCommendCourseOpenLive {
        fun onReCommendCourseOpenLive(courseId: String, isJoinLive: Boolean)
        fun onReCommendFreeCourseOpenLive(courseId: String, courseName: String, isJoinLive: Boolean)
    }

}
