package com.obdevik.ark.h5.event

/**
 * @描述 刷新H5页面
 */
class ReloadWebView(
    var url: String = "",
    var mode: String = ""
)
