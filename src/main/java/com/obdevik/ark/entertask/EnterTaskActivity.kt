/*
 * Shows the list of enrollment tasks for one user product and gates the start-study button on
 * whether they are finished. onCreate reads the user product, product and SKU ids from the Intent
 * and asks the view model for course detail, and initData asks for the task list and wires the
 * click handlers. Results come back through three LiveData streams observed in initViewObservable.
 * The task list refills the adapter and recomputes the button state, course detail decides whether
 * the community icon shows, and community info opens the group dialog. mIsNext, set by
 * setEnterTaskButton, decides whether leaving the screen posts an EnterTaskFinish event.
 */
package com.obdevik.ark.entertask

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.obdevik.ark.BR
import com.obdevik.ark.R
import com.obdevik.ark.databinding.ActivityEnterTaskBinding
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.event.EnterTaskFinish
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.network.cookie.GlobalConfig

import org.greenrobot.eventbus.EventBus

class EnterTaskActivity : BaseMvvmDataBindingActivity<ActivityEnterTaskBinding, EnterTaskModel>() {

    /**
     * Kept only when the loaded course has isContainCommunity == 1; the community icon click reads
     * productId and skuId from it and sends nothing while it is null.
     */
    var mCourseDetailInfo: CourseDetailInfo? = null
    // 用来区分返回操作
    var mIsNext = false

    var mEnterTaskAdapter: EnterTaskAdapter? = null

    // 穿过来的数据
    var mUserProductId = 0
    var mProductId = 0
    var mSkuId = 0

    override fun onBindViewModel(): Class<EnterTaskModel> {
        return EnterTaskModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_enter_task
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.titleBarEnterTask.setOnTitleBarClickListener(this);
        val rcvEnterTaskList = mBinding.rcvEnterTaskList
        rcvEnterTaskList.layoutManager = LinearLayoutManager(this)
        mEnterTaskAdapter = EnterTaskAdapter()
        rcvEnterTaskList.adapter = mEnterTaskAdapter

        // Missing extras fall back to 0, and that 0 is passed unchanged to the view model and into
        // the web URLs.
        mUserProductId = getIntent().getIntExtra("user_product_id", 0)
        mProductId = getIntent().getIntExtra("product_id", 0)
        mSkuId = getIntent().getIntExtra("sku_id", 0)

        mViewModel.getCourseDetailInfo(mUserProductId);
    }

    override fun initData() {
        // Applies the initial false state, so the button stays grey and disabled until
        // enterTaskDataListSuccess recomputes it.
        setEnterTaskButton(mIsNext)
        mViewModel.loadEnterTask(mUserProductId)
        // The title bar arrow and the hardware back key both go through closeActivity, while the
        // start-study button only finishes and posts no event.
        mBinding.titleBarEnterTask.leftImageView.setOnClickListener {
            closeActivity()
        }
        mBinding.btnEnterTaskStartStudy.setOnClickListener {
            finish()
        }

        mBinding.imgEnterTaskContainCommunity.clickWithTrigger {
            // A tap before course detail arrives, or on a course without a community, sends no
            // request.
            if (mCourseDetailInfo != null) {
                mViewModel.getCommunityInfo(
                        mCourseDetailInfo!!.productId,
                        mCourseDetailInfo!!.skuId
                )
            }
        }

        // Each task code opens a web page: finished tasks open a view or report page, and
        // unfinished ones open the page where the task is done. For example, an unfinished test
        // with examId 5 opens mockExam/paper with examId=5 plus the product and SKU ids, while a
        // finished one opens mockExam/answerReport. Codes matched by no branch do nothing.
        mEnterTaskAdapter!!.setOnItemClickListener { adapter, view, i ->
            val enterTaskData = mEnterTaskAdapter!!.data[i]
            val code = enterTaskData.code
            if (code == EnterTaskData.ENTER_TASK_AGREEMENT) {
                // 协议签署
                if (enterTaskData.isFinish) {
                    WebServiceARouterTurn.webService.goToCommonWebviewActivity(this, "协议", GlobalConfig.getInstance().ARK_H5_BASE_URL + "agreementDetail?userProductId=$mUserProductId")
                } else {
                    WebServiceARouterTurn.webService.goToCommonWebviewActivity(mContext, "协议签署", GlobalConfig.getInstance().ARK_H5_BASE_URL + "agreementDetail?userProductId=$mUserProductId")
                }
            } else if (code == EnterTaskData.ENTER_TASK_INFO) {
                // 入学信息
                if (enterTaskData.isFinish) {
                    WebServiceARouterTurn.webService.goToCommonWebviewActivity(mContext, "入学信息", GlobalConfig.getInstance().ARK_H5_BASE_URL + "ownarchives?hiddenNavigationBar=1")
                } else {
                    WebServiceARouterTurn.webService.goToCommonWebviewActivity(mContext, "入学信息", GlobalConfig.getInstance().ARK_H5_BASE_URL + "archives?hiddenNavigationBar=1")
                }
            } else if (code == EnterTaskData.ENTER_TASK_TEST) {
                // 模考
                if (enterTaskData.isFinish) {
                    WebServiceARouterTurn.webService.goToCommonWebviewActivity(mContext,
                            "",
                            "${NetworkConfig.HOST}mockExam/answerReport?hiddenNavigationBar=1&back=close&examId=${enterTaskData.examId}"
                    )
                } else {
                    WebServiceARouterTurn.webService.goToCommonWebviewActivity(mContext,
                            "",
                            "${NetworkConfig.HOST}mockExam/paper?hiddenNavigationBar=1&examSource=1&examId=${enterTaskData.examId}&productId=${mProductId}&productSkuId=$mSkuId"
                    )
                }
            } else if (code == EnterTaskData.ENTER_TASK_ADDRESS) {
                // 地址
                WebServiceARouterTurn.webService.goToCommonWebviewActivity(mContext, "地址管理", GlobalConfig.getInstance().ARK_H5_BASE_URL + "personalCenter/address")
            }
        }
    }

    /**
     * Each stream feeds one handler, and only the task-list handler changes the button.
     */
    override fun initViewObservable() {
        observe(mViewModel.enterTaskDataListLiveData, this::enterTaskDataListSuccess)
        observe(mViewModel.courseDetailInfoLiveData, this::courseDetailInfoSuccess)
        observe(mViewModel.communityInfoLiveData, this::communityInfoSuccess)
    }
    
    /**
     * A null detail, or one without a community, hides the icon but leaves any earlier
     * mCourseDetailInfo in place.
     */
    fun courseDetailInfoSuccess(courseDetailInfo: CourseDetailInfo?) {
        if (courseDetailInfo != null && courseDetailInfo.isContainCommunity == 1) {
            mCourseDetailInfo = courseDetailInfo
            mBinding.imgEnterTaskContainCommunity.visibility = View.VISIBLE
        } else {
            mBinding.imgEnterTaskContainCommunity.visibility = View.GONE
        }
    }

    /**
     * A null result is ignored and no dialog is shown.
     */
    fun communityInfoSuccess(communityInfo: CommunityInfo?) {
        if (communityInfo != null) {
            AddGroupHelper.showCommunityInfo(this, communityInfo)
        }
    }

    /**
     * Shows the scroll view, replaces the adapter's list and enables the button only if no
     * agreement, info or test task is unfinished; address tasks are not counted, and an empty list
     * enables it. Example: agreement finished but test unfinished gives false.
     */
    fun enterTaskDataListSuccess(list: List<EnterTaskData>) {
        mBinding.scrollviewEnterTask.visibility = View.VISIBLE
        mEnterTaskAdapter?.setNewData(list)
        var isSuccess = true
        for (enterTaskData in list) {
            if ((enterTaskData.code == EnterTaskData.ENTER_TASK_AGREEMENT
                            || enterTaskData.code == EnterTaskData.ENTER_TASK_INFO
                            || enterTaskData.code == EnterTaskData.ENTER_TASK_TEST) && !enterTaskData.isFinish) {
                isSuccess = false
            }
        }
        setEnterTaskButton(isSuccess)
    }

    /**
     * The flag and the enabled state change together, so closeActivity follows what the button
     * shows.
     */
    fun setEnterTaskButton(isSuccess: Boolean) {
        mIsNext = isSuccess
        mBinding.btnEnterTaskStartStudy.isEnabled = isSuccess
        if (isSuccess) {
            mBinding.btnEnterTaskStartStudy.setBackgroundResource(R.drawable.shape_corner_25_ffff6c02_solid)
            mBinding.btnEnterTaskStartStudy.setTextColor(resources.getColor(R.color.white))
        } else {
            mBinding.btnEnterTaskStartStudy.setBackgroundResource(R.drawable.shape_corner_25_ffdcdcdc_solid)
            mBinding.btnEnterTaskStartStudy.setTextColor(resources.getColor(R.color.white))
        }
    }

    /**
     * Only the first back-key event is handled here; returning false after closing skips the
     * default back handling, and repeated key events fall through to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            closeActivity()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }
    
    fun closeActivity() {
        if (mIsNext) {
            finish()
        } else {
            // Posted only while the required tasks are not all finished, before the activity
            // closes.
            EventBus.getDefault().post(EnterTaskFinish())
            finish()
        }
    }
}
