// What the kotlin-android-extensions plugin would generate for layout activity_search (the plugin can't run in this build).
package kotlinx.android.synthetic.main.activity_search

import android.app.Activity
import com.talrivel.qh.R

/**
 * Each getter looks its view up anew on every access, so repeated use walks the view tree each
 * time. Declaring a non-null type makes a missing id throw NullPointerException, and a mismatched
 * widget class throws ClassCastException.
 */
val Activity.edit_search: android.widget.EditText get() = findViewById(R.id.edit_search)
val Activity.rl_history_title: android.widget.RelativeLayout get() = findViewById(R.id.rl_history_title)
val Activity.flow_history_content: com.zhy.view.flowlayout.TagFlowLayout get() = findViewById(R.id.flow_history_content)
val Activity.tv_hot_tag_title: android.widget.TextView get() = findViewById(R.id.tv_hot_tag_title)
val Activity.flow_hot_content: com.zhy.view.flowlayout.TagFlowLayout get() = findViewById(R.id.flow_hot_content)
val Activity.rcv_lenovo_result: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rcv_lenovo_result)
/**
 * If the activity's tree holds more than one view with this id, findViewById returns the first one
 * it meets in its depth-first search.
 */
val Activity.refreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val Activity.rcv_search_result: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rcv_search_result)
val Activity.rl_empty: android.widget.RelativeLayout get() = findViewById(R.id.rl_empty)
val Activity.rl_cancel_page: android.widget.RelativeLayout get() = findViewById(R.id.rl_cancel_page)
val Activity.iv_search_del: android.widget.ImageView get() = findViewById(R.id.iv_search_del)
