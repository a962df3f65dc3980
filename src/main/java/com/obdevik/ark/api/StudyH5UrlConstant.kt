package com.obdevik.ark.api

/**
 * 学习相关H5 相对路径常量（用于拼装完整 H5 URL）
 */
object StudyH5UrlConstant {

    /** 电子书商品列表路径 */
    const val PRODUCT_LIST_EBOOK = "productListEBook"

    /** 教师详情基础路径，需配合 productId、teacherId 使用 */
    const val TEACHER_DETAIL_BASE = "teacherDetail"

    /** 拼接教师详情路径 */
    fun teacherDetailPath(teacherId: Int, productId: Int) =
        "$TEACHER_DETAIL_BASE?teacherId=$teacherId&productId=$productId"

    /** 人民日报 H5 后缀 */
    const val PEOPLE_DAILY = "zhuanti/jieduzz?THIRD_SESSION=&env=mini"

    /** 训练营 H5 后缀 */
    const val TRAIN_ENTRANCE_COURSE = "trainEntrance?classId="

    /** 时政热点 H5 后缀 */
    const val POLITICS_QUESTION = "zhangyuPractice/politics/index"
}
