package com.obdevik.common.listener

import com.obdevik.common.bean.other.Node

/**
 * 树节点选择事件监听
 */
interface OnTreeNodeCheckedChangeListener {
    /**
     * 当树节点的选择状态发生变化时，回调此方法
     *
     * @param node
     * @param position
     * @param isChecked
     */
    fun onCheckChange(node: Node<*>, position: Int, isChecked: Boolean)
}
