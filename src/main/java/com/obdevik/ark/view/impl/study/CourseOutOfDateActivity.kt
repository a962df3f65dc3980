/*
 * Screen that lists the user's out-of-date courses and lets them clear all of them at once.
 * onCreate asks the model for courses filtered to the out-of-date status and the course type. The
 * model answers through the ICourseListView callbacks: onOutOfDateListSuccess fills the adapter
 * and onFailure shows a toast. The title bar's right text opens a confirm dialog, and its confirm
 * button asks the model to delete; when that succeeds, the screen toasts and closes.
 */
package com.obdevik.ark.view.impl.study

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.ark.R
import com.obdevik.ark.model.impl.CourseListModel
import com.obdevik.ark.model.interf.ICourseListModel
import com.obdevik.ark.ui.adapter.OutOfDateCourseAdapter
import com.obdevik.ark.view.interf.ICourseListView
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.study.CourseInfo
import com.ixnotix.commonui.DensityUtils
import com.ixnotix.commonui.TitleBar
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.ixnotix.commonui.recyclerview.EasyDecoration

/**
 *  description:课程已过期
 */
class CourseOutOfDateActivity : BaseMvpActivity<ICourseListView, ICourseListModel<ICourseListView>>(),
    ICourseListView {

    /**
     * lateinit, so a list result that reaches onOutOfDateListSuccess before initView assigns this
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var outOfDateCourseAdapter: OutOfDateCourseAdapter

    override fun initView() {
        super.initView()
        setStatusBar(R.color.new_status_title_bar_color, true)
        // Registering the activity as the listener is what routes title bar taps to
        // onTitleBarClick below.
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarClickListener(this)
        val rvOutCourseList = findViewById<RecyclerView>(R.id.rv_out_course_list)
        rvOutCourseList.layoutManager = LinearLayoutManager(this)
        // The 12dp value goes through dp2px so the gap keeps the same physical size on every
        // screen density; the colour is transparent, so nothing visible is painted.
        rvOutCourseList.addItemDecoration(
            EasyDecoration(
                DensityUtils.dp2px(this, 12f),
                0, ContextCompat.getColor(this, android.R.color.transparent)
            )
        )
        outOfDateCourseAdapter = OutOfDateCourseAdapter()
        rvOutCourseList.adapter = outOfDateCourseAdapter
    }

    override fun createModel(): ICourseListModel<ICourseListView> {
        return CourseListModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_out_of_date_course
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each filter is a one-element array, so the request asks for exactly one status and one
        // type.
        mModel.getCourseList(intArrayOf(CourseListModel.STATUS_TYPE_OUT_OF_DATE), intArrayOf(CourseListModel.TYPE_COURSE))
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
        // Only the right text opens the clear confirmation; other ids get just the base handling.
        if (clickId == TitleBar.CLICK_ID_RIGHT_TEXT) {
            val twoButtonDialog = TwoButtonDialog(this)
            twoButtonDialog.setTitle("提示")
            twoButtonDialog.setContent("确认清除过期课程？")
            // Both buttons dismiss the dialog. Confirm sends the delete first but does not wait
            // for it, and the outcome arrives later through onDeleteOutOfDateCourseSuccess or
            // onFailure.
            twoButtonDialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                override fun onCancel() {
                    twoButtonDialog.dismiss()
                }

                override fun onConfirm() {
                    mModel.deleteOverDueCourse()
                    twoButtonDialog.dismiss()

                }
            })
            twoButtonDialog.show()
            VdsAgent.showDialog(twoButtonDialog)
        }
    }

    override fun onCourseListSuccess(courseList: List<CourseInfo>) {

    }

    override fun onOutOfDateListSuccess(courseList: List<CourseInfo>) {
        outOfDateCourseAdapter.setNewData(courseList)
    }

    override fun onDeleteOutOfDateCourseSuccess() {
        showToast("清除成功")
        // After a successful clear, the screen closes instead of reloading the list.
        finish()
    }

    /**
     * Errors from both loading and deleting land here; the screen stays open with whatever list it
     * already had.
     */
    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }
}
