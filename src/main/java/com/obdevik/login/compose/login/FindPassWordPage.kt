/*
 * Builds a password-recovery screen where the user enters a phone number and asks for a
 * verification code. FindPassWordPage turns the window's width class into extra column width and
 * hands off to FindPassWordPageCompact, which places a back image and a content column with
 * ConstraintLayout. The phone field writes each edit into viewModel.loginPhone and reads it back
 * through observeAsState, so the field and the button's enabled check share one value. The button
 * calls getFindVerificationCode, which tags the request type on the view model before asking it
 * for a code.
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
import androidx.compose.runtime.MutableState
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

@Composable
fun FindPassWordPage(
    windowSizeClass: WindowSizeClass,
    navController: NavController,
    viewModel: ComposeLoginViewModel,
) {
    Scaffold { _ ->
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Compact, Medium and Expanded add 0, 100 and 200 dp to the column width; any other
            // width class leaves the centered box empty.
            when (windowSizeClass.widthSizeClass) {
                WindowWidthSizeClass.Compact -> {
                    FindPassWordPageCompact(0.dp, viewModel, navController)
                }
                WindowWidthSizeClass.Medium -> {
                    FindPassWordPageCompact(100.dp, viewModel, navController)
                }
                WindowWidthSizeClass.Expanded -> {
                    FindPassWordPageCompact(200.dp, viewModel, navController)
                }
                else -> {}
            }
        }
    }
}

/**
 * The width parameter is added to a 300 dp base, so a Medium window gets a 400 dp column and an
 * Expanded one gets 500 dp.
 */
@Composable
fun FindPassWordPageCompact(
    width: Dp = 0.dp, viewModel: ComposeLoginViewModel,navController: NavController
) {
    ConstraintLayout(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize()) {
        val (closeView, contentView) = createRefs()
        // The empty string is only the value shown until the LiveData has a value of its own.
        val phone by viewModel.loginPhone.observeAsState("")
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        val interaction: MutableInteractionSource = remember {
            MutableInteractionSource()
        }
        // Holds the time of the last handled back click; starting at 0 lets the first click
        // through.
        val lastView:MutableState<Long> = remember { mutableStateOf(0L) }
        Image(
            painterResource(R.mipmap.ic_login_back),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp)
                .constrainAs(closeView) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .clickable(interaction, null) {
                    // ignore clicks within 500 ms of the last handled one
                    val currentTime = System.currentTimeMillis()
                    // Worked case: with the last click at 10000 ms, a click at 10400 gives 9900,
                    // which is below 10000, so it is ignored; a click at 10500 gives exactly 10000
                    // and is handled. The time is stored only after popBackStack runs.
                    if (currentTime - 500 >= lastView.value) {
                        navController.popBackStack()
                        lastView.value = currentTime
                    }
                })
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(Color.White)
                .width(300.dp + width)
                .fillMaxHeight(1f)
                .constrainAs(contentView) {
                    height = Dimension.matchParent
                    // Pushes the column's top 100 dp below the bottom of the back image, while the
                    // start and end links center it horizontally.
                    top.linkTo(closeView.bottom, 100.dp)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            LoginTitle("找回密码", "")
            setVerificationCode(navController,viewModel)
            LoginInputField(
                Modifier
                    .padding(start = 0.dp, top = 52.dp, end = 0.dp)
                    .focusRequester(focusRequester),
                phone,
                "请输入手机号码",
                onValueChange = {
                    if(it.length<=11){
                        // Because of the length check above, an edit that would go past 11
                        // characters is dropped and the field keeps its old text.
                        viewModel.loginPhone.value = it
                    }
                }, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )
            // Keyed on Unit, so it runs once when the page enters composition and not on every
            // recomposition. keyboardController can be null, so showing the keyboard is skipped in
            // that case.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
                keyboardController?.show()
            }
            // The button is enabled only when the number has exactly 11 characters, the same limit
            // the field enforces.
            LoginButton("发送验证码",phone != null && phone.length == 11,{
                getFindVerificationCode(viewModel,phone)
            })
        }
    }
}

/**
 * Sets smsCodeType before the request, so it already holds "forgetPassword" when
 * getVerificationCode runs.
 */
fun getFindVerificationCode(viewModel: ComposeLoginViewModel,phone: String){
    viewModel.smsCodeType.value = "forgetPassword"
    viewModel.getVerificationCode( "forgetPassword",phone)
}
