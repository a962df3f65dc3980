/*
 * Collects a resolved or unresolved verdict and optional comment text for one question, then
 * submits them through QaViewModel. The question id comes from the launching intent. The radio
 * group and the text watcher both read and write resolveState to decide whether the submit button
 * is enabled. When the view model reports success, the screen posts a GoQuestionListEvent and
 * closes, and typing past a length threshold recolors the input's character counter.
 */
package com.obdevik.find.qa.feedback

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.event.GoQuestionListEvent
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.find.qa.QaViewModel
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.ActivityArkQaFeedBackBinding
import org.greenrobot.eventbus.EventBus

/*
* resolveState  3 解决 2未解决
* */
class ArkQAFeedBackActivity :
    BaseMvvmDataBindingActivity<ActivityArkQaFeedBackBinding, QaViewModel>() {

    /**
     * Stays 0 if the launching intent carries no "extra_find_question_id".
     */
    var questionId = 0
    /**
     * Starts at 3 (resolved), which matches the submit button being enabled in onCreate before any
     * radio change.
     */
    var resolveState: Int = 3

    /**
     * 计数器颜色变化的位置
     */
    private val COUNTER_COLOR_INDEX = 95

    override fun onBindViewModel(): Class<QaViewModel> {
        return QaViewModel::class.java
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_ark_qa_feed_back
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        //监听添加反馈接口的回调
        mViewModel.addClientFeedbackSuccessLiveData.observe(this) {
            // Only a true value reacts; a false result leaves the screen open so the user can
            // retry.
            if (it) {
                EventBus.getDefault().post(GoQuestionListEvent(GoQuestionListEvent.QUESTION_DETAIL_TYPE))
                finish()
            }
        }
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        questionId = intent.getIntExtra("extra_find_question_id", 0);

        mBinding.titleBar.setOnTitleBarClickListener(this)
        mBinding.commitComment.setOnClickListener(this);
        mBinding.commitComment.isEnabled = true
        mBinding.commentContent.addTextChangedListener(getTextChangedListener())
        // The state is chosen by comparing the checked button's label text, not checkedId, so
        // these strings must match the layout's button texts exactly.
        mBinding.resolveRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            //已解决，未解决的单选框监听
            val radioButton = findViewById<RadioButton>(group.checkedRadioButtonId)
            val checkText = radioButton.text
            if (checkText == "已解决") {
                resolveState = 3
                mBinding.commitComment.isEnabled = true
            } else if (checkText == "未解决") {
                resolveState = 2
                // Switching to unresolved while the comment is empty disables submit; switching
                // back to resolved always re-enables it.
                mBinding.commitComment.isEnabled =
                    !TextUtils.isEmpty(mBinding.commentContent.text)
            }
        }
        mBinding.titleBar.leftImageView.setImageResource(R.mipmap.ic_qa_cha)
    }

    override fun onClick(integer: Int?) {
        super.onClick(integer)
        if (integer == R.id.commit_comment) {
            commitFeedBack()
        }
    }

    /**
     * 提交反馈
     *
     */
    fun commitFeedBack() {
        // For example, unresolved with an empty comment only shows a toast, while resolved with an
        // empty comment still sends an empty string with state 3.
        if (resolveState == 2 && TextUtils.isEmpty(mBinding.commentContent.text.toString())) {
            ArkToastUtils.showToast("未解决内容不能为空~")
        } else {
            mViewModel.addClientFeedback(mBinding.commentContent.text.toString(), resolveState, questionId)
        }
    }

    private fun getTextChangedListener(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                //是否未解决，btn变灰
                if (resolveState == 2) {
                    // Only applies in unresolved mode; in resolved mode typing never changes the
                    // button state.
                    mBinding.commitComment.isEnabled = s.isNotEmpty()
                }

                //如果超出长度，计数器颜色变化
                if (s.length > COUNTER_COLOR_INDEX) {
                    // Runs on every edit once the length is over 95, e.g. at 96 characters,
                    // rebuilding the counter's span each time.
                    resetCounterViewColor()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
    }

    /**
     * 修改计数器颜色
     */
    private fun resetCounterViewColor() {
        // Looks up the counter TextView inside the TextInputLayout by its textinput_counter id.
        val counterView =
            mBinding.textInputLayout.findViewById<View>(R.id.textinput_counter) as TextView
        val text = counterView.text
        val stringBuilder = SpannableString(text) as Spannable
        // The span runs from index 0 up to the "/", so in counter text like "96/N" only the
        // current count "96" is colored.
        stringBuilder.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.public_bg_FF472D)
            ), 0, text.toString().indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        counterView.text = stringBuilder
    }

}
