/*
 * Hosts the daily-task catalog as a Compose page. initView reads the catalog params from the
 * arguments, passes them to the view model and asks for the task history day, and initData then
 * loads the task list. pageContent renders DailyTasksComponent and sends each node click to one of
 * the view model's stage-test, resource or pre-test jumps.
 */
package com.obdevik.catalog.fragment

import android.view.View
import androidx.compose.runtime.Composable
import com.obdevik.catalog.component.DailyTasksComponent
import com.obdevik.catalog.enums.LearnFormEnum
import com.obdevik.catalog.model.TodayTaskCatalogParams
import com.obdevik.catalog.viewmodel.DailyTasksCatalogViewModel
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.utils.ArkToastUtils

class DailyTasksCatalogFragment : BaseComposeFragment<DailyTasksCatalogViewModel>() {

    var extraCatalogParams: CatalogParams? = null

    override fun onBindViewModel(): Class<DailyTasksCatalogViewModel> {
        return DailyTasksCatalogViewModel::class.java
    }

    override fun initView(mView: View) {
        // The cast is to a non-null type, so the arguments must carry this key.
        extraCatalogParams = requireArguments().getSerializable(
            "extra_catalog_params"
        ) as CatalogParams
        extraCatalogParams?.let { mViewModel.handleCatalog(it) }
        mViewModel.getDailyTaskHistoryDay()
    }

    override fun initData() {
        mViewModel.getDailyTaskList()
    }

    override fun initViewObservable() {}

    @Composable
    override fun pageContent() {
        DailyTasksComponent(
            model = mViewModel,
            onNodeClick = {
                if (it.stageTest != null) {
                    // A stage test takes priority over a daily task when a node has both.
                    mViewModel.stageTestJump(
                        it.stageTest!!,
                        mViewModel.catalogContext!!.userProductId
                    )
                } else if (it.dailyTask != null) {
                    // Daily-task nodes only navigate when the params are TodayTaskCatalogParams.
                    // With any other params subtype, the click does nothing.
                    if (extraCatalogParams is TodayTaskCatalogParams) {
                        (extraCatalogParams as TodayTaskCatalogParams).queryDate = mViewModel.getDailyTaskData()
                        (extraCatalogParams as TodayTaskCatalogParams).catalogContext.chapterId = it.dailyTask!!.id
                        mViewModel.resourceJump(
                            courseNodes = it.dailyTask!!,
                            catalogParams = extraCatalogParams!!
                        )
                    }
                } else {
                    // Reached for nodes with neither a stage test nor a daily task.
                    ArkToastUtils.showToast("暂未开放~")
                }
            },
            onPreparationExercisesClick = { t, nodeData ->
                //预习
                mViewModel.preTestJump(
                    courseNodes = nodeData.dailyTask!!,
                    learnFormEnum = LearnFormEnum.fromCode(t)
                    , catalogParams = extraCatalogParams!!
                )
            }
        )
    }
}
