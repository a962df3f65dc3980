/*
 * Empty ViewModel that AudioFragment binds as its view model class.
 */
package com.obdevik.audio

import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel

class AudioViewModel(state: SavedStateHandle): BaseViewModel() {
}
