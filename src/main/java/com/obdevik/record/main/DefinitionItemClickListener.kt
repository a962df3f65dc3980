/*
 * Passes the definition picked in the popup to the player listener, then closes the popup.
 */
package com.obdevik.record.main

import com.obdevik.ccvideo.view.ViewPopupWindow

/**
 * 切换清晰度
 */
internal class DefinitionItemClickListener(private val definitionMap: Map<String, Int>, private val layerView: RecordVideoControlLayerView) :
    ViewPopupWindow.OnItemClickListener {
    override fun onItemClick(currentName: String, selectPos: Int) {
        if (definitionMap.keys.toList().isEmpty()) return
        // selectPos indexes the map values in iteration order and must be below the map size.
        layerView.videoControlListener?.setDefinition(definitionMap.values.toList()[selectPos])
        layerView.definitionPopupWindow!!.dismiss()
    }

}
