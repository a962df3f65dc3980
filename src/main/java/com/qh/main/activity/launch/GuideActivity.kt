/*
 * Hosts the Compose guide screen: pageContent renders GuidePage with the window size class and the
 * view model named by onBindViewModel. onCreate locks phones to portrait, runs the base setup,
 * sets the isFristInto flag to false, then turns on edge-to-edge drawing.
 */
package com.qh.main.activity.launch

import android.content.pm.ActivityInfo
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable

import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.utils.SpAppUtils

class GuideActivity : BaseComposeActivity<GuidViewModel>() {
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Composable
    override fun pageContent() {
        GuidePage(calculateWindowSizeClass(this), mViewModel)

    }

    override fun onCreate(savedInstanceState: Bundle?)  {

        // The orientation is requested before super.onCreate so the base setup already runs in
        // portrait on non-tablets; tablets keep the default orientation.
        if (!isTablet()) {
            /**
             * 设置为竖屏
             */
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        SpAppUtils.putBoolean("isFristInto", false)
        enableEdgeToEdge()
    }

    override fun initData() {


    }

    override fun initViewObservable() {

    }

    override fun onBindViewModel(): Class<GuidViewModel> {
        return GuidViewModel::class.java

    }


}
