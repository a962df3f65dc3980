/*
 * Displays a small floating notice that shows a user name beside a coupon name. The layout is
 * inflated into this ConstraintLayout when it is constructed, and setData only rewrites the two
 * text views.
 */
package com.obdevik.living.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdevik.ccvideo.R
import com.ixnotix.commonui.MediumBoldTextView

class LiveCouponHorizontalFloatComponent : ConstraintLayout {
    private lateinit var mContext: Context

    private var mView: View? = null

    private var mUserName: TextView? = null
    private var mCouponName: MediumBoldTextView? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    private fun initView() {
        mView = LayoutInflater.from(mContext)
            .inflate(R.layout.dialog_live_coupon_float, this, true)
        mView?.run {
            mUserName = findViewById(R.id.tv_live_recommend_coupon_float_user_name)
            mCouponName = findViewById(R.id.tv_live_recommend_coupon_float_coupon_name)
        }
    }

    /**
     * Either argument may be null; TextView then shows empty text for that field.
     */
    fun setData(userName: String?, couponName: String?) {
        mUserName?.text = userName
        mCouponName?.text = couponName
    }

}
