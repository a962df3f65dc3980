/*
 * Binds each StageTestInfo to a stage-test row with the exam name, a start-to-end time range, a
 * status label and a button. The button's label and click action depend on whether an answer
 * record exists. A click either shows a toast or goes through jumpToExam, which logs an analytics
 * event and opens the exam's h5JumpUrl in a web page. Rows whose userExamStatusVO is null only get
 * their divider updated.
 */
package com.obdevik.ark.stagetest

import androidx.appcompat.widget.AppCompatButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.study.StageTestInfo
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getYMD3
import com.obdevik.common.utils.ext.clickWithTrigger

class StageTestAdapter(private val productId: String, private val productName: String) :
    BaseQuickAdapter<StageTestInfo, BaseViewHolder>(R.layout.item_study_stage_test) {
    override fun convert(helper: BaseViewHolder, item: StageTestInfo) {
        if (item.userExamStatusVO != null) {
            helper.setText(R.id.tv_study_stage_test_title, item.userExamStatusVO!!.examName)
            //0：默认-1：未开始-2：进行中-3：已结束
            val status = item.userExamStatusVO!!.status
            helper.setText(R.id.btn_study_stage_test_go, "去学习")
            // Both ends of the range are formatted with the same getYMD3 pattern.
            helper.setText(
                R.id.tv_study_stage_test_time,
                "考试时间: ${DateUtils.getDateTimeFormat(
                    getYMD3().toString(),
                    changeToYMDHMSLong(item.userExamStatusVO!!.startTime)
                )} - ${
                    DateUtils.getDateTimeFormat(
                        getYMD3().toString(),
                        changeToYMDHMSLong(item.userExamStatusVO!!.endTime)
                    )
                }"
            )
            // Status 1 and any unlisted value, such as the default 0, both read as not started.
            when (status) {
                1 -> {
                    helper.setText(R.id.tv_study_stage_test_state, "未开始")
                }
                2 -> {
                    helper.setText(R.id.tv_study_stage_test_state, "进行中")
                }
                3 -> {
                    helper.setText(R.id.tv_study_stage_test_state, "已结束")
                }
                else -> {
                    helper.setText(R.id.tv_study_stage_test_state, "未开始")
                }
            }
            // A non-zero answerInfoId means an answer exists, so the button offers the score
            // instead of study.
            if (item.userExamStatusVO!!.answerInfoId == 0) {
                helper.setText(R.id.btn_study_stage_test_go, "去学习")
            } else {
                helper.setText(R.id.btn_study_stage_test_go, "查看成绩")
            }

            val btnGo = helper.getView<AppCompatButton>(R.id.btn_study_stage_test_go)
            // status was captured when the row was bound, so the click acts on that value. With no
            // answer, status 1 or 3 only shows a toast, while 2, 0 or any other value opens the
            // exam. With an answer, the page opens whatever the status.
            btnGo.clickWithTrigger {
                if (item.userExamStatusVO!!.answerInfoId == 0) {
                    when (status) {
                        1 -> {
                            ArkToastUtils.showToast("考试还未开始")
                        }
                        3 -> {
                            ArkToastUtils.showToast("考试已经结束")
                        }
                        else -> {
                            jumpToExam(this@StageTestAdapter, item)
                        }
                    }
                } else {
                    jumpToExam(this@StageTestAdapter, item)
                }
            }
        }

        // setGone with false hides the view, so the last row drops its divider. With 3 items,
        // position 2 hides it and positions 0 and 1 show it. position also counts header views,
        // and none are added here.
        if (helper.position == data.size - 1) {
            helper.setGone(R.id.view_study_stage_test_line,false)
        } else {
            helper.setGone(R.id.view_study_stage_test_line,true)
        }
    }

    /**
     * This is reached only from the non-null branch of convert, so userExamStatusVO is set. The
     * event carries the fixed label 阶段测试 and the product id and name given to the adapter.
     */
    private fun jumpToExam(adapter:StageTestAdapter,info:StageTestInfo){
        ArkGIOUtils.gioExamClick(
            "阶段测试",
            adapter.productId,
            adapter.productName,
            info.userExamStatusVO!!.examId.toString(),
            info.userExamStatusVO!!.examName
        )
        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
            BaseApplication.currentActivity(), "", info.h5JumpUrl
        )
    }
}
