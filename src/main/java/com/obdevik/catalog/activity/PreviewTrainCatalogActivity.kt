/*
 * Hosts a Compose catalog page for one learning form. onCreate reads the catalog params from the
 * intent, closes with a toast when they are missing, and otherwise hands them to the view model,
 * picks the title and requests the child nodes. pageContent observes the view model's displayList
 * and draws a title bar, a banner image and a white list laid over it. Tapping a row writes that
 * node's id into the params' chapterId before asking the view model to jump to the resource.
 */
package com.obdevik.catalog.activity

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.obdevik.catalog.enums.LearnFormEnum
import com.obdevik.catalog.model.CourseNodeDisplay
import com.obdevik.catalog.model.PreviewPractiseCatalogParams
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.utils.ArkToastUtils
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.view.Title

/**
 * @Desc:课前/课后-练习
 */
class PreviewTrainCatalogActivity : BaseComposeActivity<PreviewTrainViewModel>() {

    /**
     * Set in onCreate from the intent extra; null when the extra is absent, in which case the
     * activity finishes at once.
     */
    var extraCatalogParams: PreviewPractiseCatalogParams? = null

    /**
     * Stays empty for learning forms other than TRAINING and PREVIEW, because the else branch
     * assigns nothing.
     */
    var learnFormName: String = ""
    override fun onBindViewModel(): Class<PreviewTrainViewModel> {
        return PreviewTrainViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast turns a missing extra into null, but an extra of another type still
        // throws ClassCastException.
        extraCatalogParams =
            intent.getSerializableExtra("extra_catalog_params") as PreviewPractiseCatalogParams?
        if (extraCatalogParams == null) {
            ArkToastUtils.showToast("参数为空～")
            finish()
            // Returning here keeps the !! calls below from running on null params.
            return
        }
        //给ViewModel注入参数
        mViewModel.handleCatalog(extraCatalogParams!!)
        // For example, learningForm PREVIEW sets the title to the preview label, and TRAINING sets
        // the training label.
        when (extraCatalogParams!!.learningForm) {
            LearnFormEnum.TRAINING -> {
                learnFormName = "课后练习"
            }

            LearnFormEnum.PREVIEW -> {
                learnFormName = "课前预习"
            }

            else -> {}
        }
        mViewModel.getCatalogChildren(extraCatalogParams!!)
    }

    @Composable
    override fun pageContent() {

        // Starts from an empty list, so no rows show until the view model posts data.
        val displayList: List<CourseNodeDisplay> by mViewModel.displayList.observeAsState(arrayListOf())

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(appMainBackGround),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Title(title = learnFormName, onFinish = {
                mViewModel.postFinishActivityEvent()
            })
            // weight(1f) gives the box all the column height left below the Title.
            Box(
                Modifier
                    .padding(20.dp)
                    .weight(1f),
                contentAlignment = Alignment.TopCenter
            ) {
                Image(
                    painter = painterResource(id = com.obdevik.catalog.R.mipmap.ic_catalog_preview_train),
                    contentDescription = null
                )

                // The list is drawn after the image, so it stacks on top; the 80dp top padding
                // leaves the top of the image visible.
                LazyColumn(
                    modifier = Modifier
                        .padding(top = 80.dp)
                        .background(Color.White, RoundedCornerShape(8.dp))
                ) {

                    // LazyColumn keys must be unique, so two nodes sharing an id would make it
                    // throw.
                    itemsIndexed(
                        items = displayList,
                        key = { _, item -> item.node.id }) { _, item ->
                        PreviewTestItem(display = item, data = mViewModel.nodeUserDataStore[item.node.id]) {
                            //赋值给跳转用的ContentChapterId
                            extraCatalogParams?.catalogContext?.chapterId = item.node.id
                            // chapterId is set first so the params passed here carry the tapped
                            // node; the !! relies on onCreate having stored the params.
                            mViewModel.resourceJump(
                                courseNodes = item.node,
                                catalogParams = extraCatalogParams!!
                            )
                        }
                    }
                }
            }

        }
    }

    override fun initData() {
        // Requests the child nodes again, but only when onCreate found params.
        if (extraCatalogParams != null) {
            mViewModel.getCatalogChildren(extraCatalogParams!!)
        }

    }

    override fun initViewObservable() {

    }
}
