/*
 * Builds the account-cancellation screen in Jetpack Compose. CancelAccountPage chooses a Dp value
 * from the window's width size class and passes it, with the view model, to CancelAccountCompact.
 * CancelAccountCompact lays out a scrollable white column: a title bar, a heading, two illustrated
 * warning blocks, and a bottom action area. Navigation and the cancellation request both go
 * through the view model, via postFinishActivityEvent and cancelAccount. The bottom area depends
 * on the build: a debug build shows a button that opens a confirmation dialog, and any other build
 * shows a customer-service phone number observed from the view model's LiveData.
 */
package com.obdevik.login.compose.cancel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.AppConfig
import com.obdevik.login.R
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText6
import com.ixnotix.compose.view.Title

@Composable
fun CancelAccountPage(windowSizeClass: WindowSizeClass, viewModel: CancelAccountViewModel) {
    Scaffold {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The when is used as a statement, so each of the three width classes needs its own
            // branch. Compact uses the default of 0.dp, Medium passes 100.dp, and Expanded passes
            // 200.dp.
            when (windowSizeClass.widthSizeClass) {
                WindowWidthSizeClass.Compact -> {
                    CancelAccountCompact(viewModel = viewModel)
                }
                WindowWidthSizeClass.Medium -> {
                    CancelAccountCompact(width = 100.dp,viewModel)
                }
                WindowWidthSizeClass.Expanded -> {
                    CancelAccountCompact(width = 200.dp,viewModel)
                }
            }

        }
    }
}

@Composable
fun CancelAccountCompact(width: Dp = 0.dp, viewModel: CancelAccountViewModel = CancelAccountViewModel()) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title's back action does not close anything itself; it asks the view model to post a
        // finish-activity event.
        Title(
            title = "注销账号",
            backEvent = { viewModel.postFinishActivityEvent() }
        )
        Text(
            text = "账号注销的风险",
            modifier = Modifier.padding(start = 20.dp, top = 30.dp),
            color = appText3,
            fontSize = 24.sp,
            fontWeight = FontWeight.Medium
        )
        // The null contentDescription makes accessibility services treat this illustration as
        // decorative.
        Image(
            painter = painterResource(id = R.mipmap.ic_account_cancel_hint_one),
            contentDescription = null,
            modifier = Modifier.padding(start = 20.dp, top = 44.dp),
        )

        Text(
            text = "永久注销，无法登录",
            modifier = Modifier.padding(start = 20.dp, top = 16.dp),
            color = appText3,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Text(
            text = "一旦注销，你将无法使用该账号登录示例学堂App",
            modifier = Modifier.padding(start = 20.dp, top = 12.dp),
            color = appText6,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )


        Image(
            painter = painterResource(id = R.mipmap.ic_account_cancel_hint_two),
            contentDescription = null,
            modifier = Modifier.padding(start = 20.dp, top = 54.dp),
        )
        Text(
            text = "信息抹除，无法恢复",
            modifier = Modifier.padding(start = 20.dp, top = 16.dp),
            color = appText3,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
        Text(
            text = "注销后将永久抹除【示例学堂】相关服务平台的所有信息，包括账户余额、订单、优惠券、已购买的课程、个人资料等内容。",
            modifier = Modifier.padding(start = 20.dp, top = 12.dp,end = 20.dp),
            color = appText6,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // The box has weight 1f in the column. Its only child places itself at BottomCenter with
        // 50.dp of bottom padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // Only debug builds reach the real cancellation flow. Other builds tell the user to
            // phone customer service instead.
            if(BaseApplication.application.isDebug()) {
                Button(
                    onClick = {
                        val dialog = TwoButtonDialog(BaseApplication.currentActivity())
                        dialog.apply {
                            dialog.setContent("是否确认注销账号？")
                            dialog.setNegativeBtnText("取消")
                            dialog.setPositiveBtnText("确认")
                            // Both callbacks dismiss the dialog. Only onConfirm then calls
                            // cancelAccount, so the dialog has already closed before the request
                            // starts.
                            dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                                override fun onCancel() {
                                    dialog.dismiss()
                                }

                                override fun onConfirm() {
                                    dialog.dismiss()
                                    viewModel.cancelAccount()
                                }
                            })
                        }
                        WindowShowInjector.dialogShow(dialog)
                        dialog.show()
                    },
                    modifier = Modifier
                        .padding(bottom = 50.dp)
                        .height(50.dp)
                        .align(Alignment.BottomCenter)
                        .width(350.dp),
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(appMain)
                ) {
                    Text(
                        text = "确认注销（仍在研发中)",
                        modifier = Modifier,
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }else{
                // observeAsState starts with the phone field of a freshly constructed AppConfig.
                // It switches to the LiveData value once one is emitted, and that change
                // recomposes the text below.
                val  customerServicePhoneNumber = viewModel.customerServicePhoneNumber.observeAsState(AppConfig().phone)

                // The observed phone number is inserted into the first line. The newline puts the
                // note about processing time on a centred second line.
                Text(
                    text = "请拨打客服电话注销${customerServicePhoneNumber.value}\n（处理时效最长不超过15个工作日）",
                    modifier = Modifier
                        .padding(bottom = 50.dp)
                        .align(Alignment.BottomCenter),
                    color = appText3,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

}
