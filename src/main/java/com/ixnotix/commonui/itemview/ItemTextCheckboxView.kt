/*
 * An empty ConstraintLayout subclass that adds no views or behaviour beyond the standard view
 * constructors.
 */
package com.ixnotix.commonui.itemview

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet

class ItemTextCheckboxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
}
