package com.ixnotix.commonui

import android.content.Context
import android.util.AttributeSet

/**
 * Text view drawn in fake bold, the name layouts and bindings use for [MediumTextView].
 */
class MediumBoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        MediumTextView(context, attrs, defStyleAttr)
