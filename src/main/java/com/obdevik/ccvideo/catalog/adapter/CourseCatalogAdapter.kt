/*
 * Shows a tree of course catalog nodes in a RecyclerView with two kinds of rows: catalog heading
 * rows and content rows for single resources. getItemViewType reads ArkCatalogList.type to pick
 * the kind, and onCreateViewHolder inflates the layout for that kind. onBindViewHolder then styles
 * each row by tree level, shows the status view for the resource type, and sets the download
 * checkbox from the node and from CourseCatalogController. Checkbox changes go through the
 * inherited setChecked and then the OnTreeNodeCheckedChangeListener. Row taps and preview or
 * homework taps go to listeners held in fields, which are read at click time, so they can be
 * registered after binding.
 */
package com.obdevik.ccvideo.catalog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bokecc.common.utils.DensityUtil
import com.obdevik.catalog.enums.LearnFormEnum
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.catalog.CourseCatalogController
import com.obdevik.ccvideo.catalog.ui.ExamStateView
import com.obdevik.ccvideo.catalog.ui.LiveAndRePlayStateView
import com.obdevik.ccvideo.catalog.ui.PreviewTestView
import com.obdevik.ccvideo.catalog.ui.VideoStateView
import com.obdevik.common.bean.arkcatalog.ArkCatalogList
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLearnProgress
import com.obdevik.common.bean.arkcatalog.enums.CatalogContentTypeEnum
import com.obdevik.common.bean.arkcatalog.enums.ReplayStatusEnum
import com.obdevik.common.bean.arkcatalog.enums.ResourceTypeEnum
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import com.obdevik.common.bean.other.Node
import com.obdevik.common.listener.OnTreeNodeCheckedChangeListener
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getHM
import com.obdevik.common.utils.getMD2
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.setFontStrokeWidth
import com.qh.tool.glide.GlideUtils

import kotlin.math.roundToInt

/**
 * Each node's data must be an ArkCatalogList; both binding and view-type lookup cast to it without
 * a check.
 */
class CourseCatalogAdapter : TreeRecyclerAdapter {
    // 为true时不展示预习与作业
    private var isHindChild: Boolean = false
    /**
     * Read only when a preview or homework entry is clicked. When null, those clicks do nothing
     * and leave learningForm unchanged.
     */
    private var mIHomeWorkAndPreviewBeforeClassOnClick: IHomeWorkAndPreviewBeforeClassOnClick? = null
    /**
     * Read when a content row is clicked. When null, the click is ignored.
     */
    private var mICourseCatalogAdapterItemOnClick: ICourseCatalogAdapterItemOnClick? = null

    private var context: Context? = null
    /**
     * Passed to every CourseCatalogController lookup. It is parsed with toInt for learn progress,
     * so content rows need it to be numeric.
     */
    private var courseId: String = ""
    /**
     * String.format template that wraps text in a font tag. It builds the plain prefix of the
     * learned-progress label handed to the state views.
     */
    val FF787878 = "<font color=\"#FF787878\">%s</font>"
    /**
     * String.format template that makes its text bold and colored. It holds the percentage part of
     * the learned-progress label.
     */
    val FF6C02 = "<strong><font color=\"#FF6C02\">%s</font></strong>"

    /**
     * Picks the display mode. The two PDF modes change the icon and divider lines of content rows
     * at the end of binding.
     */
    private var mCourseCatalogEnum: CourseCatalogEnum? = null

    /**
     * 编辑模式的点击监听
     */
    private var checkedChangeListener: OnTreeNodeCheckedChangeListener? = null

    /**
     * Full constructor. The caller passes course id, child visibility and catalog mode, and the
     * tree data and expand icons go to the base adapter.
     */
    constructor(
        recyclerView: RecyclerView, context: Context, datas: List<Node<*>>,
        defaultExpandLevel: Int, iconExpand: Int, iconNoExpand: Int, courseId: String, isHindChild: Boolean = true,
        mCourseCatalogEnum: CourseCatalogEnum
    ) : super(
        recyclerView, context, datas, defaultExpandLevel, iconExpand,
        iconNoExpand
    ) {
        this.context = context
        this.courseId = courseId
        this.isHindChild = isHindChild
        this.mCourseCatalogEnum = mCourseCatalogEnum
    }

    /**
     * Short constructor. It forces isHindChild to true and leaves courseId empty and
     * mCourseCatalogEnum null, so preview and homework entries stay hidden.
     */
    constructor(
        mTree: RecyclerView, context: Context, datas: List<Node<*>>,
        defaultExpandLevel: Int
    ) : super(mTree, context, datas, defaultExpandLevel) {
        isHindChild = true
    }

    /**
     * Registers the edit-mode listener. It is called after a node's checked state is changed from
     * either kind of row; passing null stops notifications.
     */
    fun setCheckedChangeListener(checkedChangeListener: OnTreeNodeCheckedChangeListener?) {
        this.checkedChangeListener = checkedChangeListener
    }

    /**
     * Binds one row. Holders are recycled, so every view property that one branch changes is set
     * again on each bind. Otherwise a row would keep the colors, padding or visibility of the node
     * it showed before.
     */
    override fun onBindViewHolder(node: Node<*>, holder: RecyclerView.ViewHolder, position: Int) {
        val list = node.data as ArkCatalogList
        if (holder is CatalogViewHolder) {
            holder.tvName.text = node.name
            // An icon of -1 marks a node with no expand icon. INVISIBLE keeps its space so names
            // stay aligned with expandable siblings.
            if (node.icon == -1) {
                holder.ivExpand.visibility = View.INVISIBLE
            } else {
                holder.ivExpand.visibility = View.VISIBLE
                holder.ivExpand.setImageResource(node.icon)
            }
            // A new listener is set on every bind, so the click applies to the node and position
            // of the current bind. CheckBox has already toggled itself when the click arrives, so
            // isChecked is the new state.
            holder.checkBox.setOnClickListener { view ->
                setChecked(node, holder.checkBox.isChecked, courseId)
                if (checkedChangeListener != null) {
                    checkedChangeListener!!.onCheckChange(node, position, holder.checkBox.isChecked)
                }
            }
            // First resets the defaults: secondary color, 16sp, no stroke, 20dp side padding. Then
            // each level below changes only what differs. Levels above 3 keep these defaults.
            if (node.data != null) {
                holder.tvName.setTextColor(context!!.resources.getColor(R.color.public_text6))
                holder.tvName.setTextSize(16f)
                holder.tvName.setFontStrokeWidth(0f)
                holder.rlCourseCatalogRoot.setPadding(
                    DensityUtil.dp2px(mContext, 20f),
                    0,
                    DensityUtil.dp2px(mContext, 20f),
                    0
                )
                when (node.level) {
                    0 -> {
                        // Calls setFontStrokeWidth with its default argument, so top-level
                        // headings get a stroke while all other levels keep the 0f set above.
                        holder.tvName.setFontStrokeWidth()
                        holder.tvName.setTextColor(context!!.resources.getColor(R.color.public_text_111111))
                        holder.tvName.setTextSize(16f)
                    }

                    1 -> {
                        holder.tvName.setTextColor(context!!.resources.getColor(R.color.public_text6))
                        holder.tvName.setTextSize(14f)
                    }

                    2 -> {
                        holder.tvName.setTextColor(context!!.resources.getColor(R.color.public_text6))
                        holder.tvName.setTextSize(14f)
                        // Levels 2 and 3 are indented to 40dp on the left to show nesting. Levels
                        // 0 and 1 keep 20dp.
                        holder.rlCourseCatalogRoot.setPadding(
                            DensityUtil.dp2px(mContext, 40f),
                            0,
                            DensityUtil.dp2px(mContext, 20f),
                            0
                        )
                    }

                    3 -> {
                        holder.tvName.setTextColor(context!!.resources.getColor(R.color.public_text6))
                        holder.tvName.setTextSize(14f)
                        holder.rlCourseCatalogRoot.setPadding(
                            DensityUtil.dp2px(mContext, 40f), 0, DensityUtil.dp2px(mContext, 20f), 0
                        )
                    }
                }
            }
            // isSelect is true in selection mode. The checkbox and the overlay background are
            // shown only then.
            if (node.isSelect) {
                holder.checkBox.visibility = View.VISIBLE
                holder.viewBackground.visibility = View.VISIBLE
            } else {
                holder.checkBox.visibility = View.GONE
                holder.viewBackground.visibility = View.GONE
            }

            // 可选的课程节目是否下载完全
            if (node.isSelect && !CourseCatalogController.courseCatalogIsDownLoad(
                    node, courseId
                )
            ) {
                holder.checkBox.isChecked = false
                node.isChecked = false
                holder.checkBox.setButtonDrawable(R.drawable.icon_down_load_no_check2)
                holder.viewBackground.setBackgroundResource(R.color.color_50white)
            } else {
                // A selectable heading shows isCheckedAll, so it looks checked only when that flag
                // is set on the node.
                holder.checkBox.isChecked = node.isCheckedAll
                holder.checkBox.setButtonDrawable(R.drawable.selector_check_download)
                holder.viewBackground.setBackgroundResource(R.color.color_00ffffff)
            }
            // mResourceList is a flag on the catalog entry that shows the small label view with id
            // tv_course_catalog_pdf. It is hidden otherwise.
            if (list.mResourceList) {
                holder.tvCourseCatalogUpdate.visibility = View.VISIBLE
                holder.tvCourseCatalogUpdate.setTextSize(10f)
                holder.tvCourseCatalogUpdate.setTextColor(context!!.resources.getColor(R.color.color_message_main))
            } else {
                holder.tvCourseCatalogUpdate.visibility = View.GONE
            }
        } else if (holder is ContentViewHolder) {
            // Content rows need a resource. A null mCourseResource throws here.
            val mCourseResource = list.mCourseResource
            holder.tvContentName.text = mCourseResource!!.resourceName
            // Both ids are parsed as Int, so a non-numeric courseId or chapterId throws
            // NumberFormatException. The returned progress values are fractions that are later
            // multiplied by 100.
            val learnProgress: CurriculumNodeLearnProgress = CourseCatalogController.getLearnProgress(
                courseId!!.toInt(),
                mCourseResource.chapterId!!.toInt()
            )
            var learnStr = ""
            // Builds the label only for positive progress. The value is capped at 100 and
            // truncated: 0.456 becomes 45.6, which gives 45%, and 1.2 becomes 120, which is capped
            // to 100%. For zero progress the label stays empty.
            if (learnProgress.learnProgress > 0) {
                learnStr = String.format(FF787878, "已学 ") + String.format(
                    FF6C02, "${if ((learnProgress.learnProgress * 100) > 100) {
                        100
                    } else {
                        (learnProgress.learnProgress * 100).toInt()
                    }}%"
                )
            }
            // Content rows at level 0 sit directly under the root with 20dp on both sides. Levels
            // 1 to 3 are nested and indented 40dp on the left. Other levels keep the padding the
            // holder already had.
            when (node.level) {
                0 -> {
                    // 纯视频讲义录播等
                    holder.rlCourseCatalogContentRoot.setPadding(
                        DensityUtil.dp2px(mContext, 20f),
                        0,
                        DensityUtil.dp2px(mContext, 20f),
                        0
                    )
                }

                1,
                2,
                3, -> {
                    // 班级-章节-课次-课程
                    holder.rlCourseCatalogContentRoot.setPadding(
                        DensityUtil.dp2px(mContext, 40f), 0, DensityUtil.dp2px(mContext, 20f), 0
                    )
                }
            }
            // Hides all five type-specific views first. Each branch below then shows only its own
            // views, so a recycled holder does not keep views from another resource type.
            holder.tvVideoTime.visibility = View.GONE
            holder.viewVideoState.visibility = View.GONE
            holder.viewLiveAndReplayState.visibility = View.GONE
            holder.viewPdfStateLocal.visibility = View.GONE
            holder.viewExamState.visibility = View.GONE
            val resourceType = mCourseResource.resourceType
            // Live resource. The time range is the start formatted with the getMD2 and getHM
            // patterns joined by a space, then "-", then the end formatted with getHM alone.
            if (resourceType != null && resourceType == ResourceTypeEnum.LIVE.code) {
                val liveTime: String = DateUtils.getDateTimeFormat(
                    getMD2() + " " + getHM(),
                    changeToYMDHMSLong(mCourseResource.startTime)
                ) +
                        "-" + DateUtils.getDateTimeFormat(
                    getHM().toString(),
                    changeToYMDHMSLong(mCourseResource.endTime)
                )
                holder.viewLiveAndReplayState.visibility = View.VISIBLE
                // clientReplayStatus must not be null for live resources, or the !! throws.
                holder.viewLiveAndReplayState.setProgressAndIsLocal(
                    mCourseResource.clientReplayStatus!!, liveTime, learnStr, node.isLocal
                )
                // 视频课长
                if (mCourseResource.duration != 0) {
                    if (mCourseResource.clientReplayStatus != null && mCourseResource
                            .clientReplayStatus == ReplayStatusEnum.END_PLAYBACK_FINISH.code
                    ) {
                        holder.tvVideoTime.visibility = View.VISIBLE
                        holder.tvVideoTime.text =
                            DateUtils.getFormatTime(mCourseResource.duration!! * 1000L)
                    }
                }
                // A live session in progress gets an animated GIF loaded through Glide. Any other
                // status gets the static video icon.
                if (mCourseResource.clientReplayStatus != null && mCourseResource
                        .clientReplayStatus == ReplayStatusEnum.LIVING.code
                ) {

                    GlideUtils.loadGif(mContext, holder.imgPlayState, R.drawable.new_course_living)
                } else {
                    holder.imgPlayState.setImageResource(R.drawable.new_course_video_ark_icon)
                }
            } else if (resourceType != null && resourceType == ResourceTypeEnum.RECORD.code) {
                // 视频课长
                if (mCourseResource.duration != 0) {
                    holder.tvVideoTime.visibility = View.VISIBLE
                    holder.tvVideoTime.text =
                        DateUtils.getFormatTime(mCourseResource.duration!! * 1000L)
                }
                // 本地录播视频且videoType为2或5时，使用直播回放的状态视图
                if (node.isLocal
                    && (mCourseResource.videoType == "2"
                            || mCourseResource.videoType == "5")
                ) {
                    // Writes 5 into the resource model itself, not only the view. The value stays
                    // on the CourseResource for later binds and for the status checks below.
                    mCourseResource.clientReplayStatus = 5
                    holder.viewLiveAndReplayState.visibility = View.VISIBLE
                    holder.viewLiveAndReplayState.setProgressAndIsLocal(
                        mCourseResource.clientReplayStatus!!, "", learnStr,
                        node.isLocal
                    )
                } else {
                    holder.viewVideoState.visibility = View.VISIBLE
                    holder.viewVideoState.setProgressAndIsLocal(learnStr, node.isLocal)
                }

                // The four listed replay statuses all get the video icon. Any other status,
                // including null, gets the live icon. For local videoType "2" or "5" rows, the
                // status was just set to 5 and falls into this same chain.
                if (mCourseResource.clientReplayStatus != null && mCourseResource
                        .clientReplayStatus == ReplayStatusEnum.END_PLAYBACK_FINISH.code
                ) {
                    holder.imgPlayState.setImageResource(R.drawable.new_course_video_ark_icon)
                } else if (mCourseResource.clientReplayStatus != null && mCourseResource
                        .clientReplayStatus == ReplayStatusEnum.NOT_STARTED.code
                ) {
                    holder.imgPlayState.setImageResource(R.drawable.new_course_video_ark_icon)
                } else if (mCourseResource.clientReplayStatus != null && mCourseResource
                        .clientReplayStatus == ReplayStatusEnum.END_NO_PLAYBACK.code
                ) {
                    holder.imgPlayState.setImageResource(R.drawable.new_course_video_ark_icon)
                } else if (mCourseResource.clientReplayStatus != null && mCourseResource
                        .clientReplayStatus == ReplayStatusEnum.END_PLAYBACK_ING.code
                ) {
                    holder.imgPlayState.setImageResource(R.drawable.new_course_video_ark_icon)
                } else {
                    holder.imgPlayState.setImageResource(R.drawable.new_course_live_ark_icon)
                }
            } else if (resourceType != null && resourceType == ResourceTypeEnum.HANDOUT.code) {
                if (node.isLocal) {
                    holder.viewPdfStateLocal.visibility = View.VISIBLE
                } else {
                    holder.viewPdfStateLocal.visibility = View.GONE
                }
                holder.imgPlayState.setImageResource(R.drawable.new_course_pdf_ark_icon)
            } else if (resourceType != null && resourceType == ResourceTypeEnum.EXAM.code) {
                val curriculumNodeLeanDetail: CurriculumNodeLeanDetail =
                    CourseCatalogController.getLearnProgressDetail(
                        courseId.toString(), node.id.toString()
                    )
                holder.viewExamState.visibility = View.VISIBLE
                holder.viewExamState.setExamStateView(curriculumNodeLeanDetail)
                holder.imgPlayState.setImageResource(R.drawable.new_course_paper_ark_icon)
            } else if (resourceType != null && resourceType == ResourceTypeEnum.PAPER.code) {
                holder.imgPlayState.setImageResource(R.drawable.new_course_test_ark_icon)
            }
            // Rebound each time so the click uses the current resource, node and position.
            // setCheck only passes the change on for resources that isDownLoad accepts.
            holder.checkBox.setOnClickListener { view ->
                setCheck(mCourseResource, node, holder.checkBox.isChecked, position)
            }
            if (node.isSelect) {
                holder.checkBox.visibility = View.VISIBLE
                holder.viewBackground.visibility = View.VISIBLE
            } else {
                holder.checkBox.visibility = View.GONE
                holder.viewBackground.visibility = View.GONE
            }

            // Same rule as for headings, except the download check is per resource through
            // isDownLoad and a selectable row mirrors node.isChecked.
            if (node.isSelect && !CourseCatalogController.isDownLoad(
                    mCourseResource,
                    node,
                    courseId
                )
            ) {
                holder.checkBox.isChecked = false
                node.isChecked = false
                holder.checkBox.setButtonDrawable(R.drawable.icon_down_load_no_check2)
                holder.viewBackground.setBackgroundResource(R.color.color_50white)
            } else {
                holder.checkBox.isChecked = node.isChecked
                holder.checkBox.setButtonDrawable(R.drawable.selector_check_download)
                holder.viewBackground.setBackgroundResource(R.color.color_00ffffff)
                // The playing highlight is applied only in this branch. Blocked rows keep whatever
                // text color the holder last had.
                if (node.isPlay) {
                    holder.tvContentName.setTextColor(context!!.getResources().getColor(R.color.new_primary_color))
                } else {
                    holder.tvContentName.setTextColor(context!!.getResources().getColor(R.color.public_text6))
                }
            }

            // INVISIBLE rather than GONE keeps the connector space, so the timeline stays aligned
            // when the first or last item hides its segment.
            if (node.isGoneHeadLine) {
                holder.tvHeadLine.visibility = View.INVISIBLE
            } else {
                holder.tvHeadLine.visibility = View.VISIBLE
            }
            if (node.isGoneEndLine) {
                holder.tvEndLine.visibility = View.INVISIBLE
            } else {
                holder.tvEndLine.visibility = View.VISIBLE
            }
            // Both entries are hidden first so a recycled holder does not keep them. When
            // isHindChild is true they stay hidden whatever containLearningForm holds.
            holder.previewBeforeClass.visibility = View.GONE
            holder.homeWorkTest.visibility = View.GONE
            if (!isHindChild) {
                when (mCourseResource.containLearningForm) {
                    1 ->                                 // 课前预习
                        holder.previewBeforeClass.visibility = View.VISIBLE

                    2 ->                                 // 作业测试
                        holder.homeWorkTest.visibility = View.VISIBLE

                    3 ->                                 // 课前预习和作业测试
                    {
                        holder.previewBeforeClass.visibility = View.VISIBLE
                        holder.homeWorkTest.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            // Pre- and post-class progress are capped at 100 like learnStr but rounded, not
            // truncated: 0.456 gives 46% here and 45% in learnStr. Zero or negative progress gives
            // an empty string.
            val preLearnProgressStr = if (learnProgress.preLearnProgress > 0) {
                "${if (learnProgress.preLearnProgress * 100 > 100) 100 else (learnProgress.preLearnProgress * 100).roundToInt()}%"
            } else ""

            val postLearnProgressStr = if (learnProgress.postLearnProgress > 0) {
                "${if (learnProgress.postLearnProgress * 100 > 100) 100 else (learnProgress.postLearnProgress * 100).roundToInt()}%"
            } else ""

            // The third argument is true for the preview entry and false for the homework entry
            // below. Before the listener is called, learningForm is set to PREVIEW so the listener
            // can tell which entry was tapped from the resource alone.
            holder.previewBeforeClass.setProgressAndIsLocal(
                preLearnProgressStr, mCourseResource.previewContent, true,
                click = {
                    if (mIHomeWorkAndPreviewBeforeClassOnClick != null) {
                        mCourseResource.learningForm = LearnFormEnum.PREVIEW.code
                        mIHomeWorkAndPreviewBeforeClassOnClick!!.onClick(
                            mCourseResource,
                            mCourseResource.previewContent
                        )
                    }
                }
            )
            // Same as the preview entry, but it marks the resource with TRAINING and passes
            // trainingContent.
            holder.homeWorkTest.setProgressAndIsLocal(
                postLearnProgressStr, mCourseResource.trainingContent, false,
                click = {
                    if (mIHomeWorkAndPreviewBeforeClassOnClick != null) {
                        mCourseResource.learningForm = LearnFormEnum.TRAINING.code
                        mIHomeWorkAndPreviewBeforeClassOnClick!!.onClick(
                            mCourseResource,
                            mCourseResource.trainingContent
                        )
                    }
                }
            )
            // The tap on the whole content row goes through clickWithTrigger to the item listener
            // with this bind's node and position.
            holder.rlCourseCatalogContentRoot.clickWithTrigger {
                if (mICourseCatalogAdapterItemOnClick != null) {
                    mICourseCatalogAdapterItemOnClick!!.onItemOnClick(node, position)
                }
            }

            // Runs last on purpose: in the PDF catalog modes it replaces the type icon chosen
            // above and hides the connector lines set just before. Then it swaps which of the two
            // bottom-line views is shown.
            if (mCourseCatalogEnum == CourseCatalogEnum.COURSE_CATALOG_PDF_ONLINE
                || mCourseCatalogEnum == CourseCatalogEnum.COURSE_CATALOG_PDF_OFFLINE
            ) {
                holder.imgPlayState.setImageResource(R.drawable.pdf_file)
                holder.tvHeadLine.visibility = View.GONE
                holder.tvEndLine.visibility = View.GONE
                holder.viewBottomLine.visibility = View.GONE
                holder.viewFullBottomLine.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Handles a content-row checkbox click. When isDownLoad rejects the resource, the node's
     * checked state is not changed and no listener is told. The CheckBox may still look toggled
     * until the row is bound again.
     */
    fun setCheck(
        mCourseResource: CourseResource,
        node: Node<*>,
        isChecked: Boolean,
        position: Int
    ) {
        if (CourseCatalogController.isDownLoad(mCourseResource, node, courseId)) {
            setChecked(node, isChecked, courseId)
            if (checkedChangeListener != null) {
                checkedChangeListener!!.onCheckChange(node, position, isChecked)
            }
        }
    }

    /**
     * Any type other than CATALOG is treated as CONTENT. onCreateViewHolder uses the same two
     * codes, so the two methods must stay in step.
     */
    override fun getItemViewType(position: Int): Int {
        val list = getNode(position).data as ArkCatalogList
        return if (list.type == CatalogContentTypeEnum.CATALOG.code) CatalogContentTypeEnum.CATALOG.code else CatalogContentTypeEnum.CONTENT.code
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // The view type is compared with the CATALOG code. Every other value inflates the content
        // layout, so only these two holder classes ever reach onBindViewHolder.
        if (CatalogContentTypeEnum.CATALOG.code == viewType) {
            val view =
                LayoutInflater.from(mContext).inflate(R.layout.item_course_cataloge, parent, false)
            holder = CatalogViewHolder(view)
        } else {
            val view = LayoutInflater.from(
                mContext
            ).inflate(R.layout.item_course_cataloge_content, parent, false)
            holder = ContentViewHolder(view)
        }
        return holder
    }

    /**
     * Holds the heading row's views. They are looked up once in init so each bind reuses the
     * references.
     */
    class CatalogViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox
        val tvName: TextView
        val ivExpand: ImageView
        val rlCourseCatalogRoot: RelativeLayout
        val viewBackground: View
        val tvCourseCatalogUpdate: TextView

        init {
            checkBox = itemView.findViewById(R.id.cb_course_catalog)
            rlCourseCatalogRoot = itemView.findViewById(R.id.rl_course_catalog_root)
            tvName = itemView.findViewById(R.id.tv_course_catalog_name)
            ivExpand = itemView.findViewById(R.id.iv_course_catalog_expand)
            viewBackground = itemView.findViewById(R.id.view_catalog_background)
            tvCourseCatalogUpdate = itemView.findViewById(R.id.tv_course_catalog_pdf)
        }
    }

    /**
     * Holds the content row's views, looked up once per holder. The state views are custom
     * classes, so the layout ids must point at those types or the casts fail.
     */
    class ContentViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val checkBox: CheckBox
        val tvContentName: TextView
        val tvHeadLine: TextView
        val tvEndLine: TextView
        val viewBottomLine: View
        val viewFullBottomLine: View
        val rlCourseCatalogContentRoot: ConstraintLayout
        val imgPlayState: ImageView
        val viewBackground: View
        val tvVideoTime: TextView
        val viewVideoState: VideoStateView
        val viewExamState: ExamStateView
        val viewPdfStateLocal: TextView
        val viewLiveAndReplayState: LiveAndRePlayStateView
        val previewBeforeClass: PreviewTestView
        val homeWorkTest: PreviewTestView

        init {
            checkBox = itemView.findViewById(R.id.cb_course_catalog_content)
            rlCourseCatalogContentRoot = itemView.findViewById(R.id.rl_course_catalog_content_root)
            tvContentName = itemView.findViewById(R.id.tv_course_catalog_content_name)
            tvHeadLine = itemView.findViewById(R.id.tv_course_catalog_content_head)
            tvEndLine = itemView.findViewById(R.id.tv_course_catalog_content_end)
            // This field takes full_bottom_line, and viewFullBottomLine takes the other
            // bottom-line id. The PDF mode branch hides and shows them by these field names.
            viewBottomLine =
                itemView.findViewById(R.id.full_bottom_line)
            viewFullBottomLine =
                itemView.findViewById(R.id.view_course_catalog_content_bottom_line)
            imgPlayState = itemView.findViewById(R.id.img_course_catalog_content_play_state)
            viewBackground = itemView.findViewById(R.id.view_background)
            tvVideoTime = itemView.findViewById(R.id.tv_video_time)
            viewVideoState = itemView.findViewById(R.id.view_video_state)
            viewExamState = itemView.findViewById(R.id.view_exam_state)
            viewPdfStateLocal = itemView.findViewById(R.id.tv_view_pdf_state_local)
            viewLiveAndReplayState = itemView.findViewById(R.id.view_live_and_replay_state)
            previewBeforeClass = itemView.findViewById(R.id.preview_before_class)
            homeWorkTest = itemView.findViewById(R.id.home_work_test)
        }
    }

    /**
     * Sets the listener for preview and homework taps. It takes effect on the next tap, with no
     * rebind needed.
     */
    fun setHomeWorkTestListener(listener: IHomeWorkAndPreviewBeforeClassOnClick) {
        mIHomeWorkAndPreviewBeforeClassOnClick = listener
    }

    /**
     * Declared as a fun interface so callers can pass a lambda. The name argument is
     * previewContent or trainingContent, depending on the entry tapped.
     */
    fun interface IHomeWorkAndPreviewBeforeClassOnClick {
        fun onClick(resource: CourseResource, name: String?)
    }

    /**
     * Sets the listener for taps on whole content rows. Heading rows do not use it.
     */
    fun setItemOnClickListener(listener: ICourseCatalogAdapterItemOnClick) {
        mICourseCatalogAdapterItemOnClick = listener
    }

    /**
     * Receives the tapped node and the adapter position captured when that row was last bound.
     */
    interface ICourseCatalogAdapterItemOnClick {
        fun onItemOnClick(node: Node<*>, position: Int)
    }
}
