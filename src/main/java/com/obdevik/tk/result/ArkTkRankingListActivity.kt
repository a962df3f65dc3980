/*
 * Shows a question-bank ranking screen and lets the user share their own rank as an image.
 * onCreate reads the business id and line from the intent and asks the view model for the ranking.
 * The ranking comes back through a LiveData and fills the header and the list. The share button
 * first asks for storage permission, then requests a daily signature chart. When that chart
 * arrives and a rank is already loaded, the code renders an off-screen share view to a bitmap,
 * encodes it and hands it to the share service. mUserRank and mShareRequested tie the two
 * asynchronous flows together, so sharing only works after the ranking has loaded.
 */
package com.obdevik.tk.result

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.ShareServiceARouter
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.BitmapUtils
import com.obdevik.common.utils.bar.StatusBarUtil
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkRankingListAdapter
import com.obdevik.tk.databinding.ActivityTkQuestionBankRankingListBinding
import com.obdevik.tk.model.DailySignatureChart
import com.obdevik.tk.model.QuestionBankRankingListRoot
import com.obdevik.tk.model.QuestionBankUserRank
import com.obdevik.tk.view.RankingListShareView
import com.ixnotix.commonui.dialog.LoadDialogBuild
import com.qh.tool.glide.loadImage

class ArkTkRankingListActivity : BaseMvvmDataBindingActivity<ActivityTkQuestionBankRankingListBinding, ArkTkRankingListModel>() {
    /**
     * Falls back to 0 when the intent has no such extra; the same holds for mBusinessLine.
     */
    var mBusinessId: Int = 0
    var mBusinessLine: Int = 0
    /**
     * Written only by getRankingList. Sharing stays blocked while it is null.
     */
    var mUserRank: QuestionBankUserRank? = null
    var mUserRankList: MutableList<QuestionBankUserRank> = ArrayList()
    var mArkTkRankingListAdapter: ArkTkRankingListAdapter? = null
    /**
     * Set only by the permission callback and cleared when a chart is used. A chart that arrives
     * with no pending request does nothing.
     */
    private var mShareRequested = false
    override fun onBindViewModel(): Class<ArkTkRankingListModel> = ArkTkRankingListModel::class.java
    override fun onBindVariableId(): Int = BR.viewModel
    override fun onBindLayout(): Int {
        return R.layout.activity_tk_question_bank_ranking_list
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setLightStatusBar(this, false)
        mBusinessId = intent.getIntExtra("EXTRA_FIND_TK_BUSINESS_ID", 0)
        mBusinessLine = intent.getIntExtra("EXTRA_FIND_TK_BUSINESS_LINE", 0)
        mArkTkRankingListAdapter = ArkTkRankingListAdapter()
        mBinding.rcvRankingList.run {
            layoutManager = LinearLayoutManager(this@ArkTkRankingListActivity)
            adapter = mArkTkRankingListAdapter
        }
        // The result is not returned here. It arrives through questionBankRankingListRootLiveData,
        // which initViewObservable wires to getRankingList.
        mViewModel.getQuestionReportKnowledge(mBusinessId, mBusinessLine)
        mBinding.ivRankingListBack.clickWithTrigger {
            finish()
        }
        mBinding.btnRankingListShare.clickWithTrigger {
            PermissionHelper.openPermission(
                this@ArkTkRankingListActivity,
                "存储",
                "分享排行榜",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) {
                // Set before the request so that the matching chart delivery is treated as a
                // share.
                mShareRequested = true
                mViewModel.getSignInManage()
            }
        }
    }

    override fun initData() {
    }

    override fun initViewObservable() {
        observe(mViewModel.questionBankRankingListRootLiveData, ::getRankingList)
        observe(mViewModel.dailySignatureChartLiveData, ::getDailySignatureChart)
    }

    fun getDailySignatureChart(dailySignatureChart: DailySignatureChart) {
        // If the ranking has not loaded yet, the chart is ignored but the flag stays true. A later
        // chart delivery after the ranking loads will then share.
        if (mShareRequested && mUserRank != null) {
            // Cleared before the asynchronous build starts, so a second chart delivery cannot
            // start another build.
            mShareRequested = false
            LoadDialogBuild.init(this, "正在生成...")
            LoadDialogBuild.showProgressDialog()
            val view = RankingListShareView(this@ArkTkRankingListActivity)
            // The callback receives a success flag. The progress dialog is dismissed whether it
            // succeeded or failed.
            view.setRankingListShare(dailySignatureChart, mUserRank!!) {
                LoadDialogBuild.exitProgressDialog(this)
                if (it) {
                    // Lay the share view out off-screen at a fixed size and capture it as a bitmap
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The view is never attached to a window, so it must be measured and laid out
                    // by hand before draw. EXACTLY fixes its size at 374 by 506 dp whatever the
                    // layout params say.
                    val widthMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(374f.dp2Px().toInt(), View.MeasureSpec.EXACTLY)
                    val heightMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(506f.dp2Px().toInt(), View.MeasureSpec.EXACTLY)
                    view.measure(widthMeasureSpec, heightMeasureSpec)
                    val width = view.measuredWidth
                    val height = view.measuredHeight
                    view.layout(0, 0, width, height)
                    // ARGB_8888 takes 4 bytes per pixel. For example, a 1122 by 1518 pixel capture
                    // needs about 6.8 MB.
                    val bitmap = Bitmap.createBitmap(
                        width,
                        height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    view.draw(canvas)
                    // The encoded bitmap is prefixed with the PNG media type to form the image
                    // string that the share service receives.
                    val sb = "image/png;base64,${BitmapUtils.bitmapToBase64(bitmap)}"
                    ShareServiceARouter.getService().showShareImageView(
                        (mContext as FragmentActivity).supportFragmentManager,
                        dailySignatureChart.chineseContent,
                        "快来学途APP内和我pk吧",
                        sb,
                        "",
                        null,
                        object : ShareResultCallBack{
                            override fun onShareCancel() {
                            }

                            override fun onShareClick(type: ShareEnum.SharePlatType) {
                                // Platforms not listed map to an empty name, which is still
                                // reported to gioShare.
                                val sharePlatName = when (type) {
                                    ShareEnum.SharePlatType.WEIMENT -> "朋友圈"
                                    ShareEnum.SharePlatType.WEICHAT -> "微信好友"
                                    ShareEnum.SharePlatType.SINA -> "微博"
                                    ShareEnum.SharePlatType.QQ -> "qq好友"
                                    ShareEnum.SharePlatType.QZONE -> "qq空间"
                                    else -> ""
                                }
                                ArkGIOUtils.gioShare("课表排行榜页", sharePlatName)
                            }

                        }
                    )
                } else {
                    ArkToastUtils.showToast("生成失败，请重试~")
                }
            }
        }
    }

    fun getRankingList(questionBankRanking: QuestionBankRankingListRoot) {
        // The response must carry a userRank. If it is null, the !! on the next line throws.
        mUserRank = questionBankRanking.userRank
        mBinding.tvRankingListTopRank.text =
            "当前排名：${mUserRank!!.currentNum}/${mUserRank!!.totalNum}"
        mBinding.tvRankingListTopUser.text = mUserRank!!.userNick.toString()
        mBinding.imgRankingListTopUserHead.loadImage(
            this,
            mUserRank!!.userAvatar,
            R.mipmap.default_headicon
        )
        mBinding.tvRankingListTopAccuracy.text = mUserRank!!.getCorrectRatio()
        // Each delivery replaces the list.
        mUserRankList.clear()
        mUserRankList.addAll(questionBankRanking.rankList)
        // The adapter receives the activity's own list instance each time, refilled in place.
        mArkTkRankingListAdapter!!.setNewData(mUserRankList)
    }
}
