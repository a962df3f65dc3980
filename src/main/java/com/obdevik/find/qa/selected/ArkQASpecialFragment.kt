/*
 * Hosts a Compose screen of selected questions inside a fragment. initView reads the page title
 * from the arguments and asks the shared QaViewModel to load the selected-question data.
 * pageContent observes questionSelectFindLiveData and hands each value to ArkQASpecialScreen,
 * whose clicks open one question's detail or the full selected-question list.
 */
package com.obdevik.find.qa.selected

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.find.model.QuestionSelectFind
import com.obdevik.find.qa.QaViewModel
import com.obdevik.find.router.FindARouterTurn

class ArkQASpecialFragment : BaseComposeFragment<QaViewModel>() {

    override fun initData() {
    }

    override fun initViewObservable() {
    }
    private var title = ""
    override fun initView(mView: View) {
        // Falls back to an empty title when the argument key is missing.
        title = requireArguments().getString("extra_find_fragment_title", "")
        mViewModel.getEducationClientSelected(

        )
    }

    @Composable
    override fun pageContent() {
        // Until the view model posts data, the screen renders an empty QuestionSelectFind.
        val state = mViewModel.questionSelectFindLiveData.observeAsState(QuestionSelectFind())
        ArkQASpecialScreen(
            title, state.value,
            onItemClick = {
                FindARouterTurn.goToArkQuestionDetailSelectedActivity(requireActivity(),   it.id)
            },
            onQueryAllClick = {
                FindARouterTurn.goToArkSelectQAListActivity(requireActivity())
            }
        )
    }
    override fun onBindViewModel(): Class<QaViewModel>? = QaViewModel::class.java
}
