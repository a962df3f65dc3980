/*
 * Shows a study guide's catalog tree on a Compose page and passes the host's actions (edit mode,
 * select all, downloads) to StudyGuideCatalogViewModel. initView reads CatalogParams from the
 * arguments and starts loading. The composable then watches the view model's LiveData for load
 * state, node list, UI state and scroll position, and shows a skeleton, the catalog or an empty
 * view. Node clicks go back to the view model for expanding, resource jumps or pre-test jumps, and
 * a DownloadRefresh event refreshes selectability and progress.
 */
package com.obdevik.catalog.fragment

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obdevik.catalog.R
import com.obdevik.catalog.component.CatalogContentComponent
import com.obdevik.catalog.enums.LearnFormEnum
import com.obdevik.catalog.model.CatalogUiState
import com.obdevik.catalog.model.StudyGuideCatalogParams
import com.obdevik.catalog.viewmodel.StudyGuideCatalogViewModel
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.download.DownloadRefresh
import com.ixnotix.compose.view.EmptyView
import com.ixnotix.compose.view.LoadState
import com.ixnotix.compose.view.SkeletonScreen
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StudyGuideCatalogFragment : BaseComposeFragment<StudyGuideCatalogViewModel>() {
    /**
     * Called with true on each recomposition that sees a Success load state, so it can fire more
     * than once.
     */
    var catalogLoadListener: ((Boolean) -> Unit)? = null
    var extraCatalogParams: CatalogParams? = null
    override fun initView(mView: View) {
        // The arguments must hold a CatalogParams under this key; if the value is missing, the
        // non-null cast throws instead of leaving the field null.
        extraCatalogParams = requireArguments().getSerializable("extra_catalog_params") as CatalogParams
        extraCatalogParams?.let {
            // handleCatalog is called with the same params before getCatalog starts the load.
            mViewModel.handleCatalog(it)
            mViewModel.getCatalog(it)
        }
    }

    fun setEdit(isEdit: Boolean) {
        mViewModel.setEdit(isEdit)
    }

    fun setSelectAll(isSelectAll: Boolean) {
        mViewModel.setSelectAll(isSelectAll)
    }

    val selectList get() = mViewModel.selectList

    fun downLoad(userProductId: Int, onCallBack: (Boolean, String) -> Unit) {
        // Downloads whatever is in the view model's current selection.
        mViewModel.downLoad(requireContext(), userProductId, mViewModel.selectList, onCallBack)
    }

    fun downLoadForChapterId(userProductId: Int, chapterId: Int, onCallBack: (Boolean, String) -> Unit) {
        // Looks up the chapter together with its parent nodes; an empty result means the id was
        // not found, so the callback gets false and a message instead.
        val list = mViewModel.findNodeWithParents(chapterId).toMutableList()
        if (list.isNotEmpty()) {
            mViewModel.downLoad(requireContext(), userProductId, list, onCallBack)
        } else {
            onCallBack(false, "该章节不存在")
        }
    }

    fun setSelectListener(listener: (Boolean, Boolean) -> Unit) {
        // If the fragment is not attached, the call does nothing and the listener stays unset.
        if (!isAdded) return
        mViewModel.selectListener = listener
    }

    /**
     * Fragment 的 View 销毁后 ViewModel 仍存活，这里清除 ViewModel 持有的选择监听。
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.selectListener = null
    }


    @Composable
    fun studyGuideCatalogView() {
        val loadState by mViewModel.loadCatalogState.observeAsState(LoadState.Loading)
        val displayList by mViewModel.displayList.observeAsState(ArrayList())
        val catalogUiState by mViewModel.catalogUiStateLiveData.observeAsState(CatalogUiState())
        // Runs during composition, not in an effect, so the listener repeats whenever this
        // recomposes in the Success state.
        if (loadState == LoadState.Success) {
            catalogLoadListener?.invoke(true)
        }
        SkeletonScreen(loadState = loadState, onRetry = {
            extraCatalogParams?.let {
                mViewModel.getCatalog(it)
            }
        }, emptyBtn = {}) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
                if (displayList.isNotEmpty()) {
                    val scrollToIndex by mViewModel.scrollToIndex.observeAsState(0)
                    CatalogContentComponent(displayList, mViewModel,
                        { mViewModel.toggle(it) },
                        {
                            // For study guide params, the clicked node's id is written into the
                            // shared params' catalogContext as chapterId before the jump, so later
                            // jumps see the change.
                            if (extraCatalogParams is StudyGuideCatalogParams) { //携带 章持续学习
                                (extraCatalogParams as StudyGuideCatalogParams).catalogContext.chapterId = it.node.id
                            }
                            // The non-null assertion relies on initView having set the params.
                            mViewModel.resourceJump(it.node, extraCatalogParams!!)
                        }, { code, node ->
                            mViewModel.preTestJump(node.node, LearnFormEnum.fromCode(code), extraCatalogParams!!)
                        }, {
                            mViewModel.onNodeClick(it)
                        }, scrollToIndex, catalogUiState)
                } else {
                    EmptyView(modifier = Modifier.padding(vertical = 20.dp), imageSize = 20.dp, tip = "暂无目录", imageRes = R.mipmap.ic_catalog_empty)
                }
            }
        }
    }

    @Composable
    override fun pageContent() {
        studyGuideCatalogView()
    }


    /**
     * Also called again from refreshDownloadState, so it must be safe to repeat.
     */
    override fun initData() {
        mViewModel.refreshCanSelectState()
        mViewModel.refStudyGuideCatalogProgress()
    }

    /**
     * On the main thread, each DownloadRefresh event reruns initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshDownloadState(messageEvent: DownloadRefresh) {
        initData()
    }


    override fun initViewObservable() {

    }

    /**
     * Tells the base fragment which view model class to create for mViewModel.
     */
    override fun onBindViewModel(): Class<StudyGuideCatalogViewModel> {
        return StudyGuideCatalogViewModel::class.java
    }
}
