/*
 * Holds no state or logic; VideoFragment binds it as the layout's view model.
 */
package com.obdevik.ccvideo.video.player

import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel

class VideoViewModel(state: SavedStateHandle) : BaseViewModel() {

}
