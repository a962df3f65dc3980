package com.obdevik.ark.book.base

import java.io.Serializable

//用于页面间参数传递
data class EBookMainModel(
    var userProductId: Int = 0,//User user_product ID
    var chapterId: Int = 0,//用于跳转目录（章模块）：chapterModel使用
    var chapterModelId: Int = 0,//chapterModel id:用于获取内容（小节：子内容）
    var chapterModelIndex: Int = 0,//当前chapterModel在目录章模块中的位置index:用于跳转目录（小节）
    var pageIndex: Int = 0,//章模块中pageIndex:用于跳转目录（章模块）
    var styleTemplate: String = "",//选中的样式模板
    var isSaveProgress: Boolean = true,// 是否在退出书籍阅读页面时上报阅读进度
    var jumpType: JumpType = JumpType.DEFAULT//跳转类型
) :
    Serializable
