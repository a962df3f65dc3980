/*
 * Callback that receives a fragment's new visibility as a single boolean.
 */
package com.obdevik.common.basemvvm.interfaces

/**
 * Fragment可见状态监听器
 */
interface OnFragmentVisibilityChangedListener {
    fun onFragmentVisibilityChanged(visible: Boolean)

}
