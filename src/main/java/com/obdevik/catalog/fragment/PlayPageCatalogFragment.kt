/*
 * Shows the play page's catalog as a Compose fragment and routes the player's next, previous and
 * download actions to its view model. initView reads the catalog parameters from the fragment
 * arguments, hands them to the view model to process and load, and copies the play listener into
 * it. The Compose view observes the view model's LiveData for load state, node list, knowledge
 * list and UI state, and renders one of them. Whether the parameters are KnowledgeCatalogParams
 * decides between knowledge-video and node navigation.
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
import com.obdevik.catalog.component.CatalogKnowledgeComponent
import com.obdevik.catalog.enums.LearnFormEnum
import com.obdevik.catalog.enums.ResourceTypeEnum
import com.obdevik.catalog.interfaces.OnPlayListener
import com.obdevik.catalog.model.CatalogUiState
import com.obdevik.catalog.model.KnowledgeCatalogParams
import com.obdevik.catalog.viewmodel.PlayPageCatalogViewModel
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.bean.catalog.CatalogParams
import com.ixnotix.compose.view.EmptyView
import com.ixnotix.compose.view.LoadState
import com.ixnotix.compose.view.SkeletonScreen
import com.qh.tool.log.QHLog

/**
 * 播放页目录fragment
 */
class PlayPageCatalogFragment() : BaseComposeFragment<PlayPageCatalogViewModel>() {
    /**
     * Filled from the arguments in initView. Its concrete type selects knowledge or node
     * navigation in nextNodePlay and preNodePlay.
     */
    var extraCatalogParams: CatalogParams? = null
    /**
     * Read only once, in initView, so it must be assigned before the view is created to reach the
     * view model.
     */
    var onPlayListener: OnPlayListener? = null

    override fun initView(mView: View) {
        extraCatalogParams = requireArguments().getSerializable("extra_catalog_params") as CatalogParams
        if (null != extraCatalogParams) {
            // handleCatalog runs before the catalog request, so the view model has processed the
            // parameters before loading starts.
            mViewModel.handleCatalog(extraCatalogParams!!)
            QHLog.i("extraCatalogParams", "${extraCatalogParams}")
            mViewModel.getPlayPageCatalog(extraCatalogParams!!)
        }
        mViewModel.onPlayListener = onPlayListener
    }

    /**
     * 播放下一个
     */
    fun nextNodePlay() {
        // Calls made while the fragment is detached or has no view are ignored without any
        // feedback.
        if (isAdded && view != null) {
            if (extraCatalogParams is KnowledgeCatalogParams) {
                mViewModel.nextKnowledgeVideoPlay()
            } else {
                mViewModel.nextNodePlay()
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the view model keeps no reference to this fragment's listener
        // once the view is gone.
        mViewModel.onPlayListener = null
        super.onDestroyView()

    }


    /**
     * 播放上一个
     */
    fun preNodePlay() {
        if (isAdded && view != null) {
            if (extraCatalogParams is KnowledgeCatalogParams) {
                mViewModel.preKnowledgeVideoPlay()
            } else {
                mViewModel.preNodePlay()
            }
        }
    }

    fun downloadPlayingNode(onCallBack: (Boolean, String) -> Unit) {
        if (isAdded && view != null) {
            mViewModel.downloadPlayingNode(requireContext(), onCallBack)
            return
        }
        // The caller always gets a result: false with a message when the view is not ready,
        // otherwise whatever the view model reports.
        onCallBack(false, "目录页面尚未就绪，请稍后重试")
    }

    @Composable
    fun playPageCatalogView() {
        // Until the view model posts a state, the skeleton placeholder shows; its click retries
        // the request with the same parameters.
        val loadState = mViewModel.loadCatalogState.observeAsState(LoadState.Loading)
        val displayList by mViewModel.displayList.observeAsState(arrayListOf())
        val knowledgeList by mViewModel.knowledgeList.observeAsState(arrayListOf())
        val catalogUiState by mViewModel.catalogUiStateLiveData.observeAsState(CatalogUiState())
        SkeletonScreen(loadState = loadState.value, onClick = {
            extraCatalogParams?.let {
                mViewModel.getPlayPageCatalog(it)
            }
        }, placeHolder = { ScreenPlaceholderView() }) {
            Box(
                modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter
            ) {
                // The node list takes priority over the knowledge list, and the empty view appears
                // only when both are empty.
                if (displayList.isNotEmpty()) {
                    val scrollToIndex by mViewModel.scrollToIndex.observeAsState(0)
                    CatalogContentComponent(list = displayList, model = mViewModel,
                        catalogToggle = { i -> mViewModel.toggle(i) },
                        onItemClick = {
                            if (it.node.studyResourceType == ResourceTypeEnum.RECORD.code) {
                                // For record-type nodes, clicking the node that is already playing
                                // does nothing; any other record node plays in place, and other
                                // resource types jump out through resourceJump.
                                if (catalogUiState.playingId == it.node.id) {
                                    return@CatalogContentComponent
                                }
                                mViewModel.playCurrentNode(it.node.id)
                            } else {
                                mViewModel.resourceJump(it.node, extraCatalogParams!!)
                            }
                        },
                        onPreparationExercisesClick = { i, node ->
                            mViewModel.preTestJump(
                                node.node, LearnFormEnum.fromCode(i), extraCatalogParams!!
                            )
                        },
                        onSelectClick = { item -> mViewModel.onNodeClick(item) },
                        scrollToIndex = scrollToIndex,
                        catalogUiState
                    )
                } else if (knowledgeList.isNotEmpty()) {
                    val scrollToIndex by mViewModel.scrollToIndex.observeAsState(0)
                    CatalogKnowledgeComponent(
                        displayList = knowledgeList, onClickVideo = {
                            mViewModel.playKnowledgeVideo(it.resourceId)
                        }, scrollToIndex = scrollToIndex
                    )
                } else {
                    EmptyView(
                        modifier = Modifier.padding(vertical = 20.dp),
                        marginTop = 20.dp,
                        iconId = R.mipmap.ic_catalog_empty,
                        emptyDesc = "暂无目录"
                    )
                }
            }
        }
    }

    @Composable
    override fun pageContent() {
        playPageCatalogView()
    }


    override fun initData() {
        // Receives the parameters as they stand after initView, which may be null.
        mViewModel.refPlayPageCatalogProgress(extraCatalogParams)
    }

    override fun initViewObservable() {

    }

    /**
     * Tells the base class which view model type to create as mViewModel.
     */
    override fun onBindViewModel() = PlayPageCatalogViewModel::class.java
}
