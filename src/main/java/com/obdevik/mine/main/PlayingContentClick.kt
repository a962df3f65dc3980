package com.obdevik.mine.main

import androidx.compose.runtime.State
import com.obdevik.common.bean.advertpopup.AdvertisingContent

private class PlayingContentClick(val viewModel: MineViewModel,private val playingContent: State<AdvertisingContent?>) :  () -> Unit {
    override fun invoke() {
        onClick()
    }

    fun onClick(){
        // playingContent must be non-null when clicked; a null value throws NullPointerException
        // here.
        viewModel.onPlayingContentClick(playingContent.value!!)
    }
}
