package com.qh.main.view

/**
 * 导航点击回调接口
 */
interface IHdNavOnClickListener {
    /** 点击课程 */
    fun onClickStudy()

    /** 点击题库 */
    fun onClickTk()

    /** 点击个人中心 */
    fun onClickMine()
}
