/*
 * Runs a screen where the user types a new password twice and submits it, choosing between a
 * forgot-password request and a modify-password request based on the "sms_type" intent extra. Text
 * watchers on both fields call changeLoginUI, which enables the confirm button only once each
 * field holds at least six characters. Clicks go through onClick. The confirm path validates the
 * second field with checkPswFormat, checks that both fields match, then calls the model. The view
 * callbacks show the outcome as a toast, and each eye icon's tag records whether its field is
 * currently shown in plain text.
 */
package com.obdevik.login.view.impl

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.utils.ParamsHandler
import com.obdevik.common.utils.RegexUtil
import com.obdevik.login.R
import com.obdevik.login.model.impl.ResetPswModel
import com.obdevik.login.model.interf.IResetPswModel
import com.obdevik.login.view.interf.IResetPswView
import com.ixnotix.commonui.LoginEditText
import com.ixnotix.commonui.TextWatcherImpl
import kotlinx.android.synthetic.main.activity_reset_psw.*

/**
 * 重置密码页面
 */
class ResetPswActivity : BaseMvpActivity<IResetPswView, IResetPswModel<IResetPswView>>(), IResetPswView {
    // Used when the intent has no "sms_type" extra; only this value and "modifyPasswordCode" lead
    // to a request in onClick.
    private var bizType = "forgetPassword"
    override fun createModel(): IResetPswModel<IResetPswView> {
        return ResetPswModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_reset_psw
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setStatusBar(com.obdevik.iqh_common_module.R.color.white,true)
        // The elvis operator keeps the default when the extra is absent or null.
        bizType = intent.getStringExtra("sms_type") ?: bizType
    }

    override fun initView() {
        iv_login_close.setImageResource(R.mipmap.ic_login_back)
        tv_login_title.text = "重置密码"
        tv_login_next.text = "确定"
        et_login_input_first.hint = "请输入新密码"
        // The tag must hold a Boolean before the first click, because showAndHidePsw casts it with
        // as Boolean and a null tag would throw.
        iv_login_show_psw_first.tag = false
        et_login_input_first.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // With the six-character minimum enforced elsewhere, accepted passwords are 6 to 18
        // characters long.
        et_login_input_first.setMaxLength(18)

        et_login_input_second.hint = "再次输入新密码"
        et_login_input_second.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        et_login_input_second.setMaxLength(18)
        iv_login_show_psw_second.tag = false
        iv_login_show_psw_first.visibility = View.VISIBLE
        tv_login_left_tv_below_btn.visibility = View.GONE
        tv_login_right_tv_below_btn.visibility = View.GONE

        // Starts disabled and faded until changeLoginUI sees enough input. It is made unclickable
        // below, after setOnClickListener, which would make it clickable again.
        tv_login_next.setBackgroundResource(R.drawable.shape_solid_50primary_corner_4)

        iv_login_close.setOnClickListener(this)
        iv_login_show_psw_first.setOnClickListener(this)
        iv_login_show_psw_second.setOnClickListener(this)
        tv_login_next.setOnClickListener(this)
        tv_login_next.isClickable = false

        et_login_input_first.addTextChangedListener(object : TextWatcherImpl() {
            override fun afterTextChanged(s: Editable) {
                changeLoginUI()
            }
        })
        et_login_input_second.addTextChangedListener(object : TextWatcherImpl() {
            override fun afterTextChanged(s: Editable) {
                changeLoginUI()
            }
        })
    }
    private fun changeLoginUI() {
        // Null text counts as length 0. For example, 6 and 5 characters keep the button disabled,
        // while 6 and 6 enable it.
        if ((et_login_input_first.text?.length ?: 0) >= 6
            && (et_login_input_second.text?.length ?: 0) >= 6
        ) {
            tv_login_next.isClickable = true
            tv_login_next.setBackgroundResource(R.drawable.shape_solid_primary_corner_4)
        } else {
            tv_login_next.isClickable = false
            tv_login_next.setBackgroundResource(R.drawable.shape_solid_50primary_corner_4)
        }
    }
    private fun checkPswFormat(): Boolean {
        // Only the second field is checked here, but onClick also requires the first field to
        // equal it, so the format rule ends up holding for both.
        if (!TextUtils.isEmpty(et_login_input_second.text)) {
            //校验密码
            if (et_login_input_second.text.toString().length >= 6
                && RegexUtil.isiqhPwd(et_login_input_second.text.toString())
            ) {
                return true
            }
        }
        Toast.makeText(this, "密码只能由数字、字母或符号.%-+#/*_组成", Toast.LENGTH_SHORT).show()
        return false
    }

    override fun onClick(integer: Int?) {
        when (integer) {
            R.id.iv_login_close -> finish()
            R.id.iv_login_show_psw_first -> showAndHidePsw(et_login_input_first, iv_login_show_psw_first)
            R.id.iv_login_show_psw_second -> {
                showAndHidePsw(et_login_input_second, iv_login_show_psw_second)
            }
            R.id.tv_login_next -> {
                // 判断格式
                if (checkPswFormat() && et_login_input_first.text.toString() == et_login_input_second.text.toString()) {
                    // Any other bizType value passes validation but sends no request.
                    if (bizType == "forgetPassword") {
                        // The phone number and SMS code are read from the "phone_num" and
                        // "sms_code" intent extras, not from the screen.
                        mModel.forgetResetPsw(
                            ParamsHandler()
                                .addParams("phone", intent.getStringExtra("phone_num"))
                                .addParams("password", et_login_input_first.text.toString())
                                .addParams("smsCode", intent.getStringExtra("sms_code"))
                                .build()
                        )
                    } else if (bizType == "modifyPasswordCode") {
                        mModel.modifyResetPsw(
                            intent.getStringExtra("sms_code"),
                            et_login_input_first.text.toString()
                        )
                    }
                }else if (et_login_input_first.text.toString() != et_login_input_second.text.toString()) {
                    showToast("两次密码输入不一致，请重新输入")
                }
            }
        }
    }

    override fun onResetPswSuccess() {
      showToast("重置密码成功")
    }

    // Both flows show the same success text.
    override fun onModifyPswSuccess() {
        showToast("重置密码成功")
    }

    override fun onFailure(errorMsg:String) {
        showToast(errorMsg )
    }

    private fun showAndHidePsw(inputEditText: LoginEditText, ivShowPsw: ImageView) {
        // A tag of true means the field is currently visible, so this click switches it back to
        // masked input.
        if (ivShowPsw.tag as Boolean) {//切换密码可见，不可见
            ivShowPsw.setImageResource(R.mipmap.ic_login_psw_off)
            inputEditText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            ivShowPsw.tag = false
        } else {
            ivShowPsw.setImageResource(R.mipmap.ic_login_psw_on)
            // The visible variant is set without TYPE_CLASS_TEXT, unlike the masked branch and
            // initView.
            inputEditText.inputType =
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            ivShowPsw.tag = true
        }
    }

}
