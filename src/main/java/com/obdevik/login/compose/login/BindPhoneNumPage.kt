/*
 * Shows the screen for binding a phone number and sizes it to the window's width class. Each width
 * class uses the same layout, which adds a class-specific width to a 300 dp base column. The phone
 * field reads and writes `viewModel.loginPhone`, so the typed number lives in the view model
 * rather than in local state. Pressing the send button calls `getBindPhoneNumCode`, which tags the
 * SMS code type as "binding" and then requests a code for the current number. The back icon pops
 * the navigation stack and ignores repeated taps within 500 ms.
 */
package com.obdevik.login.compose.login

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.obdevik.login.R
import com.obdevik.login.compose.LoginButton
import com.obdevik.login.compose.LoginInputField
import com.obdevik.login.compose.LoginTitle

/**
 * 绑定手机号 页面
 */
@Composable
fun BindPhoneNumPage(windowSizeClass: WindowSizeClass, navController: NavController, viewModel: ComposeLoginViewModel) {
    Scaffold {paddingValues ->
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
            // The width class sets the column's extra width: Compact adds 0 dp for a 300 dp
            // column, Medium adds 100 dp for 400 dp, and Expanded adds 200 dp for 500 dp.
            when(windowSizeClass.widthSizeClass){
                WindowWidthSizeClass.Compact -> {
                    // Named arguments are needed here because `width` is the first parameter;
                    // leaving it out uses the 0.dp default.
                    BindPhoneNumPageCompact(
                        viewModel = viewModel,
                        navController = navController
                    )
                }
                WindowWidthSizeClass.Medium -> {
                    BindPhoneNumPageCompact(
                        100.dp,
                        viewModel,
                        navController
                    )
                }
                WindowWidthSizeClass.Expanded -> {
                    BindPhoneNumPageCompact(
                        200.dp,
                        viewModel,
                        navController
                    )
                }
            }
        }
    }

}

@Composable
fun BindPhoneNumPageCompact(width: Dp = 0.dp, viewModel: ComposeLoginViewModel, navController: NavController){
    ConstraintLayout(modifier = Modifier
        .background(Color.White)
        .fillMaxSize()) {
        val (
            closeImageRef, contentRef) = createRefs()
        // One remembered interaction source is passed with `indication = null`, so tapping the
        // back icon draws no ripple.
        val source = remember {
            MutableInteractionSource()
        }
        // The last click time is kept across recompositions and starts at 0, so the first tap
        // always gets through.
        val lastClickTime = remember {
            mutableStateOf(0L)
        }
        Image(
            painter = painterResource(id = R.mipmap.ic_login_back), contentDescription = null, modifier = Modifier
                .padding(start = 20.dp, top = 20.dp)
                .constrainAs(closeImageRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clickable(interactionSource = source, indication = null) {
                    // Ignore repeated clicks within 500 ms
                    val currentClickTime = System.currentTimeMillis()
                    // For example, an accepted tap at t=1000 stores 1000. A tap at 1300 gives 800
                    // >= 1000, which is false, so it is ignored. A tap at 1500 gives 1000 >= 1000,
                    // which is true, so it navigates back.
                    if (currentClickTime - 500 >= lastClickTime.value) {
                        navController.popBackStack()
                        // The time is stored only for accepted taps, so the 500 ms window counts
                        // from the last tap that navigated.
                        lastClickTime.value = currentClickTime
                    }
                }
        )

        Column(
            modifier =
            Modifier
                .background(Color.White)
                .width(300.dp + width)
                .fillMaxHeight(1f)
                .constrainAs(contentRef) {
                    height = Dimension.matchParent
                    // Linking both start and end to the parent centres the fixed-width column
                    // horizontally, 100 dp below the back icon.
                    top.linkTo(closeImageRef.bottom, 100.dp)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LoginTitle(title = "绑定手机号码", subTitle = "绑定手机号，让你的账号更安全")
            // Until the LiveData emits, `phone` is the empty string given here.
            val phone by viewModel.loginPhone.observeAsState("")
            setVerificationCode(navController, viewModel)
            val focusRequester = remember {
                FocusRequester()
            }
            val focusManager = LocalSoftwareKeyboardController.current
            LoginInputField(
                Modifier
                    .padding(top = 52.dp)
                    .focusRequester(focusRequester),
                phone,
                "请输入手机号码",
                {
                    // Any change that would exceed 11 characters is dropped entirely. Pasting 12
                    // digits leaves the previous value as it was.
                    if(it.length <= 11){
                        viewModel.loginPhone.value = it
                    }
                },
                KeyboardOptions(
                    keyboardType = KeyboardType.Number
                )
            )
            // With `Unit` as the key, this runs once when the column enters composition. The focus
            // requester is attached to the field by then, so it can take focus and open the
            // keyboard.
            LaunchedEffect(Unit){
                focusRequester.requestFocus()
                focusManager?.show()
            }
            LoginButton(
                text = "发送验证码",
                phone?.length == 11
            ) {
                getBindPhoneNumCode(viewModel, phone!!)
            }
        }
    }
}

/**
 * The type is set to "binding" before the request starts, and the same string is passed to the
 * request itself.
 */
fun getBindPhoneNumCode(viewModel: ComposeLoginViewModel, phone: String) {
    viewModel.smsCodeType.value = "binding"
    viewModel.getVerificationCode("binding", phone)
}
