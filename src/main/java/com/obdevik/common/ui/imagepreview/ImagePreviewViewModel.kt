package com.obdevik.common.ui.imagepreview

import com.obdevik.common.basemvvm.viewmodel.BaseViewModel

/**
 * ViewModel of [ImagePreviewActivity]. The page keeps its state in Compose and saves images
 * through AddGroupHelper, so nothing is held here.
 */
class ImagePreviewViewModel : BaseViewModel()
