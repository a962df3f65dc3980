// What the kotlin-android-extensions plugin would generate for layout activity_course_calendar_ark (the plugin can't run in this build).
package kotlinx.android.synthetic.main.activity_course_calendar_ark

import android.app.Activity
import com.obdevik.ark.R

val Activity.course_calendar_view: com.obdevik.ark.ui.CourseCalendarView get() = findViewById(R.id.course_calendar_view)
val Activity.title_bar: com.ixnotix.commonui.TitleBar get() = findViewById(R.id.title_bar)
