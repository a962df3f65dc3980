/*
 * Hosts an AI assistant chat screen built with Compose. onCreate passes an optional preset
 * question from the launching intent to HelpCenterViewModel, then starts fetching the app config.
 * pageContent draws everything from the view model's state. The config load state gates the chat
 * content through SkeletonScreen, and its retry runs the same fetch again. Every user action in
 * HelpCenterContent goes back to the view model as a callback, so the activity keeps no state of
 * its own.
 */
package com.obdevik.mine.helpcenter

import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.mine.model.AppConfigModel
import com.ixnotix.compose.view.LoadState
import com.ixnotix.compose.view.SkeletonScreen
import com.ixnotix.compose.view.Title

class HelpCenterActivity : BaseComposeActivity<HelpCenterViewModel>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is null when the launching intent does not set it, and it is passed on as is
        // before the fetch begins.
        val pre = intent.getStringExtra("extra_pre_question")
        mViewModel.setPreQuestion(pre)
        mViewModel.getAiAppCode()
    }

    override fun onBindViewModel(): Class<HelpCenterViewModel> {
        return HelpCenterViewModel::class.java
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    @Composable
    override fun pageContent() {
        // The state starts as Loading until the LiveData emits, so the first composition never
        // sees null.
        val loadCatalogState = mViewModel.loadCatalogState.observeAsState(LoadState.Loading)
        // A default AppConfigModel is used until the config arrives, so data.value is never null
        // here.
        val data = mViewModel.aiAppCodeLiveData.observeAsState(AppConfigModel())
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Falls back to a fixed title while the config has no name.
            Title(title = data.value.name ?: "AI助手", onBack = {
                finish()
            })
            SkeletonScreen(
                loadState = loadCatalogState.value,
                retryBlock = {
                    mViewModel.getAiAppCode()
                },
                {}
            ) {
                // Sending from the input box and tapping a question both call sendQuestion; onSend
                // passes the current inputContent value.
                HelpCenterContent(
                    aiAppCode = data.value,
                    messages = mViewModel.messages,
                    questions = mViewModel.commonQuestions,
                    inputContent = mViewModel.inputContent.value,
                    isRequesting = mViewModel.isRequesting.value,
                    onSendQuestion = {
                        mViewModel.sendQuestion(it)
                    },
                    onRefreshQuestions = {
                        mViewModel.onRefreshQuestions(true)
                    },
                    onInputContentChanged = { mViewModel.inputContent.value = it },
                    onSend = {
                        // send question
                        mViewModel.sendQuestion(mViewModel.inputContent.value)
                    },
                    onStop = {
                        mViewModel.stopStreaming()
                    })
            }
        }
    }
}
