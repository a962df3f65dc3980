/*
 * Shows a centered, full-width dialog asking the user to agree to two documents before login can
 * go on. The constructor inflates the layout, sizes the window and wires the close, cancel and
 * continue views. It then builds the linked message through setLoginContinueSpan, which relies on
 * tvContinueLoginMessage having been found first. Only the continue view runs the continueLogin
 * callback, after dismissing the dialog; the other two only dismiss it.
 */
package com.obdevik.common.ui

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.Configs
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.iqh_common_module.R

/**
 * @desc :  LoginContinueDialog
 */

class LoginContinueDialog(var mContext: Context, var continueLogin: () -> Unit) :
    Dialog(mContext, R.style.BottomEnterDialogStyle) {
	
	
	/**
	 * Assigned once in init and kept as a property so that setLoginContinueSpan can rebuild the
	 * message text later.
	 */
	var tvContinueLoginMessage: TextView? = null
	
	
	init {
		setContentView(R.layout.dialog_continue_login)
		setCanceledOnTouchOutside(true)
		
		val window = window!!
		val layoutParams = window.attributes
		layoutParams.gravity = Gravity.CENTER
		
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
		// Clearing the decor view's padding lets the MATCH_PARENT width reach the screen edges.
		window.decorView.setPadding(0, 0, 0, 0)
		
		window.attributes = layoutParams
		
		tvContinueLoginMessage = findViewById<TextView>(R.id.tv_continue_login_message)
		val imgCloseDialog = findViewById<ImageView>(R.id.img_continue_login_close)
		val cancelLogin = findViewById<TextView>(R.id.tv_continue_login_cancel)
		val continueLoginTv = findViewById<TextView>(R.id.tv_continue_login_ok)
		cancelLogin.clickWithTrigger {
			dismiss()
		}
		
		imgCloseDialog.clickWithTrigger {
			dismiss()
		}
		
		continueLoginTv.clickWithTrigger {
			dismiss()
			continueLogin()
		}
		
		// "《用户协议》"
		val privateName = ArrayList<String>()
		privateName.add("《用户协议》")
		privateName.add("《隐私政策》")
		
		val privateNameUrl = ArrayList<String>()
		privateNameUrl.add(Configs.USER_AGREEMENT)
		privateNameUrl.add(Configs.PRIVATE_PROTOCAL)
		setLoginContinueSpan(privateName, privateNameUrl)
	
	}
	
	/**
	 * Builds the prefix, then each name followed by a separator except after the last, then the
	 * suffix. The lists are paired by index, so tapping name i opens URL i.
	 */
	fun setLoginContinueSpan(privateName: List<String>, privateNameUrl: List<String>) {
		val builder = SpannableStringBuilder()
		
		// On a size mismatch the method returns without touching the text view, which keeps
		// whatever text it already had.
		if (privateName.size != privateNameUrl.size) {
			return
		}
		builder.append("阅读并同意")
		
		for (i in privateName.indices) {
			
			// Offsets are taken before appending, so each span covers only the name and not the
			// separator; with the two fixed names the spans run from 5 to 11 and from 12 to 18.
			val start = builder.toString().length
			val end = builder.toString().length + privateName[i].length
			
			
			builder.append(privateName[i])
			
			if (i != privateName.size - 1) {
				builder.append("、")
			}
			
			builder.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
			builder.setSpan(
				ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimary)),
				start,
				end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
			
			builder.setSpan(
				object : ClickableSpan() {
					override fun updateDrawState(ds: TextPaint) {
						// Turning off the clickable span's own underline leaves the styling to the
						// underline and colour spans set above.
						ds.isUnderlineText = false
					}
					
					override fun onClick(widget: View) {
						WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
							mContext, "", privateNameUrl[i]
						)
						(widget as TextView).highlightColor =
							BaseApplication.appContext.resources.getColor(R.color.transparent)
						
					}
				},
				start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
			
		}
		builder.append("方可继续完成登录")
		
		tvContinueLoginMessage?.text = builder
		// Without LinkMovementMethod the clickable spans would not receive taps.
		tvContinueLoginMessage?.movementMethod = LinkMovementMethod.getInstance()
		
	}
	
}
