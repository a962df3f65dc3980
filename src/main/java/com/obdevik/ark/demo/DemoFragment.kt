/*
 * Demo fragment whose button click subscribes to the model's string LiveData and logs each value
 * it receives.
 */
package com.obdevik.ark.demo

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View

import com.obdevik.ark.R
import com.obdevik.ark.base.demo.DemoModel
import com.obdevik.ark.base.demo.IDemoModel
import com.obdevik.ark.base.demo.IDemoView
import com.obdevik.common.base.view.BaseMvpFragment

import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.fragment_demo.*

class DemoFragment : BaseMvpFragment<IDemoView, IDemoModel<IDemoView>>(), IDemoView {
    override fun getContentViewResId(): Int = R.layout.fragment_demo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        get_data_btn.setOnClickListener(this)
    }

    override fun onClick(resid: Int?) {
        // The observation is scoped to this fragment's lifecycle: values arrive only while it is
        // at least started, and a value that is already set is delivered on subscribing.
        mModel.getDemoData().observe(this, Observer<String> {
            Logger.e("1111$it")
        })
    }

    override fun demoView() {

    }

    // Requires an attached fragment, because context!! throws otherwise, even though DemoModel
    // ignores the context.
    override fun createModel(): IDemoModel<IDemoView> = DemoModel(context!!)

    override fun initView(view: View) {
    }

}
