// What the kotlin-android-extensions plugin would generate for layout fragment_all_course (the plugin can't run in this build).
package kotlinx.android.synthetic.main.fragment_all_course.view

import android.view.View
import com.talrivel.qh.R

/**
 * Each getter searches only the receiving View's subtree and calls findViewById again on every
 * access. The receiver therefore has to be the inflated fragment_all_course root or one of its
 * ancestors. A missing id makes the non-null return throw NullPointerException.
 */
val View.tvAllCourseTitle: android.widget.TextView get() = findViewById(R.id.tvAllCourseTitle)
val View.tvAllCourseDownLoad: android.widget.TextView get() = findViewById(R.id.tvAllCourseDownLoad)
val View.tvAllBeOverdueCourse: android.widget.TextView get() = findViewById(R.id.tvAllBeOverdueCourse)
val View.course_calendar_view: com.talrivel.qh.view.CourseCalendarView get() = findViewById(R.id.course_calendar_view)
val View.llAllCourseRoot: android.widget.LinearLayout get() = findViewById(R.id.llAllCourseRoot)
val View.rcvRecommendCourse: com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView get() = findViewById(R.id.rcvRecommendCourse)
val View.emptyLayoutAllCourse: com.ixnotix.commonui.EmptyViewWebPage get() = findViewById(R.id.emptyLayoutAllCourse)
