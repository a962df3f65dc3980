/*
 * Builds the phone-number login screen in Compose and wires it to ComposeLoginViewModel.
 * LoginMainPage picks an extra width from the window width class and hands it to
 * LoginMainPageCompact, which lays out a close icon and a content column. The phone field writes
 * into viewModel.loginPhone, the send button calls getVerificationCode, and setVerificationCode
 * watches two view-model flags to navigate to the verification-code route. Each flag is set back
 * to false after navigating, so one event leads to one navigation.
 */
package com.obdevik.login.compose.login

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.ui.LoginContinueDialog
import com.obdevik.login.R
import com.obdevik.login.compose.BaseLoginViewModel
import com.obdevik.login.compose.ILoginOnClick
import com.obdevik.login.compose.LoginBottomField
import com.obdevik.login.compose.LoginButton
import com.obdevik.login.compose.LoginInputField
import com.obdevik.login.compose.LoginTitle
import com.ixnotix.compose.theme.appMain

@Composable
fun LoginMainPage(
    windowSizeClass: WindowSizeClass,
    navController: NavController,
    viewModel: ComposeLoginViewModel,
    onClick: ILoginOnClick
) {
    Scaffold {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The extra width widens the content column, so Compact, Medium and Expanded give
            // columns of 300, 400 and 500 dp.
            when (windowSizeClass.widthSizeClass) {
                WindowWidthSizeClass.Compact -> {
                    LoginMainPageCompact(0.dp, navController, viewModel, onClick)
                }

                WindowWidthSizeClass.Medium -> {
                    LoginMainPageCompact(100.dp, navController, viewModel, onClick)
                }

                WindowWidthSizeClass.Expanded -> {
                    LoginMainPageCompact(200.dp, navController, viewModel, onClick)
                }
            }
        }

    }
}

@Composable
fun LoginMainPageCompact(
    width: Dp = 0.dp,
    navController: NavController,
    viewModel: ComposeLoginViewModel,
    onClick: ILoginOnClick
) {
    val modifier = Modifier
        .background(Color.White)
        .fillMaxSize()
    ConstraintLayout(modifier = modifier) {
        val (closeImageRef, contentRef) = createRefs()
        // indication = null keeps the close icon free of a ripple. startTime keeps the time of the
        // last accepted click and begins at 0, so the first click always passes.
        val source = remember { MutableInteractionSource() }
        val startTime = remember { mutableStateOf(0L) }
        Image(
            painter = painterResource(id = R.mipmap.ic_login_close),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp)
                .constrainAs(closeImageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clickable(
                    interactionSource = source, indication = null, onClick = {
                        // Ignore clicks that come within 500 ms of the last accepted one
                        val endTime = System.currentTimeMillis()
                        if (endTime - 500 >= startTime.value) {
                            // For example, after a click accepted at 10,000 ms, a click at 10,400
                            // is dropped because 9,900 is below 10,000. A click at 10,500 passes
                            // and becomes the new startTime.
                            onClick.closePage()
                            startTime.value = endTime
                        }
                    }
                )
        )

        // The column is 300 dp plus the size-class extra, and its start and end links to the
        // parent centre it horizontally.
        Column(
            modifier = Modifier
                .background(Color.White)
                .width(300.dp + width)
                .fillMaxHeight()
                .constrainAs(contentRef) {
                    // The content column starts 100 dp below the close icon and fills the height
                    // down to the parent bottom (the parent's full height ran 100 dp past the
                    // window, with the agreement tick in that part).
                    top.linkTo(closeImageRef.bottom, 100.dp)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LoginTitle("注册/登录", "新用户登录将自动创建账号")
            val focusRequester = remember {
                FocusRequester()
            }
            val inputMethodController = LocalSoftwareKeyboardController.current
            // observeAsState starts from an empty string, so the field shows empty until the
            // LiveData emits.
            val phone = viewModel.loginPhone.observeAsState("")
            LoginInputField(
                modifier = Modifier
                    .padding(top = 52.dp)
                    .height(40.dp)
                    .focusRequester(focusRequester),
                value = phone.value,
                hint = "请输入手机号码",
                onValueChange = {
                    if (it.length <= 11) {
                        // Input longer than 11 characters is ignored and the previous value stays,
                        // so this field never stores more than 11 characters.
                        viewModel.loginPhone.value = it
                    }
                },
                keyboardOptions =  KeyboardOptions( keyboardType = KeyboardType.Number)
            )

            //获取焦点并打开输入法
            LaunchedEffect(Unit) {
                // Keyed on Unit, this runs once when the page enters composition, not on every
                // recomposition. The keyboard is shown only when a controller is available.
                focusRequester.requestFocus()
                inputMethodController?.show()
            }
            // Registers the effects that navigate on the view model's verification-code events
            // while this page is composed.
            setVerificationCode(navController, viewModel)
            // The button is enabled only when the phone has exactly 11 characters. If
            // checkProtocol is already true, the code is requested at once. Otherwise a dialog
            // opens, and its callback sets checkProtocol to true before requesting the code.
            LoginButton("发送验证码",
                phone.value != null && phone.value.length == 11,
                onClick = {
                if (viewModel.checkProtocol.value!!) {
                    getVerificationCode(viewModel, phone.value!!)
                } else {
                    LoginContinueDialog(BaseApplication.currentActivity() as Context) {
                        viewModel.checkProtocol.value = true
                        getVerificationCode(viewModel, phone.value!!)
                    }.show()
                }
            })
            // align(Alignment.End) comes from the Column scope and places the link at the right
            // edge of the column. Tapping it navigates to the password-login route.
            Modifier
                .align(Alignment.End)
                .padding(top = 12.dp)
                .let {
                    ClickableText(
                        text = AnnotatedString("密码登录"),
                        it,
                        style = TextStyle(color = appMain, fontSize = 14.sp),
                        onClick = { i ->
                            navController.navigate("LOGIN_PASS_WORD_PAGE")
                        }
                    )
                }

            // Fills the rest of the column above a 50 dp bottom margin and receives the same view
            // model and click handler as the page.
            LoginBottomField(
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 50.dp),
                viewModel,
                onClick
            )
        }
    }
}

/**
 * Records the code type on the view model, then starts the request with that same type and the
 * entered phone.
 */
fun getVerificationCode(viewModel: ComposeLoginViewModel, phone: String) {
    viewModel.smsCodeType.value = "login"
    viewModel.getVerificationCode("login", phone)
}

@Composable
fun setVerificationCode(navController: NavController, viewModel: ComposeLoginViewModel) {
    // The flag starts as false, so nothing navigates on first composition.
    val onGetVerificationCodeSuccess = viewModel.onGetVerificationCodeSuccessLiveData.observeAsState(false)
    // Keying the effect on the flag's value makes it rerun whenever the flag changes. Setting it
    // back to false triggers one more run, and that run does nothing. The countdown is stopped
    // before it is started, so each successful send restarts it from
    // BaseLoginViewModel.TIME_REMAIN.
    LaunchedEffect(key1 = onGetVerificationCodeSuccess.value) {
        if (onGetVerificationCodeSuccess.value) {
            navController.navigate("VERIFICATION_CODE_PAGE")
            viewModel.onGetVerificationCodeSuccess.value = false
            viewModel.stopCountdown()
            viewModel.startCountdown(BaseLoginViewModel.TIME_REMAIN)
        }
    }


    val onGoVerificationCodePage = viewModel.onGoVerificationCodeLiveData.observeAsState(false)
    // Same pattern for a plain go-to-page event: navigate, then clear the flag. The countdown is
    // not touched here.
    LaunchedEffect(key1 = onGoVerificationCodePage.value) {
        if (onGoVerificationCodePage.value) {
            navController.navigate("VERIFICATION_CODE_PAGE")
            viewModel.onGoVerificationCode.value = false
        }
    }
}
