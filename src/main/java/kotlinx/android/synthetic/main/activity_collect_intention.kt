// What the kotlin-android-extensions plugin would generate for layout activity_collect_intention (the plugin can't run in this build).
package kotlinx.android.synthetic.main.activity_collect_intention

import android.app.Activity
import com.obdevik.ark.R

val Activity.btn_collect_intention_next: androidx.appcompat.widget.AppCompatButton get() = findViewById(R.id.btn_collect_intention_next)
val Activity.rv_collect_intention: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_collect_intention)
val Activity.title_bar: com.ixnotix.commonui.TitleBar get() = findViewById(R.id.title_bar)
