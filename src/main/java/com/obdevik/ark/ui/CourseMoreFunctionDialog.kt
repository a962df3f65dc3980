/*
 * Shows a top-anchored dialog holding a three-column grid of four study shortcuts, and sends each
 * tap to another screen. The init block sets up the window, wires the close icon and the item
 * listener, fills mCourseMoreFunctionList through initDataList, and then hands that list to the
 * adapter. The listener looks up the tapped position in mCourseMoreFunctionList, so the list must
 * stay in the same order as the adapter's data. After construction,
 * setCourseMoreFunctionDialogSize switches the dialog between a full-width top panel and a 350dp
 * centred card.
 */
package com.obdevik.ark.ui

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.ark.R
import com.obdevik.ark.course.center.StudyCenterItemAdapter
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.common.iservice.CatalogServiceARouterTurn
import com.obdevik.common.iservice.FindServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.network.cookie.GlobalConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration

class CourseMoreFunctionDialog(context: Activity) :
    Dialog(context, R.style.TopEnterDialogStyle) {

    /**
     * Entries in grid order. The click listener indexes this list by adapter position, so its
     * order decides which action a tap runs.
     */
    var mCourseMoreFunctionList = mutableListOf<CourseMoreFunction>()
    var mStudyCenterItemAdapter: StudyCenterItemAdapter? = null
    /**
     * Kept as a field so setCourseMoreFunctionDialogSize can swap its background after init.
     */
    var clCourseMoreFunctionRoot: ConstraintLayout? = null

    init {
        setContentView(R.layout.dialog_course_more_funcation)

        setCanceledOnTouchOutside(true)

        // The attributes are edited here and then assigned back at the end of this block; the
        // window picks up the edits only when they are assigned back.
        val attributes = window!!.attributes
        attributes.gravity = Gravity.TOP
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Clears the decor view's padding so the content can span the full window width set above.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes

        val rcvStudyCourseMoreFunction =
            findViewById<RecyclerView>(R.id.rcv_study_course_more_function)
        clCourseMoreFunctionRoot =
            findViewById<ConstraintLayout>(R.id.cl_course_more_funcation_root)
        findViewById<ImageView>(R.id.iv_study_course_more_close).clickWithTrigger {
            dismiss()
        }
        // The span count of 3 matches the first argument of the spacing decoration below, so the
        // four entries lay out as three on the first row and one on the second.
        rcvStudyCourseMoreFunction.layoutManager = GridLayoutManager(context, 3)
        mStudyCenterItemAdapter = StudyCenterItemAdapter()
        rcvStudyCourseMoreFunction.adapter = mStudyCenterItemAdapter
        rcvStudyCourseMoreFunction.addItemDecoration(
            GridSpacingItemDecoration(
                3, 16, true
            )
        )
        mStudyCenterItemAdapter?.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ) {
                // Matches on the entry's label string. A name outside the four constants matches
                // no branch and falls through to dismiss without opening anything.
                when (mCourseMoreFunctionList[position].name) {
                    STUDY_MORE_FUNCTION_QA -> {
                        // Only the Q&A entry checks connectivity. When offline it shows a toast
                        // and returns before dismiss, so the dialog stays open.
                        if (!NetworkUtils.isConnected()) {
                            ArkToastUtils.showToast("当前无网络，请检查后重试")
                            return
                        }
                        FindServiceARouter.getService().goToArkMyQAListActivityNoSubject(
                            context,
                            ""
                        )
                    }
                    STUDY_MORE_FUNCTION_CACHE -> {
                        CatalogServiceARouterTurn.getCatalogService()
                            .gotoDownloadManagerActivity(context)
                    }
                    STUDY_MORE_FUNCTION_CLASS_GROUP -> {
                        StudyARouterTurn.goToStudyClassGroupActivity(context)
                    }
                    STUDY_MORE_FUNCTION_STUDY_REPORT -> {
                        // The page title is the label constant itself, and the URL is the H5 base
                        // URL from GlobalConfig with "personalReport" appended.
                        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                            context, STUDY_MORE_FUNCTION_STUDY_REPORT,
                            GlobalConfig.getInstance().getARK_H5_BASE_URL() + "personalReport"
                        )
                    }
                }
                // Reached after every branch except the offline Q&A return.
                dismiss()
            }
        })
        // The list must be filled before setNewData on the next line, or the grid would first show
        // empty.
        initDataList()
        mStudyCenterItemAdapter?.setNewData(mCourseMoreFunctionList)
    }

    /**
     * 根据是否全宽，设置dialog宽度与位置
     */
    fun setCourseMoreFunctionDialogSize(isFullWidth: Boolean) {
        // Height is WRAP_CONTENT in both modes; only the gravity, width, background and close icon
        // depend on isFullWidth.
        val attributes = window!!.attributes
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT

        if (isFullWidth) {
            attributes.gravity = Gravity.TOP
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            clCourseMoreFunctionRoot?.setBackgroundResource(R.drawable.shape_solid_white_study_more_bg)
            // In full-width mode the close icon is hidden, so the dialog closes only by an outside
            // tap or an item tap.
            findViewById<ImageView>(R.id.iv_study_course_more_close).visibility = View.GONE
        } else {
            attributes.gravity = Gravity.CENTER
            // The width is 350 converted by dp2Px, then truncated to Int.
            attributes.width = dp2Px(350F).toInt()
            clCourseMoreFunctionRoot?.setBackgroundResource(R.drawable.shape_solid_white_corner_8)
            findViewById<ImageView>(R.id.iv_study_course_more_close).visibility = View.VISIBLE
        }

        window!!.decorView.setPadding(0, 0, 0, 0)
        // Assigning the attributes back applies the new size, which also works while the dialog is
        // already showing.
        window!!.attributes = attributes
    }

    fun initDataList() {
        // Clearing first means a repeat call rebuilds the same four entries instead of appending
        // duplicates.
        mCourseMoreFunctionList.clear()
        mCourseMoreFunctionList.add(
            CourseMoreFunction(
                STUDY_MORE_FUNCTION_QA,
                R.mipmap.ic_study_more_function_qa
            )
        )
        mCourseMoreFunctionList.add(
            CourseMoreFunction(
                STUDY_MORE_FUNCTION_CACHE,
                R.mipmap.ic_study_more_function_cache
            )
        )
        mCourseMoreFunctionList.add(
            CourseMoreFunction(
                STUDY_MORE_FUNCTION_CLASS_GROUP,
                R.mipmap.ic_study_more_function_class_group
            )
        )
        mCourseMoreFunctionList.add(
            CourseMoreFunction(
                STUDY_MORE_FUNCTION_STUDY_REPORT,
                R.mipmap.ic_study_more_function_study_report
            )
        )
    }

    /**
     * These strings are both the entries' names and the keys the click listener matches, and the
     * report label is also the web page title. Changing one string changes all of these uses
     * together.
     */
    companion object {
        val STUDY_MORE_FUNCTION_QA = "答疑"
        val STUDY_MORE_FUNCTION_CACHE = "缓存"
        val STUDY_MORE_FUNCTION_CLASS_GROUP = "班级群"
        val STUDY_MORE_FUNCTION_STUDY_REPORT = "学习报告"
    }
}
