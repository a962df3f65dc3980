package com.obdevik.ark.model.book

import com.obdevik.ark.R

/**
 * 电子书服务项目的图标，名称，类型
 *
 * */
data class EBookServiceType(
    var type: Int = 0,
    var name: String = "",
    var res: Int = R.mipmap.ic_study_book_detail_exercise
)
