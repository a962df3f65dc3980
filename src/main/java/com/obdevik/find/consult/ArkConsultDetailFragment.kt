/*
 * Shows a non-scrolling list of TrainingRecommend entries for one adCode taken from the fragment
 * arguments. Requests go through FindHomeViewModel with adCode and mPageNum, and a skeleton
 * placeholder covers the list until getFindConsultDetailLiveData delivers.
 * getFindConsultDetailSuccess then merges that page into mTrainingRecommendList and toggles the
 * empty text. Each time the fragment becomes visible after its view exists, the list is cleared
 * and reloaded from page 1. Tapping a row opens a web page for that item's id.
 */
package com.obdevik.find.consult

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.find.adapter.FindConsultDetailAdapter
import com.obdevik.find.home.FindHomeViewModel
import com.obdevik.find.model.TrainingRecommend
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.FragmentArkConsultDetailBinding
import com.obdevik.network.cookie.GlobalConfig

class ArkConsultDetailFragment() :
    BaseMvvmDataBindingFragment<FragmentArkConsultDetailBinding, FindHomeViewModel>() {

    //该课程相关资讯/培训集合
    var mFindConsultDetailAdapter: FindConsultDetailAdapter? = null

    /**
     * Accumulates rows across pages; it is handed to the adapter, so it also serves as the
     * adapter's data.
     */
    var mTrainingRecommendList = mutableListOf<TrainingRecommend>()

    //课程岗位序号
    var adCode = ""

    /**
     * Page number sent with each request; a value of 1 makes the next response replace the list
     * rather than extend it.
     */
    var mPageNum = 1

    override fun onBindLayout() = R.layout.fragment_ark_consult_detail

    override fun onBindVariableId() = BR.viewModel

    var mConsultDetailSkeletonScreen: SkeletonScreen? = null

    override fun initView(view: View) {

        // A missing argument leaves adCode empty, and that empty value is still sent with the
        // request.
        adCode = requireArguments().getString("extra_find_consult_ad_code", "")


        mFindConsultDetailAdapter = FindConsultDetailAdapter()


        //相关资讯/培训
        mBinding.rcvTvFindShareList.layoutManager =
            object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean = false
            }
        mBinding.rcvTvFindShareList.adapter = mFindConsultDetailAdapter

        mFindConsultDetailAdapter?.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // Reads the clicked row from the adapter's data by position; the !! throws if that
                // data list is null.
                val trainingRecommend = mFindConsultDetailAdapter?.data!![position]


                // For example, id 42 gives the ARK_H5_JX base followed by InfoDesc?infoId=42.
                val turnUrl =
                    GlobalConfig.getInstance().ARK_H5_JX + "InfoDesc?infoId=${trainingRecommend.id}"


                WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                    requireContext(),
                    "",
                    turnUrl
                )
            }
        })

        getFindConsultDetail()
        initSkeletonScreen()

    }

    /**
     * 相关资讯/培训
     */
    fun getFindConsultDetail() {
        mViewModel.getFindConsultDetail(adCode, mPageNum)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // The isViewCreated check keeps mBinding from being touched when the visibility hint
        // arrives before initView has run.
        if (isViewCreated && isVisibleToUser) {
            mBinding.tvFindShareEmpty.visibility = View.INVISIBLE

            mFindConsultDetailAdapter?.setNewData(mutableListOf())


            mPageNum = 1
            getFindConsultDetail()
            initSkeletonScreen()

        }
    }

    fun initSkeletonScreen() {
        // The skeleton shows 10 placeholder rows in place of the real adapter; hide() in
        // getFindConsultDetailSuccess puts the real adapter back.
        mConsultDetailSkeletonScreen =
            Skeleton.bind(mBinding.rcvTvFindShareList)
                .adapter(mFindConsultDetailAdapter)
                .shimmer(false)
                .angle(20)
                .frozen(false)
                .duration(1000)
                .count(10)
                .load(R.layout.item_consult_detail_skeleton)
                .show()

    }

    override fun onBindViewModel() = FindHomeViewModel::class.java

    override fun initViewObservable() {
        /**
         * 获取相关咨询/培训成功返回
         */
        observe(mViewModel.getFindConsultDetailLiveData, ::getFindConsultDetailSuccess)
    }

    /**
     * 获取相关咨询/培训成功返回
     */
    fun getFindConsultDetailSuccess(detailList: MutableList<TrainingRecommend>) {

        // The toast appears only for an empty later page; an empty first page instead shows the
        // empty text below.
        if (detailList.isEmpty() && mPageNum != 1) {
            ArkToastUtils.showToast("没有更多数据了~")
        }


        mConsultDetailSkeletonScreen?.hide()

        if (mPageNum == 1)
            mTrainingRecommendList.clear()


        mTrainingRecommendList.addAll(detailList)

        // setNewData keeps this same list instance, so the adapter's data and
        // mTrainingRecommendList stay in step.
        mFindConsultDetailAdapter?.setNewData(mTrainingRecommendList)


        if (mTrainingRecommendList.isNotEmpty()) {
            mBinding.tvFindShareEmpty.visibility = View.GONE
        } else {
            mBinding.tvFindShareEmpty.visibility = View.VISIBLE
        }
    }

    override fun initData() {

    }
}
