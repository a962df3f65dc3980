package com.obdevik.ccvideo.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.adapter.DefinitionAdapter
import com.obdevik.ccvideo.data.DefinitionInfo
import com.obdevik.ccvideo.interf.ISelectDefinition

/**
 * 选择视频清晰度
 */
class SelectDefinitionDialog(private val mContext: Context,
                             private val currentDefinition: Int,
                             private val definitions: Map<String, Int>?,
                             private val selectDefinition: ISelectDefinition) : Dialog(mContext, R.style.SetVideoDialog) {
    private var mLvDefinition: ListView? = null
    private var mImgClose: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        val mInflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_definition, null)
        setContentView(mInflate)
        mLvDefinition = mInflate.findViewById(R.id.lv_definition)
        mImgClose = mInflate.findViewById(R.id.img_select_definition_dialog_close)
        val list = ArrayList<DefinitionInfo>()
        // A null map leaves the list empty, so no rows appear.
        if (definitions != null) {
            for (key in definitions.keys) {
                val value = definitions[key]
                // value!! assumes no key maps to null; if values repeat, more than one row can be
                // marked as current.
                list.add(DefinitionInfo(key, value!!, value == currentDefinition))
            }
        }
        // Rows appear in the reverse of the map's key order, e.g. keys A, B, C show as C, B, A.
        list.reverse()
        val definitionAdapter = DefinitionAdapter(mContext, list)
        mLvDefinition!!.adapter = definitionAdapter
        mLvDefinition!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                VdsAgent.onItemClick(this, parent, view, position, id)
                // Reports the row's name and value, then closes the dialog.
                val definitionInfo = definitionAdapter.getItem(position) as DefinitionInfo
                // 选择视频清晰度
                selectDefinition.selectedDefinition(definitionInfo.definitionText, definitionInfo.definition)
                dismiss()
            }
        }
        mImgClose!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                VdsAgent.onClick(this, v)
                dismiss()
            }
        })
        val dialogWindow = window
        val metrics = mContext.resources.displayMetrics
        // 宽度
        val lp = dialogWindow!!.attributes
        // Width is 30% of the screen width, e.g. 1080px gives 324px.
        lp.width = (metrics.widthPixels * 0.30).toInt()
        // 高度
        val params = dialogWindow.attributes
        // Full screen height with RIGHT gravity makes the dialog a strip along the right edge.
        params.height = (metrics.heightPixels * 1.00).toInt()
        dialogWindow.attributes.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN
        dialogWindow.setGravity(Gravity.RIGHT)
    }
}
