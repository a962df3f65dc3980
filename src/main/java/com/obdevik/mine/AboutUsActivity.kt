/*
 * Shows a static About page built with Compose: an activity hosts it, and its back button asks the
 * view model to finish the activity. The page puts the app logo, name and installed version at the
 * top. It puts a filing line and a tappable lookup link at the bottom, which opens the browser.
 */
package com.obdevik.mine

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.linkColor
import com.ixnotix.compose.view.Title
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.utils.PhoneVersionUtils
import com.obdevik.iqh_mine_module.R

class AboutUsActivity : BaseComposeActivity<AboutUsViewModel>() {

    @Composable
    override fun pageContent() {
        // Hands the activity's own view model to the page, so back clicks reach the model the
        // activity is bound to rather than the default one.
        AboutUsPage(model = mViewModel)
    }

    override fun initData() {
    }

    override fun initViewObservable() {

    }

    /**
     * Supplies the view-model type to BaseComposeActivity through this override.
     */
    override fun onBindViewModel(): Class<AboutUsViewModel> {
        return AboutUsViewModel::class.java
    }
}

/**
 * The default argument builds a separate view model that no activity observes. It exists so the
 * preview can call this with no arguments.
 */
@Composable
fun AboutUsPage(model: AboutUsViewModel = AboutUsViewModel()) {
    val context = LocalContext.current
    // Read on every recomposition and shown below after a literal "v" prefix.
    val versionName = PhoneVersionUtils.getVersionName()
    Column {
        // Back goes through the view model's finish event instead of calling finish() here, since
        // the composable holds no activity reference.
        Title(title = "关于我们", backClick = { model.postFinishActivityEvent() })
        // The Box fills the screen so its two columns can anchor to opposite edges: one at the top
        // centre with 50dp padding, and one at the bottom centre.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopCenter,
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 50.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painterResource(R.mipmap.ic_about_us_app_logo), contentDescription = null, Modifier.size(80.dp))
                Spacer(modifier = Modifier.height(12.dp))
                Text("示例学堂", color = appText3, fontSize = 24.sp)
                Spacer(modifier = Modifier.height(8.dp))
                Text("当前版本：v${versionName}", color = appText3, fontSize = 14.sp)
            }
            Column(
                modifier = Modifier.align(alignment = Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("APP备案编号:京ICP备00000000号-0A", color = appText3, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(10.dp))
                Text(buildAnnotatedString {
                    append("查询链接: ")
                    withStyle(SpanStyle(color = linkColor)) {
                        append("https://beian.miit.gov.cn/")
                    }
                }, modifier = Modifier.clickable (
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                ){
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"))
                    context.startActivity(intent)
                }, fontSize = 14.sp
                )
                // Keeps the link 30dp above the bottom edge.
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AboutUsPagePreview() {
    // Uses the default view model, so its back click affects no activity.
    AboutUsPage()
}
