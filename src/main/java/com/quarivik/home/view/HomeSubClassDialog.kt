/*
 * Bottom-anchored, full-width dialog that lists HomeSubClass entries in a four-column grid.
 * Picking an entry passes its position to the IHomeSubClassListener and then dismisses. The close
 * image or a touch outside dismisses without calling the listener.
 */
package com.quarivik.home.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.home.R
import com.quarivik.home.bean.HomeSubClass
import com.quarivik.home.main.adapter.HomePopClassListAdapter
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.obdevik.common.utils.DensityUtils

class HomeSubClassDialog(var homeClassBeanList: List<HomeSubClass>, var mContext: Context, var mIHomeSubClassListener: IHomeSubClassListener) : Dialog(mContext, R.style.BottomEnterDialogStyle), View.OnClickListener {


    init {
        setContentView(R.layout.dialog_home_sub_class)
        setCanceledOnTouchOutside(true)
        val window = window
        val lp = window!!.attributes
        lp.gravity = Gravity.BOTTOM
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = lp
        findViewById<ImageView>(R.id.img_home_sub_class_close).setOnClickListener(this)
        // The adapter is filled once here with homeClassBeanList, so a click position indexes that
        // list in the order given.
        var homePopClassListAdapter: HomePopClassListAdapter = HomePopClassListAdapter();

        findViewById<RecyclerView>(R.id.rcv_sub_class_list).layoutManager = GridLayoutManager(context, 4);
        // Four spans match the four-column layout manager; both dp values are turned into pixels
        // for the current density.
        findViewById<RecyclerView>(R.id.rcv_sub_class_list).addItemDecoration(GridSpaceItemDecoration(4, DensityUtils.dp2px(context, 16F), DensityUtils.dp2px(context, 9f)));
        findViewById<RecyclerView>(R.id.rcv_sub_class_list).adapter = homePopClassListAdapter;
        homePopClassListAdapter.setNewData(homeClassBeanList);
        homePopClassListAdapter.setOnItemClickListener { adapter, view, position ->
            mIHomeSubClassListener.onItemSubClassListener(position)
            // The listener runs before dismiss, while the dialog is still showing.
            dismiss()
        }

    }

    override fun onClick(v: View?) {
        // The click goes to ViewClickInjector first, then is dispatched by id; a null view or any
        // other id does nothing.
        ViewClickInjector.viewOnClick(this, v)
        when (v?.id) {
            R.id.img_home_sub_class_close -> {
                dismiss()
            }

        }
    }

    /**
     * Implemented by the caller to learn the picked grid position; it is not called when the
     * dialog closes any other way.
     */
    interface IHomeSubClassListener {
        fun onItemSubClassListener(position: Int)
    }

}
