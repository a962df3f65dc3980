/*
 * A screen for setting a new password. The entry composable turns the window's width class into
 * extra column width and passes it to a layout composable. That layout binds two password fields
 * to view-model LiveData, sends a reset request, and returns to the password-login route once the
 * view model reports success. All shared state lives in the view model: both password values, the
 * SMS code and its type, the phone number and the success flag. The screen reads these through
 * observeAsState and writes each password field back on every keystroke.
 */
package com.obdevik.login.compose.login

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController

import com.obdevik.login.R
import com.obdevik.login.compose.LoginButton
import com.obdevik.login.compose.LoginPassWordInputField
import com.obdevik.login.compose.LoginTitle
import com.ixnotix.compose.other.VerticalSpace
import com.ixnotix.compose.theme.appText6

import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.jsonBody

@Composable
fun RestPassWordPage(
    windowSizeClass: WindowSizeClass,
    navController: NavController,
    viewModel: ComposeLoginViewModel
) {
    Scaffold {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Each width class adds a different amount to the column's 300dp base: Compact adds 0
            // for a 300dp column, Medium adds 100dp for 400dp, and Expanded adds 200dp for 500dp.
            when (windowSizeClass.widthSizeClass) {
                WindowWidthSizeClass.Compact -> {
                    RestPassWordPageCompact(navController = navController, viewModel = viewModel)
                }

                WindowWidthSizeClass.Medium -> {
                    RestPassWordPageCompact(
                        width = 100.dp, navController = navController, viewModel = viewModel
                    )
                }

                WindowWidthSizeClass.Expanded -> {
                    RestPassWordPageCompact(
                        width = 200.dp, navController = navController, viewModel = viewModel
                    )
                }

            }
        }
    }
}

@Composable
fun RestPassWordPageCompact(
    width: Dp = 0.dp, viewModel: ComposeLoginViewModel, navController: NavController
) {
    ConstraintLayout(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()) {
        // The two references let the column be placed relative to the back image instead of the
        // parent's top.
        val (closeImageRef, columnRef) = createRefs()
        val restPassWord by viewModel.restPassWord.observeAsState("")
        val reRestPassWord by viewModel.reRestPassWord.observeAsState("")
        // Remembered so the value survives recomposition. Because it starts at 0, the first tap on
        // the back image always passes the check below.
        var lastClickTime by remember { mutableStateOf(0L) }
        Image(painter = painterResource(id = R.mipmap.ic_login_back),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp)
                .constrainAs(closeImageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clickable(remember {
                    MutableInteractionSource()
                }, null) {
                    // 500 毫秒内的重复点击不处理
                    val currentTime = System.currentTimeMillis()
                    // For example, with a first tap at t, a second tap at t+300 is ignored, while
                    // one at t+500 pops the back stack, because the comparison is >=.
                    if (currentTime - 500 >= lastClickTime) {
                        navController.popBackStack()
                        lastClickTime = currentTime
                    }
                })
        // The column's width is 300dp plus the width passed in from RestPassWordPage, and its
        // constraints centre it horizontally.
        Column(modifier = Modifier
            .background(Color.White)
            .width(300.dp + width)
            .fillMaxHeight(1f)
            .constrainAs(columnRef) {
                // Top is anchored 100dp below the back image and bottom to the parent, while
                // height is matchParent.
                top.linkTo(closeImageRef.bottom, margin = 100.dp)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                height = Dimension.matchParent
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The same remembered instance is attached to the first password field and used by the
            // LaunchedEffect below, so focus lands on the new-password field.
            val focusRequester = remember {
                FocusRequester()
            }
            val keyboardController = LocalSoftwareKeyboardController.current
            // smsCodeType decides which reset request the confirm button sends. smsCode is sent
            // along with the new password.
            val smsCodeType by viewModel.smsCodeType.observeAsState("")
            val smsCode by viewModel.smsCode.observeAsState("")

            LoginTitle("重置密码", "")
            LoginPassWordInputField(
                modifier = Modifier
                    .padding(top = 20.dp)
                    .focusRequester(focusRequester),
                value = restPassWord,
                hint = " 请输入新密码",
                onValueChange = {
                    viewModel.restPassWord.value = it
                },
            )
            VerticalSpace(40)
            LoginPassWordInputField(
                value = reRestPassWord, hint = " 请再次输入密码", onValueChange = {
                    viewModel.reRestPassWord.value = it
                })
            VerticalSpace(31)
            Text(
                text = "密码长度8-18位，由数字、字母、符号组合",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = appText6,
                fontSize = 14.sp
            )
            // The Unit key makes this run once when the column enters composition. The safe call
            // allows for there being no software keyboard controller.
            LaunchedEffect(key1 = Unit) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
            // While this flag is true, each recomposition pops back to LOGIN_PASS_WORD_PAGE.
            // Passing false keeps that page on the stack, so it becomes the visible page.
            val onResetPswSuccess by viewModel.onResetPswSuccessLiveData.observeAsState(false)
            if (onResetPswSuccess) {
                navController.popBackStack(
                    "LOGIN_PASS_WORD_PAGE",
                    false
                )
            }
            // The enabled state is recomputed on each recomposition from the current field values.
            // For example, "abcdefgh" in both fields enables the button, while "abcdefg" in both
            // stays disabled because it has only 7 characters.
            LoginButton(
                text = "确定",
                isEnabled = restPassWordIsEnabled(restPassWord, reRestPassWord)
            ) {
                // The button's enabled state uses this same check, so the toast branch only runs
                // if the fields change between composition and the click. Equal fields shorter
                // than 8 characters, including two empty ones, do not pass.
                if (restPassWordIsEnabled(restPassWord, reRestPassWord)) {
                    // Only the two listed types send a request; any other value, including the
                    // empty default, does nothing on click.
                    if (smsCodeType == "forgetPassword") {
                        // The forget path builds a JSON body with the phone from loginPhone, the
                        // new password and the SMS code. The modify path passes only the code and
                        // the password.
                        viewModel.forgetResetPsw(jsonBody {
                            put("phone", viewModel.loginPhone.value)
                            put("password", restPassWord)
                            put("smsCode", smsCode)
                        })
                    } else if (smsCodeType == "modifyPasswordCode") {
                        viewModel.modifyResetPsw(smsCode, restPassWord)
                    }
                } else {
                    // Shown whenever the check fails, whether the failure comes from a length
                    // below 8 or from the two fields not matching.
                    ArkToastUtils.showToast("两次密码输入不一致，请重新输入")
                }
            }

        }
    }
}

/**
 * 两次输入的密码是否一致，且长度不少于8位
 */
fun restPassWordIsEnabled(restPassWord: String, reRestPassWord: String): Boolean =
    restPassWord.length >= 8 && restPassWord == reRestPassWord
