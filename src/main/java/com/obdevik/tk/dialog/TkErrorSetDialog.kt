/*
 * Shows a bottom dialog with question types in a two-column grid, where only one type is selected
 * at a time. Init sets up the window, wires the close icon and the OK button to a plain dismiss,
 * and attaches the grid decoration, layout manager and adapter. It then fills the list with four
 * types, with the first one selected. mErrorTypeList holds the selection state: item clicks change
 * its flags in place and hand the same list back to the adapter.
 */
package com.obdevik.tk.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.GridSpaceItemDecoration
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkErrorTypeAdapter
import com.obdevik.tk.adapter.TkErrorType
import java.util.ArrayList

class TkErrorSetDialog(var mContext: Context) : Dialog(mContext, R.style.BottomEnterDialogStyle) {
    /**
     * Item objects in this list are changed in place by the click handler, so it is the only
     * record of which type is selected.
     */
    var mErrorTypeList: MutableList<TkErrorType> = ArrayList()
    var mGridSpaceItemDecoration: GridSpaceItemDecoration? = null
    var mArkTkErrorTypeAdapter: ArkTkErrorTypeAdapter? = null

    init {
        setContentView(R.layout.dialog_tk_error_list_set)
        setCanceledOnTouchOutside(true)
        //设置window属性
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.decorView.setPadding(0, 0, 0, 0)
        //设置大小
        window!!.attributes = lp
        findViewById<ImageView>(R.id.img_ark_tk_error_close).setOnClickListener {
            dismiss()
        }
        findViewById<Button>(R.id.btn_ark_tk_error_ok).setOnClickListener {
            dismiss()
        }
        // The first argument, 2, matches the GridLayoutManager span count set below, so the two
        // values must change together. Both 13dp gaps are converted to pixels for this device.
        mGridSpaceItemDecoration = GridSpaceItemDecoration(
            2,
            DensityUtils.dp2px(mContext, 13f),
            DensityUtils.dp2px(mContext, 13f)
        )
        mArkTkErrorTypeAdapter = ArkTkErrorTypeAdapter()
        findViewById<RecyclerView>(R.id.rcv_ark_tk_error_type_list).addItemDecoration(mGridSpaceItemDecoration!!)
        findViewById<RecyclerView>(R.id.rcv_ark_tk_error_type_list).layoutManager =
            GridLayoutManager(mContext, 2)
        findViewById<RecyclerView>(R.id.rcv_ark_tk_error_type_list).adapter =
            mArkTkErrorTypeAdapter
        mErrorTypeList.clear()
        // Seeding the first entry as selected means exactly one type is selected from the start.
        mErrorTypeList.add(TkErrorType("单选题", true));
        mErrorTypeList.add(TkErrorType("多选题", false));
        mErrorTypeList.add(TkErrorType("判断题", false));
        mErrorTypeList.add(TkErrorType("不定项选择题", false));
        mArkTkErrorTypeAdapter?.setNewData(mErrorTypeList)
        //单选：只保留点击的题型为选中状态
        mArkTkErrorTypeAdapter?.setOnItemClickListener { adapter, view, position ->
            for (i in mErrorTypeList) {
                i.select = false
            }
            // position indexes straight into mErrorTypeList, so the adapter's data has to stay
            // this same list in the same order.
            mErrorTypeList[position].select = true
            // Handing the same list back makes the adapter redraw every item with its new flag.
            mArkTkErrorTypeAdapter?.setNewData(mErrorTypeList)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }
}
