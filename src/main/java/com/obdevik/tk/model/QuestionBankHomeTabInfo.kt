/*
 * Holds one tab's id, pay fields, name, icon and mutable product list, and implements
 * Serializable.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class QuestionBankHomeTabInfo(
    var id: Int = 0,
    var needPay: Int = 0,
    var userPay: Boolean = false,
    var tabFrontName: String = "",
    var tabIcon: String = "",
    var tabProductVOList: MutableList<TabProductVO> = ArrayList()
) : Serializable
