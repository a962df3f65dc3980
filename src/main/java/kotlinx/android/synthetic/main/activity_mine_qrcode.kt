// What the kotlin-android-extensions plugin would generate for layout activity_mine_qrcode (the plugin can't run in this build).
package kotlinx.android.synthetic.main.activity_mine_qrcode

import android.app.Activity
import com.obdevik.ark.R

val Activity.title_bar: com.ixnotix.commonui.TitleBar get() = findViewById(R.id.title_bar)
val Activity.view_qrcode: cn.bingoogolapple.qrcode.zxing.ZXingView get() = findViewById(R.id.view_qrcode)
