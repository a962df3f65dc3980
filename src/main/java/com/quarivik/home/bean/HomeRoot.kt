/*
 * Holds one top-level home category: its name, code, recommend id and mutable list of second-level
 * tabs.
 */
package com.quarivik.home.bean

data class HomeRoot(
        //首页一级分类
        var homeClassName: String = "",
        var homeClassCode: String = "",
        var recommendId: String = "",
        //首页每个标签对应的二级分类
        var homeSubClass: MutableList<HomeSubClass> = mutableListOf(),
    )
