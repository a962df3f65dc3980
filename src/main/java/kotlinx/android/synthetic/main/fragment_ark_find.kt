// What the kotlin-android-extensions plugin would generate for layout fragment_ark_find (the plugin can't run in this build).
package kotlinx.android.synthetic.main.fragment_ark_find

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.obdevik.iqh_find_module.R

/**
 * Each id has three getters with the same name: one on Activity, one on Fragment and one on View.
 * Kotlin picks among them by the static type of the receiver, and none of them caches the view it
 * finds.
 */
val Activity.fl_main_find: android.widget.FrameLayout get() = findViewById(R.id.fl_main_find)
/**
 * requireView() throws IllegalStateException while the fragment has no view, before onCreateView
 * returns or after onDestroyView. This getter only works between those two points.
 */
val Fragment.fl_main_find: android.widget.FrameLayout get() = requireView().findViewById(R.id.fl_main_find)
/**
 * Searches only this view's subtree, so it works on an inflated root whether or not that root is
 * attached yet.
 */
val View.fl_main_find: android.widget.FrameLayout get() = findViewById(R.id.fl_main_find)
val Activity.fl_main_wechat_project: android.widget.FrameLayout get() = findViewById(R.id.fl_main_wechat_project)
val Fragment.fl_main_wechat_project: android.widget.FrameLayout get() = requireView().findViewById(R.id.fl_main_wechat_project)
val View.fl_main_wechat_project: android.widget.FrameLayout get() = findViewById(R.id.fl_main_wechat_project)
val Activity.rl_main_punch: android.widget.RelativeLayout get() = findViewById(R.id.rl_main_punch)
val Fragment.rl_main_punch: android.widget.RelativeLayout get() = requireView().findViewById(R.id.rl_main_punch)
val View.rl_main_punch: android.widget.RelativeLayout get() = findViewById(R.id.rl_main_punch)
val Activity.swipe_refresh_find: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = findViewById(R.id.swipe_refresh_find)
val Fragment.swipe_refresh_find: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = requireView().findViewById(R.id.swipe_refresh_find)
val View.swipe_refresh_find: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = findViewById(R.id.swipe_refresh_find)
