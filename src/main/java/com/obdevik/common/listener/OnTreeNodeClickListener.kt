package com.obdevik.common.listener

import com.obdevik.common.bean.other.Node

/**
 * 树节点点击事件
 */
interface OnTreeNodeClickListener {
    /**
     * @param node     被点击的节点
     * @param position 被点击的节点的下标
     */
    fun onClick(node: Node<*>, position: Int)
}
