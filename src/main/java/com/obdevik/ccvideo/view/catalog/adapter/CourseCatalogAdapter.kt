/*
 * Binds a tree of course catalog nodes into RecyclerView rows of two kinds: chapter rows and
 * content rows. getItemViewType picks the kind from the node's ArkCatalogList type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the holder by
 * checking its class. For content rows the bind asks the download helper and DAO whether the
 * resource is stored locally or still downloading, and writes both flags back onto the node.
 * Checkbox clicks on content rows go through setCheck, which uses isDownLoad to decide whether the
 * change is accepted before it reaches the base class and the listener. courseId is the first part
 * of every download key.
 */
package com.obdevik.ccvideo.view.catalog.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.ccvideo.view.catalog.ui.LiveAndRePlayStateView
import com.obdevik.ccvideo.view.catalog.ui.VideoStateView
import com.obdevik.common.bean.arkcatalog.ArkCatalogList
import com.obdevik.common.bean.arkcatalog.CatalogConstat
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.arkcatalog.CourseResourceType
import com.obdevik.common.bean.other.Node
import com.obdevik.common.listener.OnTreeNodeCheckedChangeListener
import com.obdevik.common.ui.treelist.adapter.TreeRecyclerAdapter
import com.obdevik.common.utils.DateUtils

class CourseCatalogAdapter : TreeRecyclerAdapter {
    /**
     * Kept for colour lookups during binding, where it is dereferenced with !!, so both
     * constructors must receive a real context.
     */
    private var context: Context? = null
    /**
     * Used in download keys such as "c1_7_42". With the shorter constructor it stays null, and
     * string concatenation then produces keys that start with "null_".
     */
    private var courseId: String? = null
    /**
     * May be null. Check changes are then still applied to nodes, but nobody is told.
     */
    private var checkedChangeListener: OnTreeNodeCheckedChangeListener? = null
    /**
     * HTML font template filled by String.format with the "learned" label.
     */
    val FF787878: String = "<font color=\"#FF787878\">%s</font>"
    /**
     * Bold coloured HTML template filled by String.format with the progress percentage.
     */
    val FF6C02: String = "<strong><font color=\"#FF6C02\">%s</font></strong>"
    constructor(mTree: RecyclerView, context: Context, datas: List<Node<*>>, defaultExpandLevel: Int) : super(mTree, context, datas, defaultExpandLevel) {
        this.context = context
    }

    /**
     * courseId is set only here. The shorter constructor leaves it null.
     */
    constructor(recyclerView: RecyclerView, context: Context, datas: List<Node<*>>, defaultExpandLevel: Int, iconExpand: Int, iconNoExpand: Int, courseId: String) : super(recyclerView, context, datas, defaultExpandLevel, iconExpand, iconNoExpand) {
        this.context = context
        this.courseId = courseId
    }

    fun setCheckedChangeListener(checkedChangeListener: OnTreeNodeCheckedChangeListener?) {
        this.checkedChangeListener = checkedChangeListener
    }

    /**
     * Casts node.data to ArkCatalogList before looking at the holder, so a node with other data
     * fails with an exception for either row kind.
     */
    override fun onBindViewHolder(node: Node<*>, holder: RecyclerView.ViewHolder, position: Int) {
        var data: ArkCatalogList = node.data as ArkCatalogList
        if (holder is CatalogViewHolder) {                                                 //章节类型
            holder.tvName.text = node.name
            // An icon of -1 means there is nothing to expand. INVISIBLE, unlike GONE, keeps the
            // icon's space in the layout.
            if (node.icon == -1) {
                holder.ivExpand.visibility = View.INVISIBLE
            } else {
                holder.ivExpand.visibility = View.VISIBLE
                holder.ivExpand.setImageResource(node.icon)
            }
            // Chapter rows are not gated the way content rows are. Every click is applied through
            // the base class setChecked and then reported with the box's new state and the bound
            // position.
            holder.checkBox.setOnClickListener {
                setChecked(node, holder.checkBox.isChecked)
                checkedChangeListener?.onCheckChange(node, position, holder.checkBox.isChecked)
            }
            if (node.data != null) {
                // Holders are recycled, so the default look is set first. Levels outside 0–3 keep
                // it; for example, a level-5 node gets the 16f size.
                holder.tvName.setTextColor(context?.resources!!.getColor(R.color.color_FF333333))
                holder.tvName.setTextSize(16f)
                when (node.level) {
                    0 -> {
                        holder.tvName.setTextColor(context?.resources!!.getColor(R.color.color_FF333333))
                        holder.tvName.setTextSize(16f)
                    }
                    1 -> {
                        holder.tvName.setTextColor(context?.resources!!.getColor(R.color.color_FF444444))
                        holder.tvName.setTextSize(14f)
                    }
                    2 -> {
                        holder.tvName.setTextColor(context?.resources!!.getColor(R.color.color_FF787878))
                        holder.tvName.setTextSize(14f)
                    }
                    3 -> {
                        holder.tvName.setTextColor(context?.resources!!.getColor(R.color.color_FF787878))
                        holder.tvName.setTextSize(14f)
                    }
                }
            }
            // The checked state is set after the listener is attached. Setting isChecked in code
            // does not trigger a click listener, so this line reports nothing.
            holder.checkBox.isChecked = node.isChecked
            if (node.isSelect) {
                holder.checkBox.visibility = View.VISIBLE
            } else {
                holder.checkBox.visibility = View.GONE
            }
        } else if (holder is ContentViewHolder) {                                        //内容类型
            // The resource is dereferenced with !! just below, so a content node without
            // mCourseResource throws during bind.
            val catalogContent = data.mCourseResource
            holder.tvContentName.text = catalogContent?.resourceName
            val vid = catalogContent?.vid
            val localVideoResourceId = catalogContent?.chapterId

            // A non-live resource whose videoType is neither "2" nor "3" is looked up as a video
            // file by vid. Everything else is looked up as a playback file by chapterId. A null id
            // becomes the string "null" through toString.
            val localNew = if (catalogContent!!.resourceType != CourseResourceType.CATALOG_LIVE && catalogContent.videoType != "2" && catalogContent.videoType != "3") {
                ArkVideoDownloadHelper.isVideoFileExist(courseId, vid.toString())
            } else {
                Log.i("zxzx", "localVideoResourceId=" + localVideoResourceId)
                ArkVideoDownloadHelper.isPlaybackFileExist(courseId, localVideoResourceId.toString())
            }
            // A row counts as loading when a download record exists under the same
            // courseId_pid_resourceId key that isDownLoad uses.
            val localLoading = isLoadind(catalogContent, node)
            // The node flags must be written before the checks below, because node.isLocal is read
            // in the video branch and again inside isDownLoad.
            node.setLocal(localNew)
            node.isLoading = localLoading
            //已学
            var learn = ""
            // The fraction is scaled and truncated. For example, a learnProgress of 0.375 gives
            // "37%" after the "已学 " label, and a progress of 0 leaves learn empty.
            if (node.learnProgress > 0) {
                learn = String.format(FF787878, "已学 ")
                //学习到百分之几
                learn += String.format(FF6C02, "${(node.learnProgress * 100).toInt()}%")
            }
            // Holders are recycled: both state views are hidden first, and only the live or video
            // branch below shows its own.
            holder.viewLiveAndReplayState.visibility = View.GONE
            holder.viewVideoState.visibility = View.GONE
            // Live rows show the formatted start time and end time joined by "-", together with
            // the replay status and the local flag.
            if (catalogContent.resourceType == CourseResourceType.CATALOG_LIVE) {
                val splitLine = "-"
                val liveTime = "${DateUtils.longToStrData4(DateUtils.StrToLongData(catalogContent.getStartTime()))}$splitLine${DateUtils.LongToStrData_shifen(DateUtils.StrToLongData(catalogContent.getEndTime()))}"
                holder.viewLiveAndReplayState.visibility = View.VISIBLE
                holder.viewVideoState.visibility = View.GONE
                holder.viewLiveAndReplayState.setProgressAndIsLocal(catalogContent.getClientReplayStatus()!!, liveTime, learn, localNew)
            } else if (catalogContent.resourceType == CourseResourceType.CONTENT_VIDEO) {
                // A local video of type "2" or "3" uses the live/replay view. This branch writes 5
                // into clientReplayStatus on the resource object itself, so later binds and the
                // icon check below see that value.
                if (node.isLocal && (catalogContent.videoType == "2" || catalogContent.videoType == "3")) {                  //将 点播和直播回看 同一布局显示
                    catalogContent.clientReplayStatus = 5
                    holder.viewLiveAndReplayState.visibility = View.VISIBLE
                    holder.viewVideoState.visibility = View.GONE
                    holder.viewLiveAndReplayState.setProgressAndIsLocal(catalogContent.getClientReplayStatus()!!, "", learn, localNew)
                } else {
                    holder.viewLiveAndReplayState.visibility = View.GONE
                    holder.viewVideoState.visibility = View.VISIBLE
                    holder.viewVideoState.setProgressAndIsLocal(learn, localNew)
                }
            }
            // This replaces the listener from any earlier bind of this recycled holder. Content
            // clicks pass through setCheck instead of changing state directly.
            holder.checkBox.setOnClickListener { setCheck(catalogContent, node, holder.checkBox.isChecked, position) }
            if (node.isSelect) {
                holder.checkBox.visibility = View.VISIBLE
                holder.viewBackground.visibility = View.VISIBLE
            } else {
                holder.checkBox.visibility = View.GONE
                holder.viewBackground.visibility = View.GONE
            }
            // In select mode, a row that cannot be downloaded is forced unchecked on both the view
            // and the node. It also gets the disabled drawable and the 80ffffff overlay colour.
            if (node.isSelect && !isDownLoad(catalogContent, node)) {
                holder.checkBox.isChecked = false
                node.isChecked = false
                holder.checkBox.setButtonDrawable(R.drawable.icon_down_load_no_check2)
                holder.viewBackground.setBackgroundResource(R.color.color_80ffffff)
                holder.tvContentName.setTextColor(context?.resources!!.getColor(R.color.color_FF787878))
            } else {
                holder.checkBox.isChecked = node.isChecked
                holder.checkBox.setButtonDrawable(R.drawable.selector_check_download)
                holder.viewBackground.setBackgroundResource(R.color.color_00ffffff)
                // Only downloadable or non-select rows reach this point, and among those the
                // playing item gets the primary text colour.
                if (node.isPlay) {
                    holder.tvContentName.setTextColor(context?.resources!!.getColor(R.color.new_primary_color))
                } else {
                    holder.tvContentName.setTextColor(context?.resources!!.getColor(R.color.color_FF787878))
                }
            }
            // This checks courseResourceType, not resourceType, and also the replay status, which
            // the branch above may just have changed.
            if (catalogContent.courseResourceType == CourseResourceType.CONTENT_VIDEO || catalogContent.clientReplayStatus == CourseResourceType.REPLAY_STATUS_NOT_STARTED) {
                holder.imgPlayState.setImageResource(R.drawable.new_course_video_icon)
            } else {
                holder.imgPlayState.setImageResource(R.drawable.new_course_live_icon)
            }
        }
    }

    /**
     * When isDownLoad returns false, the node is left unchanged and the listener is not called.
     * The checkbox view itself keeps whatever state the click gave it until the row is bound
     * again.
     */
    fun setCheck(mCourseResource: CourseResource, node: Node<*>, isChecked: Boolean, position: Int) {
        val isDownload = isDownLoad(mCourseResource, node)
        if (isDownload) {
            setChecked(node, isChecked)
            checkedChangeListener?.onCheckChange(node, position, isChecked)
        }
    }

    /**
     * The returned value must match a branch in onCreateViewHolder. Any data type other than
     * CATALOG_TYPR is treated as content.
     */
    override fun getItemViewType(position: Int): Int {
        var data = getNode(position).data as ArkCatalogList
        return if (data.getType() == CatalogConstat.CATALOG_TYPR)
            CatalogConstat.CATALOG_TYPR
        else
            CatalogConstat.CONTENT_TYPR
    }

    /**
     * Inflates with the base class's mContext, not the context field. The parent is passed without
     * attaching so the layout params come from the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder = if (CatalogConstat.CATALOG_TYPR == viewType) {
            var view = LayoutInflater.from(mContext).inflate(R.layout.item_course_cataloge, parent, false)
            CatalogViewHolder(view)
        } else {
            var view = LayoutInflater.from(mContext).inflate(R.layout.item_course_cataloge_content, parent, false)
            ContentViewHolder(view)
        }
        return holder
    }

    //添加下载同时是否可选
    fun isDownLoad(mCourseResource: CourseResource, node: Node<*>): Boolean {
        return if (node.isManager)
            true
        else if (node.isLocal || ArkVideoDownloadDao.getVideoDownloadingByKey(courseId + "_" + node.pid + "_" + mCourseResource.resourceId) != null)
            false
        else if (CourseResourceType.CONTENT_VIDEO == mCourseResource.resourceType)
            true
        else
            mCourseResource.isProvideReplay
    }

    /**
     * Builds the same key as isDownLoad. The result is true while the DAO still holds a
     * downloading record under that key.
     */
    fun isLoadind(mCourseResource: CourseResource, node: Node<*>): Boolean {
        val videoLocalList = courseId + "_" + node.pid + "_" + mCourseResource.resourceId
        return ArkVideoDownloadDao.getVideoDownloadingByKey(videoLocalList) != null
    }

    /**
     * Looks up the chapter row's views once, so binding does not repeat findViewById.
     */
    class CatalogViewHolder : RecyclerView.ViewHolder {
        val checkBox: CheckBox
        val tvName: TextView
        val ivExpand: ImageView

        constructor(itemView: View) : super(itemView) {
            checkBox = itemView.findViewById<CheckBox>(R.id.cb_course_catalog)
            tvName = itemView.findViewById<TextView>(R.id.tv_course_catalog_name)
            ivExpand = itemView.findViewById<ImageView>(R.id.iv_course_catalog_expand)
        }
    }

    /**
     * Holds both state views. Binding shows at most one of them, depending on the resource type
     * and local video type.
     */
    class ContentViewHolder : RecyclerView.ViewHolder {
        val checkBox: CheckBox
        val tvContentName: TextView
        val imgPlayState: ImageView
        val viewBackground: View
        val viewVideoState: VideoStateView
        val viewLiveAndReplayState: LiveAndRePlayStateView

        constructor(itemView: View) : super(itemView) {
            checkBox = itemView.findViewById<CheckBox>(R.id.cb_course_catalog_content)
            tvContentName = itemView.findViewById<TextView>(R.id.tv_course_catalog_content_name)
            imgPlayState = itemView.findViewById<ImageView>(R.id.img_course_catalog_content_play_state)
            viewBackground = itemView.findViewById<View>(R.id.view_background)
            viewVideoState = itemView.findViewById<VideoStateView>(R.id.view_video_state)
            viewLiveAndReplayState = itemView.findViewById<LiveAndRePlayStateView>(R.id.view_live_and_replay_state)
        }
    }
}
