/*
 * Dialog that collects a new nickname and hands it to onDialogResultListener. The constructor
 * inflates the layout, wires the close and confirm views to onClick, then sizes the window. A
 * COMPACT window size gives a full-width panel at the bottom; any other value gives a centred 350
 * dp card. Confirm rejects empty input with a toast and keeps the dialog open; otherwise it
 * reports the text and dismisses.
 */
package com.obdevik.mine.personal

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.iqh_mine_module.R
import com.ixnotix.commonui.MediumBoldTextView
import com.ixnotix.commonui.listener.OnDialogResultListener

/**
 * 修改昵称dialog
 */
class UpdateNickNameDialog constructor(context: Context, windowSize: WindowSize? = null) : Dialog(context, R.style.BottomEnterDialogStyle), View.OnClickListener {

    var onDialogResultListener: OnDialogResultListener? = null

    var etNickNameInput: EditText? = null

    var clUpdateNickNameRoot: ConstraintLayout? = null

    init {
        setContentView(R.layout.dialog_update_nick_name)
        findViewById<ImageView>(R.id.iv_close_dialog).setOnClickListener(this)
        findViewById<MediumBoldTextView>(R.id.tv_confirm).setOnClickListener(this)
        etNickNameInput = findViewById(R.id.et_nick_name_input)
        clUpdateNickNameRoot = findViewById(R.id.cl_update_nick_name_root)
        // A null windowSize does not equal COMPACT, so the default gives the centred 350 dp
        // layout.
        setUpdateNickNameDialogSize(windowSize == WindowSize.COMPACT)
    }

    /**
     * Public, so callers can switch layouts later; each call rewrites the same window attributes
     * and background.
     */
    fun setUpdateNickNameDialogSize(isFullWidth: Boolean) {
        val params = window!!.attributes.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if (isFullWidth) {
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            clUpdateNickNameRoot?.setBackgroundResource(R.drawable.shape_solid_white_corner_top_8)
        } else {
            params.gravity = Gravity.CENTER
            params.width = dp2Px(350f).toInt()
            clUpdateNickNameRoot?.setBackgroundResource(R.drawable.shape_solid_white_corner_8)
        }
        // Clears the decor view's padding so the MATCH_PARENT width reaches the screen edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        // Assigning the attributes back is what applies the changed params to the window.
        window!!.attributes = params
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close_dialog -> dismiss()
            R.id.tv_confirm -> {
                // Empty input shows a prompt toast and returns before the listener or dismiss, so
                // the dialog stays open.
                if (TextUtils.isEmpty(etNickNameInput?.text.toString())) {
                    Toast.makeText(context, "请输入昵称", Toast.LENGTH_SHORT).show()
                    return
                }
                // The listener runs before dismiss; with no listener set, the text is dropped and
                // the dialog just closes.
                onDialogResultListener?.onDialogResult(etNickNameInput?.text.toString())
                dismiss()
            }
        }
    }
}
