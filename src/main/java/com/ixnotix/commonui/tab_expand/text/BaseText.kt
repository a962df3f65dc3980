/*
 * Styles the text of a TabLayout's tabs by size and boldness, with one pair of values for the
 * selected tab and one for the others. bindTabLayout must come before bind, because bind returns
 * without doing anything when no layout is set. bind styles every tab present at that moment and
 * then registers a selection listener that restyles each tab as it gains or loses selection. Both
 * paths go through style, which applies the property values current at that moment, so values
 * changed after bind show only on the next selection change.
 */
package com.ixnotix.commonui.tab_expand.text

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Text style of a TabLayout's tabs: size (sp) and boldness for the selected tab and for the
 * others. Bind it to a tab layout, set the properties (or use the chained setters), then [bind]
 * styles the current tabs and keeps them styled as the selection changes.
 */
open class BaseText {
    private var tabLayout: TabLayout? = null

    /**
     * From Java the property setters are named update…, which leaves the set… names to the chained
     * setters below; those setters return this.
     */
    @set:JvmName("updateNormalTextBold")
    var normalTextBold: Boolean = false

    @set:JvmName("updateSelectTextBold")
    var selectTextBold: Boolean = true

    @set:JvmName("updateNormalTextSize")
    var normalTextSize: Float = 14f

    /**
     * Both sizes default to 14 sp, so by default selection changes only boldness.
     */
    @set:JvmName("updateSelectTextSize")
    var selectTextSize: Float = 14f

    fun bindTabLayout(tabLayout: TabLayout) {
        this.tabLayout = tabLayout
    }

    fun setNormalTextBold(bold: Boolean): BaseText = apply { normalTextBold = bold }
    fun setSelectTextBold(bold: Boolean): BaseText = apply { selectTextBold = bold }
    fun setNormalTextSize(size: Float): BaseText = apply { normalTextSize = size }
    fun setSelectTextSize(size: Float): BaseText = apply { selectTextSize = size }
    fun setNormalTextBold_2(bold: Boolean): BaseText = setNormalTextBold(bold)
    fun setSelectTextBold_2(bold: Boolean): BaseText = setSelectTextBold(bold)
    fun setNormalTextSize_2(size: Float): BaseText = setNormalTextSize(size)
    fun setSelectTextSize_2(size: Float): BaseText = setSelectTextSize(size)

    fun bind() {
        val tabs = tabLayout ?: return
        for (i in 0 until tabs.tabCount) {
            tabs.getTabAt(i)?.let { style(it, it.isSelected) }
        }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = style(tab, true)
            override fun onTabUnselected(tab: TabLayout.Tab) = style(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun style(tab: TabLayout.Tab, selected: Boolean) {
        // A custom view, when set, is searched instead of the tab's own view; a tab with no
        // TextView in it is left unstyled.
        val textView = findText(tab.customView ?: tab.view) ?: return
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (selected) selectTextSize else normalTextSize)
        textView.typeface = if (if (selected) selectTextBold else normalTextBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun findText(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // Depth-first: the first TextView met, counting a group's children in order, is
                // the one styled.
                findText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
