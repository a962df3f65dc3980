// What the kotlin-android-extensions plugin would generate for layout activity_select_book_type (the plugin can't run in this build).
package kotlinx.android.synthetic.main.activity_select_book_type

import android.app.Activity
import com.talrivel.qh.R

val Activity.rcy_course_list: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rcy_course_list)
val Activity.title_back: android.view.View get() = findViewById(R.id.title_back)
val Activity.tv_next: android.widget.TextView get() = findViewById(R.id.tv_next)
