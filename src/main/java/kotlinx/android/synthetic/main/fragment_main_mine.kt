// What the kotlin-android-extensions plugin would generate for layout fragment_main_mine (the plugin can't run in this build).
package kotlinx.android.synthetic.main.fragment_main_mine

import androidx.fragment.app.Fragment
import com.obdevik.ark.R

/**
 * Each getter goes through requireView(), so it throws IllegalStateException outside the span
 * between onCreateView and onDestroyView. It also looks the view up again on every access.
 */
val Fragment.iv_mine_open_code: android.widget.ImageView get() = requireView().findViewById(R.id.iv_mine_open_code)
val Fragment.iv_mine_message: android.widget.ImageView get() = requireView().findViewById(R.id.iv_mine_message)
val Fragment.tv_msg_num: android.widget.TextView get() = requireView().findViewById(R.id.tv_msg_num)
val Fragment.cl_mine_user_info: androidx.constraintlayout.widget.ConstraintLayout get() = requireView().findViewById(R.id.cl_mine_user_info)
/**
 * The returned view is cast to CircleImageView, so a head_icon of any other class throws
 * ClassCastException.
 */
val Fragment.head_icon: de.hdodenhof.circleimageview.CircleImageView get() = requireView().findViewById(R.id.head_icon)
val Fragment.user_name: android.widget.TextView get() = requireView().findViewById(R.id.user_name)
val Fragment.rv_mine_function: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rv_mine_function)
