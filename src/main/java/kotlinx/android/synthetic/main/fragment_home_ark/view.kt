// What the kotlin-android-extensions plugin would generate for layout fragment_home_ark, views of a View (the plugin can't run in this build).
package kotlinx.android.synthetic.main.fragment_home_ark.view

import android.view.View
import com.obdevik.iqh_web_module.R

val View.wvHome: com.obdevik.ark.h5.base.ArkWebView get() = findViewById(R.id.wvHome)
val View.viewHomeEmpty: com.ixnotix.commonui.EmptyViewWebPage get() = findViewById(R.id.viewHomeEmpty)
val View.pbLoadProgress: android.widget.ProgressBar get() = findViewById(R.id.pbLoadProgress)
val View.pbYtCommonLoadProgress: android.widget.ProgressBar get() = findViewById(R.id.pbYtCommonLoadProgress)
