// What the kotlin-android-extensions plugin would generate for layout dialog_live_sign_in (the plugin can't run in this build).
package kotlinx.android.synthetic.main.dialog_live_sign_in

import android.app.Dialog
import com.talrivel.qh.R

val Dialog.imgLiveSignClose: android.widget.ImageView get() = findViewById(R.id.imgLiveSignClose)
val Dialog.tvLiveSignTitle: android.widget.TextView get() = findViewById(R.id.tvLiveSignTitle)
val Dialog.llLiveSignTimeHourAndMin: android.widget.LinearLayout get() = findViewById(R.id.llLiveSignTimeHourAndMin)
val Dialog.tvLiveSignTimeMin: android.widget.TextView get() = findViewById(R.id.tvLiveSignTimeMin)
val Dialog.tvLiveSignTimeSecond: android.widget.TextView get() = findViewById(R.id.tvLiveSignTimeSecond)
val Dialog.tvLiveSign: android.widget.TextView get() = findViewById(R.id.tvLiveSign)
