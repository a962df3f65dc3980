/*
 * Demo MVP activity that inflates a course-item layout and uses DemoModel as its model; its demo
 * view callback does nothing.
 */
package com.obdevik.ark.demo

import android.os.Bundle

import com.obdevik.ark.R
import com.obdevik.ark.base.demo.DemoModel
import com.obdevik.ark.base.demo.IDemoModel
import com.obdevik.ark.base.demo.IDemoView
import com.obdevik.common.base.view.BaseMvpActivity

class DemoActivity : BaseMvpActivity<IDemoView, IDemoModel<IDemoView>>(), IDemoView {
    override fun getContentViewResId(): Int = R.layout.item_my_all_course_ark

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun demoView() {
    }

    /**
     * The activity is passed as the Context, which DemoModel's secondary constructor discards.
     */
    override fun createModel(): IDemoModel<IDemoView> = DemoModel(this)
}
