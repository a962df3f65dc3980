package com.obdevik.mine.main

import androidx.annotation.DrawableRes
import com.obdevik.iqh_mine_module.R

/**
功能点数据类
 */
data class MineVipFunction(
    var label: String = "",
    @DrawableRes var icon: Int = R.mipmap.ic_mine_member_analysis
)
