// What the kotlin-android-extensions plugin would generate for layout order_dialog_view (the plugin can't run in this build).
package kotlinx.android.synthetic.main.order_dialog_view

import android.app.Dialog
import com.talrivel.qh.R

val Dialog.dialogbtncancle: android.widget.TextView get() = findViewById(R.id.dialogbtncancle)
val Dialog.texttitles: android.widget.TextView get() = findViewById(R.id.texttitles)
