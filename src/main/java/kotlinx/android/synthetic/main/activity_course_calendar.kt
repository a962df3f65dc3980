// What the kotlin-android-extensions plugin would generate for layout activity_course_calendar (the plugin can't run in this build).
package kotlinx.android.synthetic.main.activity_course_calendar

import android.app.Activity
import com.talrivel.qh.R

val Activity.course_calendar_view: com.talrivel.qh.view.CourseCalendarView get() = findViewById(R.id.course_calendar_view)
