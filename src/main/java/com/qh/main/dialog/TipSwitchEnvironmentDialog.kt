/*
 * Offers a switch between backend environments, a data reset, a jump to another dialog and a
 * toggle for the GIO upload flag, all backed by SpAppUtils preferences. The radio group only
 * updates the pending index, and nothing is written until OK stores it and finishes all
 * activities. The companion getEnvironmentStr reads the stored value, not the pending one, to
 * build a short label.
 */
package com.qh.main.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.SwitchCompat
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.enumbean.EnvironmentTypeEnum
import com.obdevik.common.utils.SpAppUtils
import com.qh.main.R
import com.qh.main.utils.DataCleanManager

class TipSwitchEnvironmentDialog(context: Context?) :
    Dialog(context!!, R.style.BottomEnterDialogStyle), RadioGroup.OnCheckedChangeListener,
    View.OnClickListener {

    /**
     * Pending environment type: it is seeded from the stored value in init, changed by
     * onCheckedChanged and saved only on OK.
     */
    var index = 0

    init {
        setContentView(R.layout.tip_dialog_switch_url)
        window!!.let {
            val localLayoutParams = it.attributes
            localLayoutParams.gravity = Gravity.CENTER
            localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = localLayoutParams
        }

        index = SpAppUtils.getInt("param_environment", 0)

        // A stored value that matches none of the four types leaves every radio button unchecked.
        if (index == EnvironmentTypeEnum.ENVIRONMENT_TYPE_FORMAL.type) {
            findViewById<AppCompatRadioButton>(R.id.rb_tip_dialog_switch_url).isChecked = true
        } else if (index == EnvironmentTypeEnum.ENVIRONMENT_TYPE_TEST.type) {
            findViewById<AppCompatRadioButton>(R.id.rb_tip_dialog_switch_url_test).isChecked = true
        } else if (index == EnvironmentTypeEnum.ENVIRONMENT_TYPE_DEV.type) {
            findViewById<AppCompatRadioButton>(R.id.rb_tip_dialog_switch_url_dev).isChecked = true
        } else if (index == EnvironmentTypeEnum.ENVIRONMENT_TYPE_PRE.type) {
            findViewById<AppCompatRadioButton>(R.id.rb_tip_dialog_switch_url_pre).isChecked = true
        }

        findViewById<TextView>(R.id.tv_dialog_switch_url_ok).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_dialog_switch_url_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_clear_data).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_goto_course).setOnClickListener(this)
        // The listener is attached after the initial check above, so restoring the saved selection
        // does not call onCheckedChanged.
        findViewById<RadioGroup>(R.id.rg_layout).setOnCheckedChangeListener(this)
        findViewById<SwitchCompat>(R.id.switch_gio_upload).apply {
            isChecked = SpAppUtils.getBoolean("SP_PARAM_GIO_UPLOAD", false)
            // Unlike the environment, this flag is saved immediately on every toggle, even if the
            // dialog is then cancelled.
            setOnCheckedChangeListener { _, isChecked ->
                SpAppUtils.putBoolean("SP_PARAM_GIO_UPLOAD", isChecked)
            }
        }
    }

    companion object {
        fun getEnvironmentStr(): String {
            val index = SpAppUtils.getInt("param_environment", 0)
            // A stored value that matches no type yields an empty label.
            var environment = ""
            if (index == EnvironmentTypeEnum.ENVIRONMENT_TYPE_FORMAL.type) {
                environment = "(正式)"
            } else if (index == EnvironmentTypeEnum.ENVIRONMENT_TYPE_TEST.type) {
                environment = "(test)"
            } else if (index == EnvironmentTypeEnum.ENVIRONMENT_TYPE_DEV.type) {
                environment = "(dev)"
            } else if (index == EnvironmentTypeEnum.ENVIRONMENT_TYPE_PRE.type) {
                environment = "(Pre)"
            }
            return environment
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_dialog_switch_url_ok -> {
                SpAppUtils.putInt("param_environment", index)
                cancel()
                BaseApplication.finishAllActivity()
            }
            R.id.tv_dialog_switch_url_cancel -> {
                cancel()
            }
            R.id.tv_goto_course -> {
                // The new dialog is shown first, and this one is cancelled right after.
                val dialog = EditCourseDialog(context)
                dialog.show()
                cancel()
            }
            R.id.tv_clear_data -> {
                // Reads the stored environment rather than the pending index, so a selection not
                // yet confirmed with OK is dropped. The value is saved again after clear() wipes
                // all preferences, so the reset keeps the current environment.
                val index = SpAppUtils.getInt("param_environment", 0)
                cancel()
                DataCleanManager.cleanApplicationData(BaseApplication.appContext, "")
                SpAppUtils.clear()
                SpAppUtils.putInt("param_environment", index)
                BaseApplication.finishAllActivity()
            }
        }
    }

    /**
     * Radio ids outside the four known buttons leave index unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if (checkedId == R.id.rb_tip_dialog_switch_url) {
            index = EnvironmentTypeEnum.ENVIRONMENT_TYPE_FORMAL.type
        } else if (checkedId == R.id.rb_tip_dialog_switch_url_test) {
            index = EnvironmentTypeEnum.ENVIRONMENT_TYPE_TEST.type
        } else if (checkedId == R.id.rb_tip_dialog_switch_url_dev) {
            index = EnvironmentTypeEnum.ENVIRONMENT_TYPE_DEV.type
        } else if (checkedId == R.id.rb_tip_dialog_switch_url_pre) {
            index = EnvironmentTypeEnum.ENVIRONMENT_TYPE_PRE.type
        }
    }
}
