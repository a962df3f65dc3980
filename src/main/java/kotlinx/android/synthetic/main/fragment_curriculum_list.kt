// What the kotlin-android-extensions plugin would generate for layout fragment_curriculum_list (the plugin can't run in this build).
package kotlinx.android.synthetic.main.fragment_curriculum_list

import androidx.fragment.app.Fragment
import com.obdevik.ccvideo.R

val Fragment.rvCurriculumList: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rvCurriculumList)
