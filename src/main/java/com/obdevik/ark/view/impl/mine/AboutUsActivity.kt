/*
 * Shows the about-us screen: a fixed version label, a title bar wired to this activity, and an
 * underlined check-version link that starts a Bugly upgrade check when tapped.
 */
package com.obdevik.ark.view.impl.mine

import android.graphics.Paint
import android.os.Bundle
import android.widget.TextView

import com.obdevik.ark.R
import com.obdevik.common.base.view.BaseActivity
import com.ixnotix.commonui.TitleBar
import com.tencent.bugly.beta.Beta

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity() {
    override fun getContentViewResId(): Int {
        return R.layout.activity_about_us
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tvVersionName = findViewById<TextView>(R.id.tv_version_name)
        tvVersionName.text = "当前版本：v4.2.2"

        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setOnTitleBarClickListener(this)
        // Assigning flags replaces every existing paint flag with underline alone, so antialiasing
        // has to be switched back on in the next line.
        findViewById<TextView>(R.id.tv_check_version).paint.flags =
            Paint.UNDERLINE_TEXT_FLAG //下划线
        findViewById<TextView>(R.id.tv_check_version).paint.isAntiAlias = true//抗锯齿

        findViewById<TextView>(R.id.tv_check_version).setOnClickListener {
            Beta.checkUpgrade()// 检查版本更新
        }
    }
}
