// What the kotlin-android-extensions plugin would generate for layout activity_my_agreement (the plugin can't run in this build).
package kotlinx.android.synthetic.main.activity_my_agreement

import android.app.Activity
import com.obdevik.ark.R

val Activity.title_bar: com.ixnotix.commonui.TitleBar get() = findViewById(R.id.title_bar)
