// What the kotlin-android-extensions plugin would generate for layout activity_message2 (the plugin can't run in this build).
package kotlinx.android.synthetic.main.activity_message2

import android.app.Activity
import com.talrivel.qh.R

/**
 * A findViewById on every access, cast to the declared type; title_back is a RelativeLayout.
 */
val Activity.title_back: android.widget.RelativeLayout get() = findViewById(R.id.title_back)
val Activity.title_manager: android.widget.TextView get() = findViewById(R.id.title_manager)
val Activity.refreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
/**
 * Typed as the swipe-menu RecyclerView subclass used in the layout, so its menu methods can be
 * reached without a cast.
 */
val Activity.rcv_msg: com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView get() = findViewById(R.id.rcv_msg)
val Activity.rl_empty: android.widget.RelativeLayout get() = findViewById(R.id.rl_empty)
val Activity.rl_del: android.widget.RelativeLayout get() = findViewById(R.id.rl_del)
val Activity.tv_select_all: android.widget.TextView get() = findViewById(R.id.tv_select_all)
val Activity.tv_del: android.widget.TextView get() = findViewById(R.id.tv_del)
