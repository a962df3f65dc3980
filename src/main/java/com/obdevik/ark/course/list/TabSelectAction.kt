/*
 * A zero-argument click handler that passes its fixed tab index to onTabSelected when invoked.
 */
package com.obdevik.ark.course.list

private class TabSelectAction(
    private val onTabSelected: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onTabSelected(index)
    }
}
