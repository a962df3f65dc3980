/*
 * Hosts a four-column grid of WechatProject entries backed by ArkWechatItemAdapter. Both
 * constructors inflate the layout and wire the adapter, so loadData can be called right after
 * construction. loadData keeps the list and replaces the adapter's data. A tap on a cell goes
 * through OnNoDoubleClickListener and hands the entry's value and path to
 * JumpExternalHelper.goWechatProject.
 */
package com.obdevik.find.wechat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.find.model.WechatProject
import com.obdevik.iqh_find_module.R

//微信群组对象
class WechatItemView : LinearLayout {
    lateinit var mContext: Context
    var wechatProjectList: List<WechatProject> = ArrayList()
    var mView: View? = null
    var adapter: ArkWechatItemAdapter? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initIntroView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initIntroView()
    }

    fun initIntroView() {
        // With attachToRoot set to true, inflate returns the root passed in, so mView refers to
        // this LinearLayout itself rather than the inflated child.
        val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_wechat_item, this, true)
        mView = view
        view.findViewById<RecyclerView>(R.id.rcv_ark_wechat_project_group).run {
            // Four columns match the adapter, which sizes each square cell to a quarter of the
            // list width.
            this.layoutManager = GridLayoutManager(mContext, 4)

            this@WechatItemView.adapter = ArkWechatItemAdapter().also { arkWechatItemAdapter ->
                setAdapter(arkWechatItemAdapter)
            }

            this@WechatItemView.adapter?.setOnItemClickListener(object : OnNoDoubleClickListener() {
                override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                    // The cast holds because only WechatProject lists reach the adapter, through
                    // loadData.
                    val wechatProject = adapter.data[position] as WechatProject
                    JumpExternalHelper.goWechatProject(wechatProject.value, wechatProject.path)
                }
            })
        }
    }

    fun loadData(wechatProjectList: List<WechatProject>) {
        this.wechatProjectList = wechatProjectList
        // adapter is created in initIntroView during construction, so this replaces the grid's
        // contents rather than being skipped.
        adapter?.setNewData(wechatProjectList)
    }
}
