// What the kotlin-android-extensions plugin would generate for layout activity_modify_phone_input_num (the plugin can't run in this build).
package kotlinx.android.synthetic.main.activity_modify_phone_input_num

import android.app.Activity
import com.obdevik.ark.R

val Activity.et_login_input_first: com.ixnotix.commonui.LoginEditText get() = findViewById(R.id.et_login_input_first)
val Activity.iv_login_close: android.widget.ImageView get() = findViewById(R.id.iv_login_close)
val Activity.tv_login_next: android.widget.TextView get() = findViewById(R.id.tv_login_next)
val Activity.tv_login_title: android.widget.TextView get() = findViewById(R.id.tv_login_title)
