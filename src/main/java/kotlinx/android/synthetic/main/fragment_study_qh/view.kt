// What the kotlin-android-extensions plugin would generate for layout fragment_study_qh (the plugin can't run in this build).
package kotlinx.android.synthetic.main.fragment_study_qh.view

import android.view.View
import com.talrivel.qh.R

val View.swipeRefreshStudy: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById(R.id.swipeRefreshStudy)
val View.scrollViewCourse: androidx.core.widget.NestedScrollView get() = findViewById(R.id.scrollViewCourse)
val View.tvStudyTitle: android.widget.TextView get() = findViewById(R.id.tvStudyTitle)
val View.tv_change_app_status: android.widget.TextView get() = findViewById(R.id.tv_change_app_status)
