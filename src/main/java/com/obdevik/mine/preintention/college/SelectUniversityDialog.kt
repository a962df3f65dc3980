/*
 * Shows a centered, full-width dialog with a four-column grid of SelectCollegeType entries that
 * the user toggles on and off. Tapping an entry flips its isSelect flag in place. Reset clears
 * every flag in the passed list and reloads it. Confirm hands the first entry's type plus the
 * selected entries to onSelectCollegeType, then dismisses. Whenever a layout pass finds the grid
 * taller than 500dp, its height is capped at that value.
 */
package com.obdevik.mine.preintention.college

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.GridSpaceItemDecoration
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.model.SelectCollegeType
import com.obdevik.mine.preintention.college.adapter.SelectUniversityTypeListAdapter

class SelectUniversityDialog : Dialog {

    /**
     * Assigned after the button listeners are registered; those listeners only dereference it when
     * tapped, by which point it has been set.
     */
    var mSelectCollegeTypeListAdapter: SelectUniversityTypeListAdapter? = null

    constructor(
        context: Context,
        list: List<SelectCollegeType>,
        onSelectCollegeType: (type: Int, list: List<SelectCollegeType>) -> Unit
    ) : super(context, R.style.BottomEnterDialogStyle) {
        //设置布局
        setContentView(R.layout.dialog_select_university_type)
        //设置属性
        val dialogWindow = this.window
        // Edits to lp are applied when it is assigned back to the window below.
        val lp = dialogWindow!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Clearing the decor view padding lets the MATCH_PARENT width reach the window edges
        // instead of being inset by any default padding.
        this.window!!.decorView.setPadding(0, 0, 0, 0)
        this.window!!.attributes = lp

        findViewById<AppCompatImageView>(R.id.iv_select_university_dialog_close)
            .setOnClickListener {
                this.dismiss()
            }

        findViewById<AppCompatButton>(R.id.btn_select_university_type_reset)
            .setOnClickListener {
                // This clears the flags on the caller's own list objects, so the caller's list
                // also loses its selection even if the dialog is then closed without confirming.
                for (it in list) {
                    it.isSelect = false
                }
                mSelectCollegeTypeListAdapter?.setNewData(list)
            }

        findViewById<AppCompatButton>(R.id.btn_select_university_type_ok)
            .setOnClickListener {
                // An empty list shows a toast and leaves the dialog open.
                if (mSelectCollegeTypeListAdapter != null && mSelectCollegeTypeListAdapter!!.data.size > 0) {
                    // The reported type comes from the first entry only, whether or not it is
                    // selected. For example, if entry 0 has type 2, the dialog reports 2 together
                    // with an empty selectList when nothing is picked.
                    val type = mSelectCollegeTypeListAdapter!!.data[0].type

                    val selectList = mSelectCollegeTypeListAdapter!!.data.filter {
                        it.isSelect
                    }

                    onSelectCollegeType.invoke(type, selectList)

                    dismiss()
                } else {
                    ArkToastUtils.showToast("列表为空～")
                }
            }

        val rcvSelectUniversityType = findViewById<RecyclerView>(R.id.rcv_select_university_type)
        rcvSelectUniversityType.viewTreeObserver.addOnGlobalLayoutListener {
            // This listener fires on every layout pass; once the grid exceeds 500dp, its height is
            // fixed at that cap so that longer lists scroll inside it.
            val max = 500f.dp2Px().toInt()
            if (rcvSelectUniversityType.height > max) {
                rcvSelectUniversityType.layoutParams.height = max
                rcvSelectUniversityType.requestLayout()
            }
        }
        mSelectCollegeTypeListAdapter = SelectUniversityTypeListAdapter()
        mSelectCollegeTypeListAdapter?.setNewData(list)
        // The four columns here must match the span count passed to GridSpaceItemDecoration below,
        // along with spacings of 20dp and 16dp.
        rcvSelectUniversityType.layoutManager = GridLayoutManager(context, 4)
        rcvSelectUniversityType.adapter = mSelectCollegeTypeListAdapter
        rcvSelectUniversityType.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                DensityUtils.dp2px(context, 20f),
                DensityUtils.dp2px(context, 16f)
            )
        )
        // Flips the tapped item's flag in place and redraws only that cell; nothing is reported
        // until confirm is pressed.
        mSelectCollegeTypeListAdapter?.setOnItemClickListener { adapter, view, position ->
            mSelectCollegeTypeListAdapter!!.getItem(position)?.isSelect =
                !mSelectCollegeTypeListAdapter!!.getItem(position)!!.isSelect
            mSelectCollegeTypeListAdapter?.notifyItemChanged(position)
        }
    }

    companion object {
        /*选择省份*/
        val SELECT_COLLEGE_SCREEN_PROVINCE = 0

        /*选择属性*/
        val SELECT_COLLEGE_SCREEN_PROPERTY = 1

        /*选择类型*/
        val SELECT_COLLEGE_SCREEN_TYPE = 2
    }
}
