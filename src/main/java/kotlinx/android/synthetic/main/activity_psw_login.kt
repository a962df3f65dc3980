// What the kotlin-android-extensions plugin would generate for layout activity_psw_login (the plugin can't run in this build).
package kotlinx.android.synthetic.main.activity_psw_login

import android.app.Activity
import com.obdevik.login.R

/**
 * Every access runs a fresh lookup cast to the declared type. Some names, such as
 * et_login_input_first and tv_login_next, are also declared in another layout's package, so which
 * one an activity gets depends on the package it imports.
 */
val Activity.cb_login_agreement: android.widget.CheckBox get() = findViewById(R.id.cb_login_agreement)
/**
 * Both inputs are typed as LoginEditText.
 */
val Activity.et_login_input_first: com.ixnotix.commonui.LoginEditText get() = findViewById(R.id.et_login_input_first)
val Activity.et_login_input_second: com.ixnotix.commonui.LoginEditText get() = findViewById(R.id.et_login_input_second)
val Activity.iv_login_close: android.widget.ImageView get() = findViewById(R.id.iv_login_close)
/**
 * iv_login_qq, iv_login_wechat and iv_login_weibo are plain ImageViews with no behaviour here;
 * their clicks are set by callers.
 */
val Activity.iv_login_qq: android.widget.ImageView get() = findViewById(R.id.iv_login_qq)
val Activity.iv_login_show_psw_second: android.widget.ImageView get() = findViewById(R.id.iv_login_show_psw_second)
val Activity.iv_login_wechat: android.widget.ImageView get() = findViewById(R.id.iv_login_wechat)
val Activity.iv_login_weibo: android.widget.ImageView get() = findViewById(R.id.iv_login_weibo)
/**
 * This TextView and the checkbox above are separate views; nothing here links their states.
 */
val Activity.tv_login_agreement: android.widget.TextView get() = findViewById(R.id.tv_login_agreement)
val Activity.tv_login_left_tv_below_btn: android.widget.TextView get() = findViewById(R.id.tv_login_left_tv_below_btn)
val Activity.tv_login_next: android.widget.TextView get() = findViewById(R.id.tv_login_next)
val Activity.tv_login_right_tv_below_btn: android.widget.TextView get() = findViewById(R.id.tv_login_right_tv_below_btn)
val Activity.tv_login_sub_title: android.widget.TextView get() = findViewById(R.id.tv_login_sub_title)
val Activity.tv_login_title: android.widget.TextView get() = findViewById(R.id.tv_login_title)
