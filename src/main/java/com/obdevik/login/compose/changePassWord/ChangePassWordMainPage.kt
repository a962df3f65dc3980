/*
 * Builds the first step of a password change, where the user confirms the bound phone number by
 * SMS code. ChangePassWordMainPage reads the window width class and passes
 * ChangePassWordMainPageCompact an extra width for its content column.
 * ChangePassWordMainPageCompact lays out a close icon and, below it, a centred column with the
 * masked bound phone, a button that requests a code, the code input from setVerificationCode, a
 * link to the old-password route and a bottom message. The shared viewModel carries the state:
 * loginPhone is read for display and for the request, and smsCodeType is written just before
 * getVerificationCode is called.
 */
package com.obdevik.login.compose.changePassWord

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Scaffold
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.ext.phoneHide
import com.obdevik.login.R
import com.obdevik.login.compose.BottomMessage
import com.obdevik.login.compose.LoginButton
import com.obdevik.login.compose.LoginTitle
import com.obdevik.login.compose.login.setVerificationCode
import com.ixnotix.compose.other.VerticalSpace
import com.ixnotix.compose.theme.appMain

@Composable
fun ChangePassWordMainPage(
    windowSizeClass: WindowSizeClass,
    navController: NavController,
    viewModel: ChangePassWordViewModel
) {
    Scaffold {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The width class only decides how much is added to the 300dp column: Compact adds
            // nothing, Medium adds 100dp and Expanded adds 200dp, giving columns of 300, 400 or
            // 500dp.
            when (windowSizeClass.widthSizeClass) {
                WindowWidthSizeClass.Compact -> {
                    ChangePassWordMainPageCompact(
                        navController = navController, viewModel = viewModel
                    )
                }
                WindowWidthSizeClass.Medium -> {
                    ChangePassWordMainPageCompact(
                        width = 100.dp, navController = navController, viewModel = viewModel
                    )
                }
                WindowWidthSizeClass.Expanded -> {
                    ChangePassWordMainPageCompact(
                        width = 200.dp, navController = navController, viewModel = viewModel
                    )
                }
            }
        }
    }
}

/**
 * width is extra width on top of the fixed 300dp column, and its 0dp default gives the Compact
 * layout.
 */
@Composable
fun ChangePassWordMainPageCompact(
    width: Dp = 0.dp,
    navController: NavController,
    viewModel: ChangePassWordViewModel
) {
    ConstraintLayout(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {
        // The close icon is pinned to the parent's top-start corner, and the column is placed
        // relative to the icon's bottom edge.
        val (closeImageRef, columnRef) = createRefs()
        val closeImage: Painter = painterResource(id = R.mipmap.ic_login_close)

        val source = remember { MutableInteractionSource() }

        // Remembered across recompositions and starting at 0, so the first tap on the close icon
        // is always accepted.
        var lastClickTime by remember { mutableStateOf(0L) }

        Image(
            painter = closeImage,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp)
                .constrainAs(closeImageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clickable(
                    interactionSource = source,
                    indication = null, enabled = true,
                    onClick = {
                        val currentClickTime = System.currentTimeMillis()
                        if ((currentClickTime - 500) >= lastClickTime) {
                            // A tap is accepted only if at least 500ms have passed since the last
                            // accepted tap, and only an accepted tap updates lastClickTime. For
                            // example, after a tap accepted at 10000ms, a tap at 10300 fails
                            // because 9800 < 10000, while a tap at 10500 passes.
                            BaseApplication.currentActivity().finish()
                            lastClickTime = currentClickTime
                        }
                    }
                )
        )

        Column(
            Modifier
                .background(Color.White)
                .width(300.dp + width)
                .fillMaxHeight()
                .constrainAs(columnRef) {
                    height = Dimension.matchParent
                    // The column starts 100dp below the icon's bottom, and its start and end links
                    // to the parent centre it horizontally.
                    top.linkTo(closeImageRef.bottom, 100.dp)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The subtitle shows loginPhone passed through phoneHide with 3 and 6. Calling
            // toString on the value turns a null phone into the text "null".
            LoginTitle(
                title = "手机号码验证",
                "当前绑定手机号 ${
                    phoneHide(
                        phone = viewModel.loginPhone.value.toString(), 3, 6
                    )
                }"
            )
            VerticalSpace(value = 50)
            // smsCodeType is set to the same type string that is sent with the request, so
            // anything that later reads smsCodeType sees the type of the last code requested.
            LoginButton(
                text = "获取验证码",
                isEnabled = true, onClick = {
                    viewModel.smsCodeType.value = "modifyPasswordCode"
                    viewModel.getVerificationCode(
                        type = "modifyPasswordCode",
                        phone = viewModel.loginPhone.value.toString(), isSafety = true
                    )
                }
            )

            // 验证码
            setVerificationCode(navController, viewModel)

            VerticalSpace(value = 24)

            // The route string must match a destination registered with navController, because
            // navigating to an unknown route throws.
            ClickableText(
                text = AnnotatedString("手机号无法收到验证码"),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = TextStyle(
                    color = appMain,
                    fontSize = 14.sp
                ), onClick = {
                    navController.navigate("OLD_PASSWORD_CHANGE_PASSWORD_PAGE")
                }
            )

            // The message fills the rest of the column and keeps 50dp clear at the bottom.
            BottomMessage(modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 50.dp))
        }
    }
}
