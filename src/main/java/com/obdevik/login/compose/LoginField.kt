/*
 * Builds the Compose pieces of the login screens: underlined text and password inputs, a title
 * block, a submit button, a help notice with a contact number, the agreement checkbox with social
 * login icons, and a button that re-requests the SMS code with a countdown. The inputs and the
 * title are stateless and report edits through callbacks, so the caller owns the text.
 * LoginBottomField and CountdownButton read and write LiveData on ComposeLoginViewModel, which
 * holds protocol agreement, countdown state, the code type and the phone number. LoginButton and
 * CountdownButton each keep a remembered last-click time and ignore taps within 500 ms of the last
 * accepted one.
 */
package com.obdevik.login.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import com.obdevik.common.bean.AppConfig
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.login.R
import com.obdevik.login.compose.login.ComposeLoginViewModel
import com.ixnotix.compose.textfield.BackgroundComposeWithTextField
import com.ixnotix.compose.textfield.GoodTextField
import com.ixnotix.compose.textfield.HintComposeWithTextField
import com.ixnotix.compose.textfield.PasswordTextField
import com.ixnotix.compose.theme.appBgEEEEEE
import com.ixnotix.compose.theme.appButtonNotEnabled
import com.ixnotix.compose.theme.appColorA5
import com.ixnotix.compose.theme.appMain
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.theme.appText6

/**
 * 登录的输入框
 *
 */
@Composable
fun LoginInputField(
    modifier: Modifier = Modifier,
    value: String,
    hint: String = "",
    onValueChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // The Column gets a plain Modifier and the caller's modifier goes to the field, so width and
    // padding set by the caller apply to the field only, with the divider stacked under it.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // value and onValueChange pass straight through, so typed text appears only after the
        // caller stores it and passes it back as value.
        GoodTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            textHintCompose = remember {
                // remember has no keys, so the hint is read on first composition only and a later
                // change to hint is not shown.
                HintComposeWithTextField.createTextHintCompose(
                    hint = hint
                )
            },
            backgroundCompose = BackgroundComposeWithTextField.createBackgroundCompose(
                color = Color.White, shape = RoundedCornerShape(0.dp)
            ),
            horizontalPadding = 0.dp,
            textColor = appText3,
            fontSize = 16.sp,
            keyboardOptions = keyboardOptions
        )

        Divider(
            modifier = Modifier.padding(top = 12.dp), thickness = 1.dp,
            color = appBgEEEEEE
        )
    }
}

/**
 * 登录的输入框
 *
 */
@Composable
fun LoginPassWordInputField(
    modifier: Modifier = Modifier,
    value: String,
    hint: String = "",
    onValueChange: (String) -> Unit,
) {
    // 密码是否显示
    var fieldPasswordIsShow by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Visibility starts hidden and is held here; the field reports toggles through
        // setPassword, which writes fieldPasswordIsShow and recomposes with the new isShow.
        PasswordTextField(
            value = value,
            onValueChange = onValueChange,
            isShow = fieldPasswordIsShow,
            setPassword = { fieldPasswordIsShow = it },
            modifier = modifier,
            textHintCompose = remember {
                // As in LoginInputField, the hint is captured once because remember has no keys.
                HintComposeWithTextField.createTextHintCompose(
                    hint = hint
                )
            },
            backgroundCompose = BackgroundComposeWithTextField.createBackgroundCompose(
                color = Color.White, shape = RoundedCornerShape(0.dp)
            ),
            horizontalPadding = 0.dp,
            textColor = appText3,
            fontSize = 16.sp,
        )

        Divider(
            modifier = Modifier.padding(top = 12.dp),
            thickness = 1.dp,
            color = appBgEEEEEE
        )
    }
}

/**
 * 登录的标题
 * */
@Composable
fun LoginTitle(title: String = "", subTitle: String = "") {
    // Title at 28 sp with the subtitle 8 dp below it at 16 sp; both default to empty strings.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier,
            fontSize = 28.sp,
            fontWeight = FontWeight.Normal,
            color = colorResource(R.color.public_text3)
        )

        Text(
            text = subTitle,
            modifier = Modifier.padding(top = 8.dp),
            fontSize = 16.sp,
            color = colorResource(R.color.public_text_787878)
        )
    }
}

/**
 * 登录的按钮
 * */
@Composable
fun LoginButton(
    text: String = "确定",
    isEnabled: Boolean = false,
    onClick: () -> Unit
) {
    // Starts at 0, so the first click always passes, since the current time is far more than 500
    // ms after the epoch.
    var lastClickTime by remember { mutableStateOf(0L) }
    Button(
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 500) {
                // The time is updated only for accepted clicks: taps at 1000 and 1400 ms run the
                // first only (400 is not over 500), while a tap at 1501 runs again.
                lastClickTime = currentTime
                // Button does not call onClick while enabled is false, and isEnabled defaults to
                // false, so callers must pass true for this to run.
                onClick()
            }
        },
        modifier = Modifier
            .padding(top = 30.dp)
            .height(44.dp)
            .fillMaxWidth(),
        enabled = isEnabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = appMain,
            contentColor = appMain,
            disabledContentColor = appButtonNotEnabled,
            disabledContainerColor = appButtonNotEnabled
        )
    ) {
        // The label is always white, whatever contentColor is set to.
        Text(text = text, fontSize = 16.sp, color = Color.White)
    }
}

@Composable
fun BottomMessage(modifier: Modifier = Modifier) {
    ConstraintLayout(modifier) {
        val (
            bottomMessage,
        ) = createRefs()

        // The notice tells users who lost the phone or cannot receive SMS codes to contact
        // customer service, with the number on its own line.
        val bottomMessageContext = buildAnnotatedString {
            append("若当前手机号码遗失或无法接收短信验证码，")
            append("请联系客服处理")
            append("\n")
            // The stored value under "APP_CONFIG_PHONE" is used, with the phone of a new AppConfig
            // as the fallback.
            append(
                SpAppUtils.getString("APP_CONFIG_PHONE", AppConfig().phone)
            )
        }

        // Full width with centered text, so both lines are centered whatever their length.
        Text(
            text = bottomMessageContext,
            modifier = Modifier.constrainAs(bottomMessage, BottomMessageConstraints
            ).fillMaxWidth(),
            style = TextStyle(
                color = appText6,
                fontSize = 12.sp,
            ),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Lays out the agreement checkbox and link text in one row and three social login icons in
 * another, all bound to the same view model.
 */
@Composable
fun LoginBottomField(
    modifier: Modifier = Modifier,
    viewModel: ComposeLoginViewModel = remember { ComposeLoginViewModel() },
    onClick: ILoginOnClick,
) {
    // observeAsState without an initial value yields null until the LiveData holds a value.
    val isChecked by viewModel.checkProtocol.observeAsState()
    // Seeding false during composition updates the LiveData, which recomposes this with false so
    // the checkbox can appear.
    if (isChecked == null) viewModel.checkProtocol.value = false
    ConstraintLayout(modifier) {
        val (
            checkbox,
            terms,
            wechat,
            qq,
            weibo,
        ) = createRefs()

        // Packed keeps the checkbox and the text next to each other as one centered group.
        createHorizontalChain(checkbox, terms, chainStyle = ChainStyle.Packed)
        // Spread spaces the three icons evenly across the row.
        createHorizontalChain(wechat, qq, weibo, chainStyle = ChainStyle.Spread)

        // Each icon has its own interaction source and no indication, so a tap shows no ripple;
        // its handler gets 500, its own remembered timestamp, the view model and the caller's
        // callbacks.
        Image(
            painter = painterResource(R.mipmap.ic_login_wechat), contentDescription = null,
            modifier = Modifier
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    enabled = true,
                    onClick = WechatLoginClick(500, remember {
                        mutableStateOf(0L)
                    }, viewModel, onClick)
                )
                .constrainAs(wechat, WeChatIconConstraints(checkbox, qq))
        )
        Image(
            painter = painterResource(R.mipmap.ic_login_qq), contentDescription = null,
            modifier = Modifier
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    enabled = true,
                    onClick = QqLoginClick(500, remember {
                        mutableStateOf(0L)
                    }, viewModel, onClick)
                )
                .constrainAs(qq, QqIconConstraints(wechat, weibo))
        )
        Image(
            painter = painterResource(R.mipmap.ic_login_weibo), contentDescription = null,
            modifier = Modifier
                .clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    indication = null,
                    enabled = true,
                    onClick = WeiboLoginClick(500, remember {
                        mutableStateOf(0L)
                    }, viewModel, onClick)
                )
                .constrainAs(weibo, WeiboIconConstraints(wechat, qq))
        )

        // The checkbox is drawn only once the value is non-null, so it is missing on the first
        // frame before seeding.
        isChecked?.let {
            Checkbox(
                checked = it, onCheckedChange = AgreementCheckChanged(viewModel),
                modifier = Modifier.constrainAs(checkbox, AgreementTextConstraints(terms)),
                colors = CheckboxDefaults.colors(
                    checkedColor = appMain,
                    uncheckedColor = appButtonNotEnabled
                )
            )
        }

        // Four spans: plain text, an underlined terms link, plain "and", and an underlined privacy
        // link, all at 14 sp.
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = appText3,
                    fontSize = 14.sp,
                )
            ) { append("我已阅读并同意") }

            withStyle(
                style = SpanStyle(
                    color = appMain,
                    fontSize = 14.sp,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                // Tags the text that follows with "LoginServiceTerms" and an empty value.
                pushStringAnnotation("LoginServiceTerms", "")
                append("服务条款")
            }

            withStyle(
                style = SpanStyle(
                    color = appText3,
                    fontSize = 14.sp,
                )
            ) { append("和") }

            withStyle(
                style = SpanStyle(
                    color = appMain,
                    fontSize = 14.sp,
                    textDecoration = TextDecoration.Underline
                )
            ) {
                // Tags the text that follows with "LoginPrivacyAgreement" and an empty value.
                pushStringAnnotation("LoginPrivacyAgreement", "")
                append("隐私协议")
            }
        }

        // The same annotatedString is passed to AgreementLinkClick, so the handler works on the
        // exact text and tags shown.
        ClickableText(
            text = annotatedString, onClick = AgreementLinkClick(annotatedString),
            modifier = Modifier.constrainAs(terms, CheckRowConstraints(checkbox)),
            style = TextStyle(
                color = appMain,
                fontSize = 14.sp,
            ),
        )
    }
}

@Composable
fun CountdownButton(
    modifier: Modifier = Modifier,
    viewModel: ComposeLoginViewModel,
) {
    // Defaults to false so the button starts enabled before the LiveData emits.
    val isCountingDown by viewModel.isCountingDown.observeAsState(initial = false)
    // Starts at the full TIME_REMAIN so the label never shows an empty count.
    val timeRemaining by viewModel.timeRemaining.observeAsState(BaseLoginViewModel.TIME_REMAIN)
    // 上次点击时间
    var lastClickTime by remember { mutableStateOf(0L) }
    Button(
        onClick = {
            if (when {
                    !isCountingDown -> true
                    else -> false
                }
            ) {
                val currentTime = System.currentTimeMillis()
                // Same 500 ms gate as LoginButton: only a tap more than 500 ms after the last
                // accepted one goes on.
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    // Order: clear the code type, start the countdown, then request the code with
                    // the current SMS code type and phone read as strings.
                    viewModel.verificationCodeType.value = ""
                    viewModel.startCountdown(BaseLoginViewModel.TIME_REMAIN)
                    viewModel.getVerificationCode(
                        viewModel.smsCodeType.value.toString(), viewModel.loginPhone.value.toString(),
                        isGoVerificationCode = false
                    )
                }
            }
        },
        modifier = modifier,
        enabled = !isCountingDown,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = appMain,
            contentColor = appMain,
            disabledContentColor = appColorA5,
            disabledContainerColor = appColorA5
        )
    ) {
        // During the countdown the label shows the remaining value in brackets, for example
        // 重新获取(12), and the plain text otherwise.
        Text(
            text = if (isCountingDown) "重新获取($timeRemaining)" else "重新获取",
            fontSize = 14.sp,
            color = Color.White
        )
    }
}

@Composable
fun DefaultPreview() {
}
