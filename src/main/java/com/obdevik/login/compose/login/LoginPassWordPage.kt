/*
 * Renders the password login screen and sends its credentials to the view model. LoginPassWordPage
 * picks an extra column width from the window width class, and LoginPassWordCompact lays out a
 * back icon above a form column. The form shows the phone and password LiveData from
 * ComposeLoginViewModel and writes each edit back to it. The login button is enabled only for a
 * complete phone number and a long enough password. If the protocol flag is set, a click calls
 * loginPassWord at once; otherwise it first shows a dialog that sets the flag and then logs in.
 * Navigation clicks are throttled with remembered timestamps.
 */
package com.obdevik.login.compose.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Scaffold
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.ui.LoginContinueDialog
import com.obdevik.common.utils.loginBody
import com.obdevik.login.R
import com.obdevik.login.compose.ILoginOnClick
import com.obdevik.login.compose.LoginBottomField
import com.obdevik.login.compose.LoginButton
import com.obdevik.login.compose.LoginInputField
import com.obdevik.login.compose.LoginPassWordInputField
import com.obdevik.login.compose.LoginTitle
import com.ixnotix.compose.theme.appMain

@Composable
fun LoginPassWordPage(windowSizeClass: WindowSizeClass, navController: NavController, viewModel: ComposeLoginViewModel, onClick: ILoginOnClick) {
    Scaffold(modifier = Modifier) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The extra width is added to a 300dp base column: Compact passes nothing (0dp, so
            // 300dp), Medium passes 100dp (400dp) and Expanded passes 200dp (500dp).
            when (windowSizeClass.widthSizeClass) {
                WindowWidthSizeClass.Compact -> LoginPassWordCompact(viewModel = viewModel, navController = navController, onClick = onClick)
                WindowWidthSizeClass.Medium -> LoginPassWordCompact(width = 100.dp, viewModel = viewModel, navController = navController, onClick = onClick)
                WindowWidthSizeClass.Expanded -> LoginPassWordCompact(width = 200.dp, viewModel = viewModel, navController = navController, onClick = onClick)
            }
        }
    }
}

@Composable
fun LoginPassWordCompact(width: Dp = 0.dp, viewModel: ComposeLoginViewModel, navController: NavController, onClick: ILoginOnClick) {
    ConstraintLayout(modifier = Modifier
        .background(color = Color.White)
        .fillMaxSize()) {
        val (closeImageRef, columnRef) = createRefs()
        // A single remembered source paired with indication = null makes the back icon clickable
        // with no visual press feedback.
        val mutableInteractionSource = remember { MutableInteractionSource() }
        // The timestamp survives recomposition. It starts at 0, so the first click always passes
        // the 500 ms check.
        var lastBackClickTime by remember {
            mutableStateOf(0L)
        }
        Image(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp)
                .constrainAs(closeImageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clickable(
                    interactionSource = mutableInteractionSource,
                    indication = null
                ) {
                    // ignore repeated clicks within 500 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    // Worked case: a click at 10,000 ms pops and stores 10,000; a click at 10,300
                    // gives 9,800, which is below 10,000, so it is ignored; a click at 10,500
                    // passes again.
                    if (currentTimeMillis - 500 >= lastBackClickTime) {
                        navController.popBackStack()
                        lastBackClickTime = currentTimeMillis
                    }
                },
            painter = painterResource(id = R.mipmap.ic_login_back),
            contentDescription = null
        )
        Column(modifier = Modifier
            .background(color = Color.White)
            .width(300.dp + width)
            .fillMaxHeight()
            .constrainAs(columnRef) {
                // The form starts 100dp below the back icon and fills the height down to the
                // parent bottom, so the agreement tick at its foot stays in the window.
                top.linkTo(closeImageRef.bottom, 100.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                // fillToConstraints makes the height the span between the top and bottom links
                // rather than the content height.
                height = Dimension.fillToConstraints
            }) {
            LoginTitle(title = "密码登录", subTitle = "密码登录仅适用于已注册用户")
            // observeAsState yields "" until the LiveData emits. A null value later hides the
            // matching field below.
            val phone by viewModel.loginPhone.observeAsState(initial = "")
            val loginPassWord by viewModel.loginPassWord.observeAsState(initial = "")
            val focusRequester = remember { FocusRequester() }
            val keyboard = LocalSoftwareKeyboardController.current
            // The phone field is composed only while the value is non-null. Edits longer than 11
            // characters are dropped, so the stored phone never exceeds the length the button
            // requires.
            phone?.apply {
                LoginInputField(
                    modifier = Modifier
                        .padding(top = 52.dp)
                        .focusRequester(focusRequester), value = this, hint = "请输入手机号码", onValueChange = {
                        if (it.length <= 11) {
                            viewModel.loginPhone.value = it
                        }
                    }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )
                // The Unit key runs this effect once when it first enters composition, focusing
                // the phone field and raising the keyboard. If phone is null at first, the effect
                // runs later, when the field appears.
                LaunchedEffect(key1 = Unit, block = {
                    focusRequester.requestFocus()
                    keyboard?.show()
                })
            }
            // Unlike the phone field, the password has no length cap; each edit is stored as
            // typed.
            loginPassWord?.apply {
                LoginPassWordInputField(
                    modifier = Modifier
                        .padding(top = 20.dp), value = this, hint = " 请输入密码", onValueChange = {
                        viewModel.loginPassWord.value = it
                    }
                )
            }
            // Worked case: an 11-digit phone with a 5-character password gives false, and a
            // 6-character password gives true. A 10-digit phone is always false.
            val isEnabled = phone != null && phone?.length == 11 && loginPassWord?.length!! >= 6
            // The protocol flag is read at click time, so accepting it once lets later clicks log
            // in directly.
            LoginButton(text = "登录", isEnabled = isEnabled, onClick = {
                if (viewModel.checkProtocol.value!!) {
                    loginPassWord(viewModel, phone!!, loginPassWord!!)
                } else {
                    // The callback first sets checkProtocol to true, so the next click skips the
                    // dialog, and then logs in with the phone and password captured by this click.
                    val loginContinueDialog = LoginContinueDialog(BaseApplication.currentActivity()) {
                        viewModel.checkProtocol.value = true
                        loginPassWord(viewModel, phone!!, loginPassWord!!)
                    }
                    // The dialog is handed to WindowShowInjector before show() is called on it.
                    WindowShowInjector.dialogShow(loginContinueDialog)
                    loginContinueDialog.show()
                }
            })
            Row(modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                val forgetString = AnnotatedString(text = "忘记密码？")
                val forgetStyle = TextStyle(color = appMain, fontSize = 14.sp)
                // Each link keeps its own remembered timestamp, so throttling one link does not
                // delay the other or the back icon.
                var lastForgetClickTime by remember {
                    mutableStateOf(0L)
                }
                ClickableText(text = forgetString, style = forgetStyle, onClick = {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - 500 >= lastForgetClickTime) {
                        // Navigation goes by route string, so this text must match a destination
                        // in the NavController's graph, or navigate throws.
                        navController.navigate("FIND_PASS_WORD_PAGE")
                        lastForgetClickTime = currentTimeMillis
                    }
                })
                val codeString = AnnotatedString(text = "验证码登录")
                val codeStyle = TextStyle(color = appMain, fontSize = 14.sp)
                var lastCodeClickTime by remember {
                    mutableStateOf(0L)
                }
                ClickableText(text = codeString, style = codeStyle, onClick = {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - 500 >= lastCodeClickTime) {
                        // Like the back icon, this pops the current destination instead of
                        // navigating to a new route.
                        navController.popBackStack()
                        lastCodeClickTime = currentTimeMillis
                    }
                })
            }
            // fillMaxSize lets the bottom field take whatever space the column has left. The 50dp
            // bottom padding keeps its content off the window edge.
            LoginBottomField(modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 50.dp), viewModel = viewModel, onClick = onClick)
        }
    }
}

/**
 * The phone is sent under "account" and the password under "password" in the body built by
 * loginBody(2). That body is passed to viewModel.login with a first argument of 1.
 */
fun loginPassWord(viewModel: ComposeLoginViewModel, phone: String, loginPassWord: String) {
    viewModel.login(1, loginBody(2) {
        put("account", phone)
        put("password", loginPassWord)
    })
}
