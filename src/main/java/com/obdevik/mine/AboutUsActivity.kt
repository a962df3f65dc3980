package com.obdevik.mine

import androidx.compose.runtime.Composable
import com.obdevik.common.basemvvm.view.BaseComposeActivity

class AboutUsActivity : BaseComposeActivity<AboutUsViewModel>() {

    @Composable
    override fun pageContent() {
        AboutUsPage(mViewModel = mViewModel)
    }

    override fun initData() {
    }

    override fun initViewObservable() {

    }

    /**
     * Returns the class given as the type argument, matching the declared Class<AboutUsViewModel>
     * return type.
     */
    override fun onBindViewModel(): Class<AboutUsViewModel> {
        return AboutUsViewModel::class.java
    }
}
