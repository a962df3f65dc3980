// What the kotlin-android-extensions plugin would generate for layout activity_ark_qa_list (the plugin can't run in this build).
package kotlinx.android.synthetic.main.activity_ark_qa_list

import android.app.Activity
import com.obdevik.iqh_find_module.R

/**
 * Each property looks up its view with findViewById on every access, with nothing cached, and the
 * result is cast to the declared type.
 */
val Activity.title_bar: com.ixnotix.commonui.TitleBar get() = findViewById(R.id.title_bar)
val Activity.ark_drawer_layout: androidx.drawerlayout.widget.DrawerLayout get() = findViewById(R.id.ark_drawer_layout)
val Activity.right_drawer_layout: android.widget.LinearLayout get() = findViewById(R.id.right_drawer_layout)
/**
 * The R imported in this file decides which module's ids these names resolve against.
 */
val Activity.tab_ark_qa: com.flyco.tablayout.SlidingTabLayout get() = findViewById(R.id.tab_ark_qa)
val Activity.vp_ark_qa: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.vp_ark_qa)
val Activity.tv_ark_qa_select: android.widget.TextView get() = findViewById(R.id.tv_ark_qa_select)
/**
 * Typed as a TextView, so callers get only TextView methods.
 */
val Activity.iv_ark_qa_submit_question: android.widget.TextView get() = findViewById(R.id.iv_ark_qa_submit_question)
val Activity.title_left_close_drawer: android.widget.TextView get() = findViewById(R.id.title_left_close_drawer)
/**
 * A separate group from rg_qa_sort_time below; each group keeps its own checked button.
 */
val Activity.rg_qa_sort_state: android.widget.RadioGroup get() = findViewById(R.id.rg_qa_sort_state)
val Activity.rg_qa_sort_time: android.widget.RadioGroup get() = findViewById(R.id.rg_qa_sort_time)
val Activity.tv_qa_query: android.widget.TextView get() = findViewById(R.id.tv_qa_query)
