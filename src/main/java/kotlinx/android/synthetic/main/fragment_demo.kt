// What the kotlin-android-extensions plugin would generate for layout fragment_demo (the plugin can't run in this build).
package kotlinx.android.synthetic.main.fragment_demo

import androidx.fragment.app.Fragment
import com.obdevik.ark.R

val Fragment.get_data_btn: android.widget.Button get() = requireView().findViewById(R.id.get_data_btn)
