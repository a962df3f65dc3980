/*
 * Collects a new phone number and walks it through a chained check before opening the verification
 * screen. The next button becomes clickable only when the field holds 11 characters, and a tap
 * still checks the format with RegexUtil before calling checkPhoneBind on the model. Success comes
 * back in onCheckBindPhoneSuccess, which requests an SMS code; that success arrives in
 * onGetVerificationCodeSuccess, which routes onward. Each step re-reads the number from the field,
 * so edits made between steps change the number used later, and any model failure ends as a toast.
 */
package com.obdevik.ark.view.impl.mine

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.widget.Toast
import com.obdevik.ark.R
import com.obdevik.ark.model.impl.ModifyPhoneModel
import com.obdevik.ark.model.interf.IModifyPhoneModel
import com.obdevik.ark.view.interf.IModifyPhoneView
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.RegexUtil
import com.ixnotix.commonui.TextWatcherImpl
import kotlinx.android.synthetic.main.activity_modify_phone_input_num.*

class ModifyPhoneInputNumActivity : BaseMvpActivity<IModifyPhoneView, IModifyPhoneModel<IModifyPhoneView>>(), IModifyPhoneView {
    // The model gets this activity as its view, so its results return through the three callbacks
    // below.
    override fun createModel(): IModifyPhoneModel<IModifyPhoneView> {
        return ModifyPhoneModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_modify_phone_input_num
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        tv_login_title.text = "输入新手机号"
        // Limits input to the same 11 characters the watcher requires.
        et_login_input_first.setMaxLength(11)
        iv_login_close.setOnClickListener(this)
        tv_login_next.setOnClickListener(this)

        // For example, typing the 11th digit enables the button, and deleting one digit (length
        // 10) disables it again.
        et_login_input_first.addTextChangedListener(object :TextWatcherImpl(){
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    this@ModifyPhoneInputNumActivity.updateNextBtnUi(s.toString().length == 11)
                }
            }
        })

        // The button starts disabled until the watcher sees 11 characters.
        updateNextBtnUi(false)
    }

    private fun updateNextBtnUi(enabled : Boolean){
        // A non-clickable button is also given the other background drawable, so its look follows
        // its state.
        tv_login_next.isClickable = enabled
        tv_login_next.setBackgroundResource(if (enabled) R.drawable.shape_solid_primary_corner_4 else R.drawable.shape_solid_50primary_corner_4)
    }

    // The id of the clicked view arrives here. Close finishes the screen; next validates the
    // number first.
    override fun onClick(integer: Int?) {
        super.onClick(integer)
        when(integer){
            R.id.iv_login_close->{
                finish()
            }

            R.id.tv_login_next->{
                // A length of 11 alone does not prove the format, so empty or non-matching input
                // gets a toast and makes no request.
                if (TextUtils.isEmpty(et_login_input_first.text.toString()) || !RegexUtil.isCellphone(
                        et_login_input_first.text.toString())) {
                    Toast.makeText(this,"请输入正确格式的手机号",Toast.LENGTH_SHORT).show()
                    return
                }else {
                    //检测绑定手机号
                    mModel.checkPhoneBind(et_login_input_first.text.toString())
                }
            }
        }
    }

    override fun onCheckBindPhoneSuccess() {
        //获取短信验证码
        mModel.getVerificationCodeSafety("modifyPhoneCode",et_login_input_first.text.toString())
    }

    override fun onGetVerificationCodeSuccess() {
        // The number is passed on so the verification screen can use it with the code.
        ArouterTurn.gotoVerificationCodeActivity(this, "modifyPhoneCodeNew", et_login_input_first.text.toString())
    }

    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }

}
