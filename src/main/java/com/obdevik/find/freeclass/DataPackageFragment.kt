/*
 * Shows a titled list of recommended courses and course packages. initView stores the title and
 * starts the load in DataPackageViewModel. pageContent renders whatever that view model posts. An
 * item click is handed back to the view model with the hosting activity, and the more action opens
 * FindMoreOpenClassActivity.
 */
package com.obdevik.find.freeclass

import android.content.Intent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.obdevik.common.basemvvm.view.BaseComposeFragment

class DataPackageFragment : BaseComposeFragment<DataPackageViewModel>() {

    // 组件顶部title
    private var title : String = ""



    override fun initView(mView: View) {
        // 保存组件的头部title
        title = requireArguments().getString("extra_find_fragment_title","")
        // Until the view model posts a value, the screen renders with the empty list given to
        // observeAsState.
        getMViewModel().getHomeCommonFragmentInfo()
    }

    @Composable
    override fun pageContent() {
        val coursePackages by getMViewModel().getProductAndPackageListLiveData.observeAsState(emptyList())
        DataPackageScreen(
            title,
            coursePackages,
            {
                getMViewModel().onCourseItemClick(it,requireActivity())
            },
            {
                startActivity(Intent(requireContext(),FindMoreOpenClassActivity::class.java))
            }
        )
    }

    override fun initViewObservable() {

    }

    override fun initData() {
    }


    override fun onBindViewModel(): Class<DataPackageViewModel> {
        return DataPackageViewModel::class.java
    }
}
