/*
 * Provides a bottom text-entry bar for a video screen that shows and hides along with the soft
 * keyboard. initViews wires everything once: a keyboard-status watcher lifts the input root by the
 * keyboard height and shows the bar on open, then hides it and clears the draft on close. A text
 * watcher caps input at maxInput characters and updates a remaining-count label. Callers open the
 * bar with showTheKeyboard and supply the submit action through setViewOnClick.
 */
package com.obdevik.record.view

import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.ccvideo.R
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ThreadUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.keyboard.KeyboardStatusWatcher
import com.obdevik.common.utils.keyboard.hideKeyboard
import com.obdevik.livemodule.view.BaseRelativeLayout

class VideoBottomInputLayout : BaseRelativeLayout {

    var mRlVideoBottomInputRoot: RelativeLayout? = null
    var mEtVideoBottomContent: EditText? = null
    var mBtnVideoBottomInputSuccess: Button? = null
    var mViewVideoTopBg: View? = null
    var mTvVideoBottomInputNum: TextView? = null
    /**
     * Cap enforced in afterTextChanged; the counter label appends a literal 200, so both must
     * change together.
     */
    private val maxInput: Short = 200

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.layout_video_bottom_input, this, true)
        mRlVideoBottomInputRoot = findViewById(R.id.rl_video_bottom_input_root)
        mEtVideoBottomContent = findViewById(R.id.et_video_bottom_content)
        mBtnVideoBottomInputSuccess = findViewById(R.id.btn_video_bottom_input_success)
        mViewVideoTopBg = findViewById(R.id.view_video_top_bg)
        mTvVideoBottomInputNum = findViewById(R.id.tv_video_bottom_input_num)
        mViewVideoTopBg?.setOnClickListener {
            hindTheKeyboard()
        }
        // Only warns on blank input; the action that actually submits is attached by
        // setViewOnClick.
        mBtnVideoBottomInputSuccess?.setOnClickListener {
            val editText = mEtVideoBottomContent?.text.toString()
            // Trimming drops every char up to space, so text made only of whitespace or control
            // characters counts as empty.
            if (TextUtils.isEmpty(editText.trim { it <= ' ' })) {
                toastOnUiThread("请输入内容")
            }
        }
        mEtVideoBottomContent?.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> { // 按下发送键
                    val editText = mEtVideoBottomContent?.text.toString()
                    if (TextUtils.isEmpty(editText.trim { it <= ' ' })) {
                        toastOnUiThread("请输入内容")
                    } else {
                        // Routes non-blank text through the button, so the send key and a tap
                        // reach the same handler.
                        mBtnVideoBottomInputSuccess?.performClick()
                    }
                    // Returning true consumes the send action; other IME actions fall through to
                    // default handling.
                    true
                }
                else -> false
            }
        }
        //监听键盘的高度
        KeyboardStatusWatcher(
            BaseApplication.currentActivity() as FragmentActivity,
            BaseApplication.currentActivity() as LifecycleOwner
        ) { isKeyboardShowing: Boolean, keyboardHeight: Int ->
            if (isKeyboardShowing) {
                // A negative offset moves the bar up, e.g. an 800 px keyboard gives translationY
                // -800, so the bar sits above it.
                mRlVideoBottomInputRoot!!.translationY = keyboardHeight.unaryMinus().toFloat()
                visibility = View.VISIBLE
            } else {
                mRlVideoBottomInputRoot!!.translationY = keyboardHeight.toFloat()
                visibility = View.GONE
                // Clearing the draft here also resets the counter through the text watcher.
                mEtVideoBottomContent!!.setText("")
            }
        }

        mEtVideoBottomContent!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val trim = mEtVideoBottomContent!!.text.toString()
                // Example: pasting 230 chars shows the toast, keeps the first 200 and moves the
                // cursor to the end; setText reenters this method with 200 chars, which no longer
                // exceeds the cap.
                if (trim.length > maxInput) {
                    val toast = Toast.makeText(mContext, "字数超过" + maxInput + "字", Toast.LENGTH_SHORT)
                    WindowShowInjector.toastShow(toast)
                    toast.show()

                    //截取前maxInput个字显示
                    val substring = trim.substring(0, maxInput.toInt())
                    mEtVideoBottomContent!!.setText(substring)
                    //把光标定位到EditText末尾
                    mEtVideoBottomContent!!.setSelection(maxInput.toInt())
                }
                // Shows characters left, not used: 150 typed gives "50/200", an empty box
                // "200/200".
                mTvVideoBottomInputNum?.text = "${maxInput.minus(mEtVideoBottomContent!!.text.length)}/200"
            }
        })
    }

    /**
     * Used by the background tap, configuration changes and a successful submit; clearing the text
     * resets the counter.
     */
    fun hindTheKeyboard() {
        visibility = View.GONE
        hideKeyboard(mEtVideoBottomContent!!)
        mEtVideoBottomContent!!.setText("")
    }

    /**
     * Once the keyboard opens, the watcher in initViews applies the upward offset.
     */
    fun showTheKeyboard() {
        visibility = View.VISIBLE
        // 延迟100毫秒后弹出软键盘
        ThreadUtils.runOnUiThread({
            KeyboardUtils.showSoftInput(mEtVideoBottomContent!!)
        }, 100)
    }

    fun setViewOnClick(viewOnClick: (String) -> Unit, ) {
        mBtnVideoBottomInputSuccess?.clickWithTrigger {
            val editText = mEtVideoBottomContent?.text.toString()
            // Unlike the send key, this check does not trim, so whitespace-only text reaches
            // viewOnClick. The text is read before hindTheKeyboard clears the field.
            if (TextUtils.isEmpty(editText)) {
                ArkToastUtils.showToast("请输入内容")
            } else {
                viewOnClick(editText)
                hindTheKeyboard()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both branches hide the bar, so any orientation change closes it and drops the draft.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                hindTheKeyboard()
            }
            else -> {
                hindTheKeyboard()
            }
        }
    }

    fun onBackPressed(): Boolean {
        // Always reports the back press as not handled.
        return false
    }
}
