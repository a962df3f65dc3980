/*
 * Visibility contract for fragments: implementers must report visibility, and the four callbacks
 * default to no-ops, so only the needed ones are overridden.
 */
package com.obdevik.common.basemvvm.interfaces

interface IFragmentVisibility {
    /**
     * Fragment可见属性标志
     */
    fun isVisibleFragmentToUser(): Boolean

    /**
     * 事件监听
     */
    fun onVisible() {}

    /**
     * 事件监听
     */
    fun onInvisible() {}

    /**
     * 事件监听
     */
    fun onVisibleFirst() {}

    /**
     * 事件监听
     */
    fun onVisibleExceptFirst() {}
}
