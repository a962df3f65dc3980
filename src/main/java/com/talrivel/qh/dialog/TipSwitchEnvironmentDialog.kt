/*
 * Lets the user pick one of four environment codes (0 to 3) with radio buttons and store the
 * choice in shared preferences. Construction loads the stored code into index and checks the
 * matching button, and radio changes update index in memory only. OK saves index, closes the
 * dialog and finishes all activities. The clear-data button saves nothing, clears application data
 * and finishes all activities. The companion maps the stored code to a short label.
 */
package com.talrivel.qh.dialog

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.AppCompatRadioButton
import android.support.v7.widget.AppCompatTextView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.common.base.BaseApplication
import com.talrivel.qh.R
import com.talrivel.qh.api.ParamNames
import com.talrivel.qh.utils.DataCleanManager
import com.talrivel.qh.utils.SharedPreferenceUtils

class TipSwitchEnvironmentDialog(context: Context) : Dialog(context, R.style.BottomEnterDialogStyle), RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Selected environment code, 0 to 3; it is written to preferences only on OK, so cancelling
     * discards any radio change.
     */
    var index = 0

    init {
        setContentView(R.layout.tip_dialog_switch_url)
        val window = window!!
        /*设置Dialog显示的位置*/
        val params = window.attributes
        params.gravity = Gravity.CENTER
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Zeroing the decor view padding, together with MATCH_PARENT width, keeps the content from
        // being inset from the window edges.
        window.decorView.setPadding(0, 0, 0, 0)
        window.attributes = params
        // A stored value outside 0..3 leaves every button unchecked while index keeps that value,
        // so OK with no new choice writes it back unchanged.
        index = SharedPreferenceUtils.getIntValue(context, ParamNames.PARAM_ENVIRONMENT)
        when (index) {
            0 -> findViewById<AppCompatRadioButton>(R.id.rb_tip_dialog_switch_url).isChecked = true
            1 -> findViewById<AppCompatRadioButton>(R.id.rb_tip_dialog_switch_url_test).isChecked = true
            2 -> findViewById<AppCompatRadioButton>(R.id.rb_tip_dialog_switch_url_dev).isChecked = true
            3 -> findViewById<AppCompatRadioButton>(R.id.rb_tip_dialog_switch_url_pre).isChecked = true
        }
        findViewById<TextView>(R.id.tv_dialog_switch_url_ok).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_dialog_switch_url_cancel).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_clear_data).setOnClickListener(this)
        // The listener is registered after the initial check, so preselecting the stored button
        // does not call onCheckedChanged.
        findViewById<RadioGroup>(R.id.rg_layout).setOnCheckedChangeListener(this)
    }

    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        when (v.id) {
            R.id.tv_dialog_switch_url_cancel -> this.cancel()
            R.id.tv_dialog_switch_url_ok -> {
                // Saving comes before cancel and finishAllActivity, so the choice is already
                // stored when the screens close.
                SharedPreferenceUtils.putIntValue(context, ParamNames.PARAM_ENVIRONMENT, index)
                this.cancel()
                BaseApplication.finishAllActivity()
            }
            R.id.tv_clear_data -> {
                this.cancel()
                DataCleanManager.cleanApplicationData(BaseApplication.getAppContext(), "")
                BaseApplication.finishAllActivity()
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        VdsAgent.onCheckedChanged(this, group, checkedId)
        when (checkedId) {
            R.id.rb_tip_dialog_switch_url -> index = 0
            R.id.rb_tip_dialog_switch_url_test -> index = 1
            R.id.rb_tip_dialog_switch_url_dev -> index = 2
            R.id.rb_tip_dialog_switch_url_pre -> index = 3
        }
    }

    companion object {
        /**
         * Reads the saved value, not any dialog's index: stored 2 yields "(dev)", and any value
         * outside 0..3 yields an empty string.
         */
        fun getEnvironmentStr(): String {
            val index = SharedPreferenceUtils.getIntValue(BaseApplication.getAppContext(), ParamNames.PARAM_ENVIRONMENT)
            return when (index) {
                0 -> "(正式)"
                1 -> "(test)"
                2 -> "(dev)"
                3 -> "(Pre)"
                else -> ""
            }
        }
    }
}
