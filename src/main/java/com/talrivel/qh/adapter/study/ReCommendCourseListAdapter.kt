/*
 * Renders a mixed list of recommended courses, using item type 1 for a live-course card and item
 * type 2 for an activity-course card. For each item, convert picks the branch by itemType and
 * casts the item to StudyRecommended. It then fills in the texts, price, teacher avatars or
 * teacher list, tabs and the join button. Clicks on live cards go out through the
 * IReCommendCourseOpenLive listener, which must be set before the user taps; otherwise those
 * clicks do nothing. Clicks on activity cards open the course detail page directly, or start
 * audition playback through goAuditionPlay.
 */
package com.talrivel.qh.adapter.study

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.bokecc.common.utils.DensityUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.bean.study.StudyRecommended
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.setFontStrokeWidth
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.talrivel.qh.R
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity
import com.talrivel.qh.utils.GsonUtils
import com.talrivel.qh.utils.ToPlayerActivityUtils

import de.hdodenhof.circleimageview.CircleImageView

import org.json.JSONArray

class ReCommendCourseListAdapter(context: Context, listRecommendCourse: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder>(listRecommendCourse) {
    /**
     * Used to load button drawables, to build layout managers and to open the detail page; the
     * base class's mContext is used for dp conversion and playback.
     */
    var context: Context = context
    /**
     * A reference to the list passed to the base adapter, which is the list that convert actually
     * renders.
     */
    var listRecommendCourse: List<MultiItemEntity> = listRecommendCourse

    /**
     * Maps item type 1 to the live layout and item type 2 to the activity layout. convert only
     * binds these two types.
     */
    init {
        addItemType(1, R.layout.item_recommend_live_course)
        addItemType(2, R.layout.item_recommend_activity_course)
    }

    /**
     * The receiver for live-card clicks. While it is null, taps on a live card's root or button
     * are ignored.
     */
    private var mIReCommendCourseOpenLive: IReCommendCourseOpenLive? = null

    fun getMIReCommendCourseOpenLive(): IReCommendCourseOpenLive? = mIReCommendCourseOpenLive

    fun setMIReCommendCourseOpenLive(mIReCommendCourseOpenLive: IReCommendCourseOpenLive?) {
        this.mIReCommendCourseOpenLive = mIReCommendCourseOpenLive
    }

    /**
     * Sets the same field as setMIReCommendCourseOpenLive, but does not accept null.
     */
    fun setReCommendCourseOpenLive(mIReCommendCourseOpenLive: IReCommendCourseOpenLive) {
        this.mIReCommendCourseOpenLive = mIReCommendCourseOpenLive
    }

    /**
     * Delegates to the base inflation unchanged.
     */
    override fun getItemView(layoutResId: Int, parent: ViewGroup): View {
        return super.getItemView(layoutResId, parent)
    }

    override fun convert(
        helper: BaseViewHolder?,
        item: MultiItemEntity?
    ) {
        if (item?.itemType == 1) {
            //直播课
            val recommendedLive = item as StudyRecommended
            // This local is captured by the click lambdas below. It is set once per bind from the
            // start time, so a click reports the started state as it was at bind time, not at
            // click time.
            var isJoinLive = false
            // The `!!` throws if the holder is null.
            helper!!.let { baseViewHolder ->
                val imgTeacherHeadIcon: CircleImageView =
                    baseViewHolder.getView(R.id.img_recommend_live_teacher_head_icon)
                val btnCourseJoin: AppCompatButton = baseViewHolder.getView(R.id.btn_recommend_live_course_join)
                baseViewHolder.setText(R.id.tv_recommend_live_course_name, recommendedLive.courseName)
                baseViewHolder.setText(R.id.tv_recommend_live_course_person,
                    "${recommendedLive.purchaseNumber}人")
                baseViewHolder.setText(R.id.tv_recommend_live_course_time,
                    "${DateUtils.longToStrData4(recommendedLive.startTime)}")
                baseViewHolder.getView<TextView>(R.id.tv_recommend_live_course_name).setFontStrokeWidth()
                // The margin is set in both cases (-9dp for a '【' title, otherwise 0), so a
                // recycled row never keeps the shift from an earlier item.
                val layoutParams = baseViewHolder.getView<TextView>(R.id.tv_recommend_live_course_name)
                    .layoutParams as LinearLayout.LayoutParams
                layoutParams.leftMargin = if (recommendedLive.courseName?.startsWith('【') == true)
                    -DensityUtil.dp2px(mContext, 9f)
                else 0
                baseViewHolder.getView<TextView>(R.id.tv_recommend_live_course_name).layoutParams = layoutParams

                //老师列表 只取第一条数据
                val teachers = recommendedLive.teachers
                // A non-zero price is shown as the Double text; for example, 99.0 becomes "￥99.0".
                // Only exactly 0.0 shows the free label.
                val price = if (recommendedLive.price != 0.0)
                    "￥${recommendedLive.price}"
                else "限时免费"
                // Only the first teacher's avatar is used. A null or empty teacher list passes an
                // empty URL, together with the default head-icon resource.
                val imgCourseTeacherUrl = if (teachers != null && teachers.isNotEmpty()) {
                    teachers[0].teacherUrl
                } else {
                    ""
                }

                ImageLoadUtil.getInstance().load(imgTeacherHeadIcon, imgCourseTeacherUrl, R.mipmap.default_headicon)
                baseViewHolder.setText(R.id.tv_recommend_live_course_price, price)
                // A start time at or before now counts as already started. This gives the filled
                // join style with a play icon; a later start gives the outlined booking style.
                if (recommendedLive.startTime <= System.currentTimeMillis()) {
                    //课程已开始
                    isJoinLive = true
                    baseViewHolder.setTextColor(R.id.btn_recommend_live_course_join, Color.parseColor("#ffffff"))
                    baseViewHolder.setBackgroundRes(R.id.btn_recommend_live_course_join,
                        R.drawable.shape_recommend_course_join_live)
                    // The bounds must be set because setCompoundDrawables draws with the
                    // drawable's own bounds. Without them the icon has zero size.
                    val drawable = context.resources.getDrawable(R.mipmap.icon_recommend_course_play)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    btnCourseJoin.setCompoundDrawables(drawable, null, null, null)
                    btnCourseJoin.text = "进入直播"
                } else {
                    //课程未开始
                    isJoinLive = false
                    baseViewHolder.setTextColor(R.id.btn_recommend_live_course_join, Color.parseColor("#FF6C02"))
                    baseViewHolder.setBackgroundRes(R.id.btn_recommend_live_course_join,
                        R.drawable.shape_recommend_course_no_join_live)
                    val drawable = context.resources.getDrawable(R.mipmap.icon_yuyue)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    btnCourseJoin.setCompoundDrawables(drawable, null, null, null)
                    btnCourseJoin.text = "立即预约"
                }
                // Free courses (price exactly 0.0) report the course id and name to
                // onReCommendFreeCourseOpenLive. Paid courses report only the id to
                // onReCommendCourseOpenLive. The card root and the button always trigger the same
                // call, and the `!!` throws on a null id or name.
                if (recommendedLive.price == 0.0) {
                    baseViewHolder.setOnClickListener(R.id.ll_recommend_live_course_root, View.OnClickListener {
                        if (mIReCommendCourseOpenLive != null)
                            mIReCommendCourseOpenLive!!.onReCommendFreeCourseOpenLive(
                                recommendedLive.courseId!!, recommendedLive.courseName!!, isJoinLive
                            )
                    })
                    baseViewHolder.setOnClickListener(R.id.btn_recommend_live_course_join, View.OnClickListener {
                        if (mIReCommendCourseOpenLive != null)
                            mIReCommendCourseOpenLive!!.onReCommendFreeCourseOpenLive(
                                recommendedLive.courseId!!, recommendedLive.courseName!!, isJoinLive
                            )
                    })
                } else {
                    val idList: MutableList<String?> = java.util.ArrayList()
                    idList.add(recommendedLive.courseId)
                    baseViewHolder.setOnClickListener(R.id.ll_recommend_live_course_root, View.OnClickListener {
                        if (mIReCommendCourseOpenLive != null)
                            mIReCommendCourseOpenLive!!.onReCommendCourseOpenLive(recommendedLive.courseId!!, isJoinLive)
                    })
                    baseViewHolder.setOnClickListener(R.id.btn_recommend_live_course_join, View.OnClickListener {
                        if (mIReCommendCourseOpenLive != null)
                            mIReCommendCourseOpenLive!!.onReCommendCourseOpenLive(recommendedLive.courseId!!, isJoinLive)
                    })
                }
            }
        } else if (item?.itemType == 2) {
            //活动课
            helper!!.let { baseViewHolder ->

                var price = ""
                // Codes "1" and "2" each add a tab label. Codes "3" and "4" set the price prefix,
                // and "5" clears it. Later codes overwrite earlier ones, so ["3","5"] ends with an
                // empty prefix, and unknown codes are ignored.
                val activitys = (item as StudyRecommended).activitys
                val tabList: MutableList<String> = ArrayList()
                if (activitys != null && activitys.isNotEmpty()) {
                    for (string in activitys) {
                        when (string) {
                            "1" -> {
                                tabList.add("联报优惠")
                            }
                            "2" -> {
                                tabList.add("满减活动")
                            }
                            "3" -> {
                                price = "拼团价 "
                            }
                            "4" -> {
                                price = "秒杀价 "
                            }
                            "5" -> {
                                price = ""
                            }
                        }
                    }
                }
                // With a non-zero price the currency sign is appended to the prefix. For example,
                // ["4"] with price 99.0 gives the code-4 prefix followed by "¥ ", while a price of
                // 0.0 leaves the prefix bare.
                if (item.price != 0.0)
                    price += "¥ "
                // Fresh adapters and layout managers are created on every bind, so a recycled row
                // never shows another item's teachers or tabs.
                val tabAdapter = RecommendCourseTabListAdapter()
                val teacherListAdapter = TeacherListAdapter()
                // Despite the variable's name, this RecyclerView shows the teacher list; the tabs
                // go into tabRcv below.
                val tabRecyclerView: RecyclerView =
                    baseViewHolder.getView(R.id.rcv_recommend_activity_course_teacher_list)
                tabRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                tabRecyclerView.adapter = teacherListAdapter
                val teacherList = item.teachers
                // A null list shows no teachers. Trimming to three replaces item.teachers, so later
                // binds of the same item already see at most three.
                if (teacherList != null && teacherList.size > 3)
                    item.teachers = teacherList.take(3)
                teacherListAdapter.setNewData(item.teachers)

                // Tapping any teacher opens the same course detail page as tapping the card root.
                teacherListAdapter.setOnItemClickListener { adapter, view, position ->
                    H5CourseDetailActivity.openPage(context, item.courseId)
                }

                val tabRcv: RecyclerView = baseViewHolder.getView(R.id.rcv_recommend_activity_course_tab)
                tabRcv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                tabRcv.adapter = tabAdapter
                tabAdapter.setNewData(tabList)
                // A non-zero price shows as Double text, for example 199.0 as "199.0"; exactly 0.0
                // shows the free label instead.
                val realPrice = if (item.price != 0.0) item.price.toString() else "限时免费"
                val originalPrice = "¥" + item.originalPrice

                val tenCount = "${item.purchaseNumber}人已购买"

                // The audition button is visible only when there is at least one audition.
                // goAuditionPlay checks for an empty list again, so a tap with no auditions does
                // nothing.
                val auditionList = item.audition
                baseViewHolder.setVisible(R.id.tv_recommend_activity_course_audition_play,
                    !auditionList.isNullOrEmpty())
                baseViewHolder.setOnClickListener(R.id.tv_recommend_activity_course_audition_play,
                    View.OnClickListener {
                        // The `!!` throws on a null courseId when the audition button is tapped.
                        goAuditionPlay(item.courseId!!, auditionList)
                    })
                baseViewHolder.setOnClickListener(R.id.ll_recommend_activity_course_root, View.OnClickListener {
                    H5CourseDetailActivity.openPage(context, item.courseId)
                })
                val textOriginalPrice =
                    baseViewHolder.getView<TextView>(R.id.tv_recommend_activity_course_original_price)
                // An original price of 0.0 hides the struck-through price. Any other value, for
                // example 299.0, shows "¥299.0".
                if (item.originalPrice == 0.0) {
                    textOriginalPrice.visibility = View.GONE
                } else {
                    textOriginalPrice.visibility = View.VISIBLE
                }
                // OR-ing in the flag keeps the existing paint flags, and repeated binds leave it
                // set just once.
                textOriginalPrice.paintFlags = textOriginalPrice.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                baseViewHolder.setText(R.id.tv_recommend_activity_course_price, realPrice)
                baseViewHolder.setText(R.id.tv_recommend_activity_course_price_tag, price)
                baseViewHolder.setText(R.id.tv_recommend_activity_course_original_price, originalPrice)
                baseViewHolder.setText(R.id.tv_recommend_activity_course_name, item.courseName)
                baseViewHolder.setText(R.id.tv_recommend_activity_course_learn_num, "课时 " + item.classHour)
                baseViewHolder.setText(R.id.tv_recommend_activity_course_person, tenCount)
                var tvRecommendActivityCourseName: TextView =
                    baseViewHolder.getView(R.id.tv_recommend_activity_course_name)
                val layoutParams = tvRecommendActivityCourseName.layoutParams as LinearLayout.LayoutParams
                tvRecommendActivityCourseName.setFontStrokeWidth()
                // The margin is set in both branches (-9dp for a '【' name, otherwise 0), so a
                // reused row never keeps an earlier item's shift.
                if (item.courseName != null && item.courseName!!.startsWith('【')) {
                    layoutParams.leftMargin = -DensityUtil.dp2px(mContext, 9f)
                    tvRecommendActivityCourseName.layoutParams = layoutParams
                } else {
                    layoutParams.leftMargin = 0
                    tvRecommendActivityCourseName.layoutParams = layoutParams
                }
            }
        }
    }


    /**
     * Plays only the first audition, and only when its videoType is "1". The whole audition list
     * is serialized to JSON and handed to the player together with the first entry's content and
     * name.
     */
    fun goAuditionPlay(courseId: String, audition: List<StudyRecommended.Audition>?) {
        if (audition.isNullOrEmpty()) {
            return
        }
        val mAudition = audition.get(0)
        if ("1" == mAudition.videoType) {
            ToPlayerActivityUtils.startSpeedAty(
                mContext,
                courseId,
                mAudition.content,
                mAudition.name,
                JSONArray((GsonUtils.toJsonFromList(audition)))
            )
        }

    }

    /**
     * Implemented by the host screen to handle live-card clicks. The free variant also receives
     * the course name, and both receive whether the course had started when the row was bound.
     */
    interface IReCommendCourseOpenLive {
        fun onReCommendCourseOpenLive(courseId: String?, isJoinLive: Boolean)
        fun onReCommendFreeCourseOpenLive(courseId: String?, courseName: String?, isJoinLive: Boolean)
    }

}
