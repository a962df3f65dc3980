/*
 * Shows the agreement layout and registers itself as the title bar's click listener; it has no
 * other logic.
 */
package com.obdevik.ark.view.impl.mine

import android.os.Bundle
import com.obdevik.ark.R
import com.obdevik.common.base.view.BaseActivity
import kotlinx.android.synthetic.main.activity_my_agreement.*

class MyAgreementActivity : BaseActivity() {
    override fun getContentViewResId(): Int {
        return R.layout.activity_my_agreement
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        title_bar.setOnTitleBarClickListener(this)
    }
}
