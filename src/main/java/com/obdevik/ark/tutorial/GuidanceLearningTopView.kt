/*
 * Builds the header of a course's guided-learning page inside a FrameLayout. It shows the title,
 * validity, class hours, progress and SKU tag, a five-column grid of study tools, a list of live
 * sessions and an optional advert banner. The host fills it through initCourseDetailView,
 * setShowMoreLiveList and setGuidanceLearningAdvertising. mAllFunctionList and isExpandFunction
 * are shared by the expand button set up in init and by initCourseDetailView, so the grid shows
 * either the first five tools or all of them. A tool tap opens a mini program, calls the view
 * model or routes to another screen, depending on the tool's name.
 */
package com.obdevik.ark.tutorial

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.ark.R
import com.obdevik.ark.databinding.ViewTopGuidanceLearningBinding
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.ark.ui.adapter.GuidanceLearnFunctionListAdapter
import com.obdevik.ark.ui.adapter.GuidanceLearningLiveAdapter
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.bean.enumbean.AdvertSkipTypeEnum
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.bean.study.ProductStudyToolInfo
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AdvertisementSkipHelper
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.common.iservice.FindServiceARouter
import com.obdevik.common.iservice.MainServiceARouter
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.GridSpaceItemDecoration
import com.obdevik.common.utils.bar.StatusBarUtil
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.common.utils.getYMD3
import com.obdevik.network.cookie.GlobalConfig
import com.qh.tool.glide.loadImage
import java.util.ArrayList
import kotlin.math.roundToInt

/**
 * 导学顶部
 */
class GuidanceLearningTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Analytics labels passed to both the advert-shown and the advert-click reports, so both
     * events carry the same position and page.
     */
    private var adPosition = "导学页推荐"
    private var pageName = "导学页"

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child. The first access
     * in init performs the inflation, and every later access reuses the same binding.
     */
    private val mBinding: ViewTopGuidanceLearningBinding by lazy {
        ViewTopGuidanceLearningBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Copy of the latest non-empty tool list. The grid adapter receives either its first five
     * entries or the whole list, depending on isExpandFunction.
     */
    private val mAllFunctionList = mutableListOf<ProductStudyToolInfo>()
    /**
     * Starts collapsed and is flipped only by the expand button. It is read again whenever new
     * tools arrive, so an expanded grid stays expanded after a data refresh.
     */
    private var isExpandFunction = false

    //导学直播adapter
    private var mGuidanceLearningLiveAdapter: GuidanceLearningLiveAdapter? = null
    /**
     * Created in init before any click can happen. Item clicks read its current data, so a
     * position maps to the item actually shown, whether the grid is collapsed or expanded.
     */
    private var mFunctionListAdapter: GuidanceLearnFunctionListAdapter? = null

    init {
        //设置平铺视图
        mBinding.rvFunction.layoutManager = GridLayoutManager(context, 5)
        mBinding.rvFunction.addItemDecoration(
            GridSpaceItemDecoration(
                5,
                DensityUtils.dp2px(context, 8f),
                DensityUtils.dp2px(context, 8f)
            )
        )

        //平铺菜单
        mFunctionListAdapter = GuidanceLearnFunctionListAdapter()
        //展开菜单
        mBinding.rvFunction.adapter = mFunctionListAdapter

        // The callback receives the tapped item's index and reads that entry from the adapter's
        // current data. It copies the node name, course record id and node id into
        // LiveRoomParameters before opening the live video.
        mGuidanceLearningLiveAdapter = GuidanceLearningLiveAdapter {
            val data = mGuidanceLearningLiveAdapter!!.data
            data[it].liveBaseInfoRespVO
            val parameters = LiveRoomParameters()
            parameters.liveName =
                data[it].nodeName
            parameters.openCourseRecordId =
                data[it].openCourseRecordId
            parameters.chapterId =
                data[it].nodeId
            VideoServiceARouterTurn.getVideoService().goLiveVideo(context, parameters)
        }
        mBinding.rcvGuidanceLearningLive.layoutManager = LinearLayoutManager(context)
        mBinding.rcvGuidanceLearningLive.adapter = mGuidanceLearningLiveAdapter

        // Toggles between the first five tools and the full list and swaps the icon to match. The
        // flag is flipped after the data swap, so the branch reads the state from before the tap.
        // The control is only visible with more than five tools.
        mBinding.imgStudyExpand.clickWithTrigger {
            if (isExpandFunction) {
                mBinding.imgStudyExpand.setImageResource(R.mipmap.ic_study_expand)
                mFunctionListAdapter?.setNewData(mAllFunctionList.take(5))
            } else {
                mBinding.imgStudyExpand.setImageResource(R.mipmap.ic_study_put_away)
                mFunctionListAdapter?.setNewData(mAllFunctionList)
            }
            isExpandFunction = !isExpandFunction
        }
    }

    /**
     * Replaces the live session list wholesale. The adapter exists from init, so this works at any
     * time after construction.
     */
    fun setShowMoreLiveList(liveList: MutableList<CalendarCourseLiveInfo>) {
        mGuidanceLearningLiveAdapter?.setNewData(liveList)
    }

    /**
     * Fills the header from one course and can be called repeatedly. Each call overwrites texts
     * and margins and registers the tool click listener again. An empty function list leaves the
     * previous tools, expand state and listener as they were.
     */
    fun initCourseDetailView(
        context: Context,
        viewModel: GuidanceLearningModel,
        courseDetailInfo: CourseDetailInfo,
        functionList: ArrayList<ProductStudyToolInfo>
    ) {
        mBinding.tvCourseName.text = courseDetailInfo.productName

        //修改标题边距
        val layoutParams = mBinding.tvCourseName.layoutParams
        // Assumes the title's parent supplies MarginLayoutParams. The top margin adds the status
        // bar height to 53dp so the title clears the status bar. For example, on a 3x screen with
        // a 72px status bar, 159 + 72 gives 231px.
        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
        marginLayoutParams.marginStart = 20f.dp2Px().toInt()
        marginLayoutParams.topMargin = 53f.dp2Px().toInt() + statusBarHeight
        marginLayoutParams.marginEnd = 20f.dp2Px().toInt()
        mBinding.tvCourseName.layoutParams = marginLayoutParams
        mBinding.tvValidTime.text = courseDetailInfo.deadlineTime

        //有效期时间
        mBinding.tvValidTime.text = if (courseDetailInfo.deadlineTime.isNullOrEmpty())
            "永久有效"
        else
            "有效期至" +
                    "  " + DateUtils.getDateTimeFormat(
                getYMD3().toString(),
                changeToYMDHMSLong(courseDetailInfo.deadlineTime)
            )

        //总课时
        mBinding.tvTotalClassHour.text = " | 共" + (if (courseDetailInfo.classHHour > courseDetailInfo.completeHour) {
            courseDetailInfo.classHHour
        } else {
            courseDetailInfo.completeHour.roundToInt()
        }) + "课时"

        //进度
        mBinding.groupProgress.visibility = View.VISIBLE
        // learnProgress is treated as a fraction and truncated, not rounded: 0.457 becomes 45.7
        // and is shown as 45%.
        mBinding.tvProgressText.text =
            "学习进度：${(courseDetailInfo.learnProgress * 100).toInt()}%"

        //sku
        if (!TextUtils.isEmpty(courseDetailInfo.skuName)) {
            mBinding.tvCourseStudyTag.visibility = View.VISIBLE
            mBinding.tvCourseStudyTag.text =
                courseDetailInfo.skuName
        } else {
            mBinding.tvCourseStudyTag.visibility = View.GONE
        }

        if (functionList.isNotEmpty()) {
            //工具过多时展示展开控件
            if (functionList.size > 5) {
                mBinding.imgStudyExpand.visibility = View.VISIBLE
            } else {
                mBinding.imgStudyExpand.visibility = View.GONE
            }
            mAllFunctionList.clear()
            mAllFunctionList.addAll(functionList)

            // Follows the current expand state, so a refresh while expanded keeps all tools
            // visible.
            if (!isExpandFunction) {
                mFunctionListAdapter?.setNewData(mAllFunctionList.take(5))
            } else {
                mFunctionListAdapter?.setNewData(mAllFunctionList)
            }
            // Connectivity is checked first. Next, a non-empty originalId sends the tap to a mini
            // program with the item's path, before any name matching. Only items without an
            // originalId are dispatched by their display name, and unmatched names show the
            // unsupported-feature toast.
            mFunctionListAdapter?.setOnItemClickListener { _, _, position ->
                if (!NetworkUtils.isConnected()) {
                    ArkToastUtils.showToast("当前无网络，请检查后重试")
                    return@setOnItemClickListener
                }
                //如果有originalId，跳转小程序
                if (!TextUtils.isEmpty(mFunctionListAdapter!!.data[position].originalId)) {
                    JumpExternalHelper.goWechatProject(
                        mFunctionListAdapter!!.data[position].originalId,
                        mFunctionListAdapter!!.data[position].path
                    )
                    return@setOnItemClickListener
                }
                when (mFunctionListAdapter!!.data[position].name) {
                    "入学测试" -> {
                        // Only hands the user product id to the view model; whatever follows from
                        // the questionnaire request happens there.
                        viewModel.getLearnQuestionnaire(courseDetailInfo.id)
                    }
                    "学习报告" -> {
                        // Each H5 page is ARK_H5_BASE_URL plus a path and query string; here the
                        // query carries the user product id and the product name.
                        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                            context,
                            "学习报告",
                            GlobalConfig.getInstance().ARK_H5_BASE_URL + "studyReport?hiddenNavigationBar=1&userProductId=" + courseDetailInfo.id + "&productName=" + courseDetailInfo.productName
                        )
                    }
                    "讲义" -> {
                        VideoServiceARouterTurn.getVideoService().goToPdfManagerActivity(
                            context,
                            courseDetailInfo
                        )
                    }
                    "笔记" -> {
                        // Notes need both the curriculum id and the user product id, unlike the
                        // other entries, which pass one id.
                        StudyARouterTurn.goToStudyNoteActivity(
                            context,
                            courseDetailInfo.productCurriculumId, courseDetailInfo.id
                        )
                    }
                    "长难句" -> {
                        JumpExternalHelper.goWechatProject(
                            JumpExternalHelper.MAIN_WECHAT_PROJECT,
                            JumpExternalHelper.MAIN_WECHAT_LONG_SENTENCES_PATH
                        )
                    }
                    "答疑" -> {
                        // More than one Q&A id opens the list with an empty id, and exactly one
                        // passes that id converted through toInt and back to a string. With no
                        // ids, a no-Q&A toast is shown and nothing opens.
                        if (courseDetailInfo.productSkuBaseInfoRespVO.containQaIdList.size > 1) {
                            FindServiceARouter.getService().goToArkMyQAListActivity(
                                context,
                                "",
                                courseDetailInfo.id
                            )
                        } else if (courseDetailInfo.productSkuBaseInfoRespVO.containQaIdList.size == 1) {
                            FindServiceARouter.getService().goToArkMyQAListActivity(
                                context,
                                courseDetailInfo.productSkuBaseInfoRespVO.containQaIdList[0].toInt().toString(),
                                courseDetailInfo.id
                            )
                        } else {
                            ArkToastUtils.showToast("暂无问答")
                        }
                    }
                    "题库" -> {
                        // Reaches two levels into the SKU info for the question bank's discipline
                        // id.
                        MainServiceARouter.getService().goToTkPage(
                            context,
                            courseDetailInfo.productSkuBaseInfoRespVO.productQuestionBankRespVO.questionBankDisciplineId
                        )
                    }
                    "一键加群" -> {
                        // Community info and corrections both look up by productId and skuId, not
                        // by the user product id used by the report and questionnaire entries.
                        viewModel.getCommunityInfo(
                            courseDetailInfo.productId,
                            courseDetailInfo.skuId
                        )
                    }
                    "入学信息" -> {
                        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                            context,
                            "入学信息",
                            GlobalConfig.getInstance().ARK_H5_BASE_URL + "ownarchives?hiddenNavigationBar=1"
                        )
                    }
                    "阶段测试" -> {
                        // The stage test screen receives the product id, name and SKU id.
                        StudyARouterTurn.goToStageTestActivity(
                            context,
                            courseDetailInfo.productId,
                            courseDetailInfo.productName,
                            courseDetailInfo.skuId
                        )
                    }
                    "评价" -> {
                        // The evaluation page is keyed by productId, while the agreement page
                        // below uses the user product id.
                        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                            context,
                            "课程评价",
                            GlobalConfig.getInstance().ARK_H5_BASE_URL + "evaluation?courseId=" + courseDetailInfo
                                .productId
                        )
                    }
                    "协议" -> {
                        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                            context,
                            "协议签署",
                            GlobalConfig.getInstance().ARK_H5_BASE_URL + "agreementDetail?userProductId=" + courseDetailInfo.id
                        )
                    }
                    "批改" -> {
                        viewModel.getCorrectByProduct(
                            courseDetailInfo.productId,
                            courseDetailInfo.skuId
                        )
                    }
                    else -> {
                        ArkToastUtils.showToast("暂不支持该功能")
                    }
                }
            }
        }
    }

    fun setGuidanceLearningAdvertising(
        advertisingContent: AdvertisingContent?,
        courseDetailInfo: CourseDetailInfo,
        context: Context
    ) {
        // The banner shows only when an advert exists, isDisable is 0 and status is 2; every other
        // case falls to the else branch. Each qualifying call sends one shown report.
        if (advertisingContent != null && advertisingContent.isDisable == 0 && advertisingContent.status == 2) {
            //添加广告展示上报
            ArkGIOUtils.adShown(
                adPosition,
                pageName,
                "0",
                courseDetailInfo.productId.toString(),
                courseDetailInfo.productName,
                AdvertisementSkipHelper.getSkipTypeStr(advertisingContent.skipType)
            )
            mBinding.imgGuidanceLearningAdvertising.visibility = View.VISIBLE
            mBinding.imgGuidanceLearningAdvertising.loadImage(
                context,
                advertisingContent.images,
                R.mipmap.iqh_placeholder_440x175
            )
            // The click handler is set again on each call and reports the click before navigating.
            // The product-list skip type opens the H5 guidance list for this product and SKU.
            // Every other skip type is handed to the generic advert helper.
            mBinding.imgGuidanceLearningAdvertising.clickWithTrigger {
                //添加广告点击上报
                ArkGIOUtils.adClick(
                    adPosition,
                    pageName,
                    "",
                    "0",
                    courseDetailInfo.productId.toString(),
                    courseDetailInfo.productName,
                    "考研",
                    AdvertisementSkipHelper.getSkipTypeStr(advertisingContent.skipType)
                )
                //跳往h5列表界面，其他类型走通用广告跳转
                if (advertisingContent.skipType == AdvertSkipTypeEnum.SKIP_TYPE_PRODUCT_LIST.type) {
                    val url = GlobalConfig.getInstance().ARK_H5_BASE_URL + "guidanceList?type=1&productId=" + courseDetailInfo.productId + "&skuId=" + courseDetailInfo.skuId
                    //跳转通用webview
                    WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                        context,
                        "",
                        url
                    )
                } else {
                    AdvertisementSkipHelper.advertisementSkip(context, advertisingContent)
                }
            }
        } else {
            // Covers null, disabled and non-2-status adverts, and also hides a banner left from an
            // earlier call.
            mBinding.imgGuidanceLearningAdvertising.visibility = View.GONE
        }
    }
}
