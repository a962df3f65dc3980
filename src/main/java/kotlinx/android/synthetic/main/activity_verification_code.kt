// What the kotlin-android-extensions plugin would generate for layout activity_verification_code (the plugin can't run in this build).
package kotlinx.android.synthetic.main.activity_verification_code

import android.app.Activity
import com.obdevik.login.R

val Activity.iv_login_close: android.widget.ImageView get() = findViewById(R.id.iv_login_close)
val Activity.tv_login_get_verification_code: android.widget.TextView get() = findViewById(R.id.tv_login_get_verification_code)
val Activity.tv_login_sub_title: android.widget.TextView get() = findViewById(R.id.tv_login_sub_title)
val Activity.tv_login_title: android.widget.TextView get() = findViewById(R.id.tv_login_title)
val Activity.view_verification_code: com.ixnotix.commonui.VerificationCodeView get() = findViewById(R.id.view_verification_code)
