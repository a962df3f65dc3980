/*
 * Renders the SMS verification-code screen shared by several flows and acts once the four-digit
 * code is complete. VerificationCodePage picks a layout by window width class and hands the shared
 * ComposeLoginViewModel and NavController to VerificationCodeCompact. That layout reads the phone,
 * code, code type and third-party avatar URL from the view model, and the code type decides what a
 * complete code triggers: a login call, a server check, navigation to the reset-password page, or
 * an avatar upload. A LaunchedEffect watches the check result and navigates for the
 * modify-password flow.
 */
package com.obdevik.login.compose.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController

import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.common.utils.loginBody
import com.obdevik.login.R
import com.obdevik.login.compose.CodeTextField
import com.obdevik.login.compose.CountdownButton
import com.obdevik.login.compose.LoginTitle
import com.ixnotix.compose.other.VerticalSpace

@Composable
fun VerificationCodePage(windowSizeClass: WindowSizeClass, navController: NavController,viewModel: ComposeLoginViewModel){
    Scaffold { paddingValues ->
        Box (modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
            // Each width class maps to the same compact layout, centered in the Scaffold's
            // full-size Box.
            when(windowSizeClass.widthSizeClass){
                WindowWidthSizeClass.Compact ->
                    {
                        VerificationCodeCompact(viewModel=viewModel,navController=navController)
                    }
                WindowWidthSizeClass.Medium -> {
                    VerificationCodeCompact(viewModel=viewModel,navController=navController)
                }
                WindowWidthSizeClass.Expanded -> {
                    VerificationCodeCompact(viewModel=viewModel,navController=navController)
                }
            }
        }
    }
}

@Composable
fun VerificationCodeCompact(width: Dp =0.dp,viewModel: ComposeLoginViewModel,navController: NavController) {
    ConstraintLayout (
        modifier =  Modifier
            .background(Color.White)
            .fillMaxSize()
    ){
        // The close icon is pinned to the top-start corner, and the column is linked 100 dp below
        // it.
        val (closeImage,column) = createRefs()
        val closeIc:Painter = painterResource(R.mipmap.ic_login_back)
        // Passing this source with indication = null removes the click ripple; remember keeps the
        // same source across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        // The last handled click time starts at 0 and is remembered across recompositions, so the
        // debounce state survives redraws but resets if the page leaves composition.
        val lastClickTime = remember { mutableStateOf(0L) }
        Image(
            painter = closeIc,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp)
                .constrainAs(closeImage) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }.clickable (indication=null, interactionSource = interactionSource){
                    // ignore clicks within 500 ms of the last handled one
                    val currentTime = System.currentTimeMillis()
                    // Example: a click at t=1000 is handled and stored; a click at 1300 gives 800
                    // < 1000 and is ignored; a click at 1500 gives 1000 >= 1000 and pops again.
                    if (currentTime - 500 >= lastClickTime.value) {
                        navController.popBackStack()
                        lastClickTime.value = currentTime
                    }
                }
        )
        Column (
            modifier =  Modifier
                .background(Color.White)
                .width(300.dp+width)
                .fillMaxHeight()
                .constrainAs(column) {
                    top.linkTo(closeImage.bottom, margin = 100.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    height = Dimension.matchParent
                }
        ){
            LoginTitle(title = "输入验证码", subTitle = "短信验证码已发送至${viewModel.loginPhone.value}")
            // Each LiveData is observed with "" as the initial value, so a string exists before
            // the first emission; smsCodeType picks the branch below.
            val smsCode by viewModel.smsCode.observeAsState("")
            val smsCodeType by viewModel.smsCodeType.observeAsState("")
            val thirdLoginAvatarUrl by viewModel.thirdLoginAvatar.observeAsState("")
            VerticalSpace(height = 50)
            // Each keystroke first writes the text back to smsCode, then the branch for
            // smsCodeType runs; actions fire only when the length is exactly 4, matching length =
            // 4. Any other type only stores the text.
            CodeTextField(value = smsCode!!, onValueChanged = {
                viewModel.smsCode.value = it
                when(smsCodeType){
                    "login" ->{
                        if (it.length == 4){
                            // The body uses it rather than smsCode, because the observed smsCode
                            // keeps its old value until the next recomposition.
                            val loginData = loginBody(1) {
                                put("phone",viewModel.loginPhone.value)
                                put("smsCode",it)
                            }
                            viewModel.login(2,loginData)
                        }
                    }
                    "modifyPasswordCode" ->{
                        if (it.length == 4){
                            // The code is checked against the phone held by UserInfoHolder, not
                            // loginPhone; the result comes back through the LiveData observed
                            // below.
                            viewModel.checkVerificationCode(it,UserInfoHolder.userInfo.phone, "modifyPasswordCode")
                        }
                    }
                    "forgetPassword" ->{
                        if (it.length == 4){
                            // Both password fields and the success flag are cleared before
                            // navigating, so the reset page opens empty.
                            viewModel.restPassWord.value = ""
                            viewModel.reRestPassWord.value = ""
                            viewModel.onResetPswSuccess.value = false
                            navController.navigate("REST_PASS_WORD_PAGE")
                        }
                    }
                    "binding" ->{
                        if (it.length == 4){
                            // The avatar URL is passed both as the first argument and inside this
                            // JSON body, which labels it a jpg image.
                            val jsonBodyData = jsonBody{
                                put("fileExtension","jpg")
                                put("type","image")
                                put("url",thirdLoginAvatarUrl)
                            }
                            viewModel.uploadUrl(thirdLoginAvatarUrl,jsonBodyData)
                        }
                    }
                    else -> {}
                }
            }, modifier = Modifier.fillMaxWidth(), length = 4, space = 20.dp, shape = RoundedCornerShape(8.dp))
            val onCheckVerificationCodeSuccess by viewModel.onCheckVerificationCodeSuccessLiveData.observeAsState(false)
            // The effect is keyed on the observed flag, so it reruns only when the flag changes;
            // it navigates only for modifyPasswordCode and then writes false to
            // onCheckVerificationCodeSuccess.
            LaunchedEffect(onCheckVerificationCodeSuccess){
                if(onCheckVerificationCodeSuccess&&smsCodeType=="modifyPasswordCode"){
                    viewModel.restPassWord.value = ""
                    viewModel.reRestPassWord.value = ""
                    navController.navigate("REST_PASS_WORD_PAGE")
                    viewModel.onCheckVerificationCodeSuccess.value = false
                }
            }
            VerticalSpace(height = 20)
            // The resend countdown is aligned to the column's end and gets the shared view model.
            CountdownButton(
                modifier =Modifier
                    .align(Alignment.End)
                    .padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 5.dp),
                viewModel =viewModel
            )
        }
    }
}
