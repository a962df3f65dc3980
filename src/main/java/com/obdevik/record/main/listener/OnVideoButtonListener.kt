package com.obdevik.record.main.listener

/**
 * video点击事件
 */
interface OnVideoButtonListener {
    /**
     * This is the only method without a default body, so every implementer must provide it.
     */
    fun toggleFullScreen(orientation: Int)// 全屏触发

    // 以下方法存在默认实现，如果确有需要，则在实现类中按需重写
    fun onBackClick() {}// 返回触发
    fun onPreNodeClick() {}//上一节课
    fun onNexNodeClick() {}//下一节课
    fun onDownLoadNodeClick() {}//下载
    fun onCatalogClick() {}//课程目录-文档
}
