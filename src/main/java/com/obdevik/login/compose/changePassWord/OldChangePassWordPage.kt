/*
 * Builds a change-password screen where the user enters an old password, a new one and its repeat.
 * The screen picks a column width from the window width class and lays out a back image above a
 * column of three password fields. Each field reads a LiveData from the view model through
 * observeAsState and writes typed text back into it. The confirm button is enabled by a plain
 * length check, then compares the entries before passing them with the login phone to the view
 * model's change call.
 */
package com.obdevik.login.compose.changePassWord

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController

import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.login.R
import com.obdevik.login.compose.BottomMessage
import com.obdevik.login.compose.LoginButton
import com.obdevik.login.compose.LoginPassWordInputField
import com.obdevik.login.compose.LoginTitle
import com.ixnotix.compose.other.VerticalSpace
import com.ixnotix.compose.theme.appText6

/**
 * Adds extra width to the 300 dp column: Compact uses the default 0 dp (300 dp total), Medium adds
 * 100 dp (400 dp) and Expanded adds 200 dp (500 dp). The when has no else branch, so any other
 * width class renders nothing inside the Box.
 */
@Composable
fun OldChangePassWordPage(
    windowSizeClass: WindowSizeClass,
    navController: NavController,
    viewModel: ChangePassWordViewModel
) {
    Scaffold {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            when (windowSizeClass.widthSizeClass) {
                WindowWidthSizeClass.Compact -> {
                    OldChangePassWordPageCompact(
                        navController = navController,
                        viewModel = viewModel
                    )
                }

                WindowWidthSizeClass.Medium -> {
                    OldChangePassWordPageCompact(
                        navController = navController,
                        width = 100.dp,
                        viewModel = viewModel
                    )
                }

                WindowWidthSizeClass.Expanded -> {
                    OldChangePassWordPageCompact(
                        navController = navController,
                        width = 200.dp,
                        viewModel = viewModel
                    )
                }
            }
        }
    }
}

/**
 * The width parameter is only ever added to the 300 dp base width of the input column, so 0 dp
 * keeps the narrowest layout.
 */
@Composable
fun OldChangePassWordPageCompact(
    width: Dp = 0.dp,
    viewModel: ChangePassWordViewModel,
    navController: NavController
) {
    ConstraintLayout(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()
    ) {
        val (closeImageRef, columnRef) = createRefs()
        val close: Painter = painterResource(id = R.mipmap.ic_login_back)
        // 返回
        val closeInteractionSource = remember { MutableInteractionSource() }
        // Held with remember so it survives recomposition. It starts at 0, so the first click on
        // the back image is always handled.
        var lastClickTime by remember { mutableStateOf(0L) }
        Image(
            painter = close,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp)
                .constrainAs(closeImageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clickable(
                    interactionSource = closeInteractionSource,
                    indication = null,
                    enabled = true,
                    onClick = {
                        // Ignore clicks within 500 ms of the last handled one
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - 500 >= lastClickTime) {
                            navController.popBackStack()
                            // The time is recorded only when a click is handled, so ignored clicks
                            // do not extend the window. For example, a pop at 10000 ms blocks a
                            // click at 10300 (9800 < 10000), while a click at 10500 passes.
                            lastClickTime = currentTime
                        }
                    },
                ),
        )
        Column(
            modifier = Modifier
                .background(Color.White)
                .width(300.dp + width)
                .fillMaxHeight(1f)
                .constrainAs(columnRef) {
                    // The column begins 100 dp below the back image and matches the parent's
                    // height, so the content sits below the image rather than over it.
                    top.linkTo(closeImageRef.bottom, margin = 100.dp)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.matchParent
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LoginTitle("修改密码", "")
            // The initial value "" is used until each LiveData holds a value, so the fields and
            // the enable check work on empty strings instead of null.
            val oldPassWord = viewModel.oldPassWord.observeAsState("")
            val newPassWord = viewModel.newPassWord.observeAsState("")
            val reNewPassWord = viewModel.reNewPassWord.observeAsState("")
            // The focus requester is attached only to the old-password field, which the effect
            // below focuses when the screen opens.
            val focusRequester = remember { FocusRequester() }
            val keyboard = LocalSoftwareKeyboardController.current
            LoginPassWordInputField(
                value = oldPassWord.value,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .focusRequester(focusRequester),
                hint = " 请输入旧密码",
                onValueChange = {
                    viewModel.oldPassWord.value = it
                }
            )

            VerticalSpace(20)

            LoginPassWordInputField(
                value = newPassWord.value,
                hint = " 请输入新密码",
                onValueChange = {
                    viewModel.newPassWord.value = it
                }
            )

            VerticalSpace(20)

            LoginPassWordInputField(
                value = reNewPassWord.value,
                hint = " 确认新密码",
                onValueChange = {
                    viewModel.reNewPassWord.value = it
                }
            )

            VerticalSpace(31)

            Text(
                text = "密码长度8-18位，由数字、字母、符号组合", modifier = Modifier.align(
                    Alignment.CenterHorizontally
                ), color = appText6, fontSize = 14.sp
            )
            // The Unit key makes this effect run once when the page enters composition, not on
            // every recomposition. The keyboard controller can be null, so show is called through
            // a safe call.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
                keyboard?.show()
            }
            // The click handler checks in this order. If old and new are equal, it shows a toast
            // and stops. If new and repeat differ, it shows a different toast. Only when old
            // differs from new and new equals its repeat does it call the view model, passing the
            // login phone as a string.
            LoginButton(
                text = "确认修改", isEnabled = changPassWordEnable(
                    oldPassword = oldPassWord.value,
                    newPassword = newPassWord.value,
                    reNewPassword = reNewPassWord.value
                ), onClick = {
                    if (oldPassWord.value == newPassWord.value) {
                        ArkToastUtils.showToast("旧密码与新密码一致，请重新输入")
                    } else {
                        if (newPassWord.value == reNewPassWord.value) {
                            viewModel.oldChangePassWord(
                                oldPassWord.value,
                                newPassWord.value,
                                viewModel.loginPhone.value.toString()
                            )
                        } else {
                            ArkToastUtils.showToast("两次密码输入不一致，请重新输入")
                        }
                    }
                })
            // Fills the space left in the column under the button, with 50 dp of padding at the
            // bottom.
            BottomMessage(Modifier.fillMaxSize().padding(bottom = 50.dp))
        }
    }
}

/**
 * Enables the confirm button from the current field text only. The check does not compare the
 * fields with each other, since the click handler does that.
 */
fun changPassWordEnable(
    oldPassword: String,
    newPassword: String,
    reNewPassword: String
): Boolean {
    // The old password only needs to be non-empty, while both new fields need at least 8
    // characters. For example, old "a", new "12345678" and repeat "1234567" gives false because
    // the repeat has 7 characters.
    return (!TextUtils.isEmpty(oldPassword) && newPassword.length >= 8 && reNewPassword.length >= 8)
}
