/*
 * Shows the feedback history page. initData asks the view model to load the history, and
 * pageContent renders HelpFeedbackHistoryPage from the observed history LiveData, opening on the
 * tab passed in the intent.
 */
package com.obdevik.mine.feedback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState

import com.obdevik.common.basemvvm.view.BaseComposeActivity

class HelpFeedbackHistoryActivity : BaseComposeActivity<HelpFeedbackViewModel>() {

    override fun onBindViewModel() = HelpFeedbackViewModel::class.java

    override fun initData() {
        mViewModel.getFeedBackHistory()
    }

    @Composable
    override fun pageContent() {
        // The page opens on tab 0 when the intent lacks this extra.
        val selectedTab = intent.getIntExtra("extra_selected_tab", 0)
        HelpFeedbackHistoryPage(
            histories = mViewModel.helpFeedbackHistoryLiveData.observeAsState(emptyList()).value ?: emptyList(),
            initialSelectedTab = selectedTab,
            onBackClick = mViewModel::postFinishActivityEvent
        )
    }

    override fun initViewObservable() {

    }
}
