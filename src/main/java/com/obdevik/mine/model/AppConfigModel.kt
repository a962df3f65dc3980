/*
 * Holds one app configuration record as an immutable value: display strings, colours, image
 * references, numeric flags and recommended prompts, with guide titles and content split into
 * morning, afternoon and evening variants.
 */
package com.obdevik.mine.model

/**
 * Every property has a default, so an instance can be built with no arguments; only
 * recommendPromptList is nullable, and it defaults to an empty list rather than null.
 */
data class AppConfigModel(
    val appAvatar: String = "",
    val appNickname: String = "",
    val cardTemplate: Int = 1,
    val code: String = "",
    val createTime: String = "",
    val creator: String = "",
    val guideContentAfternoon: String = "",
    val guideContentEvening: String = "",
    val guideContentMorning: String = "",
    val guideText: String = "",
    val guideTitle: String = "",
    val guideTitleAfternoon: String = "",
    val guideTitleEvening: String = "",
    val guideTitleMorning: String = "",
    val id: Int = 0,
    val isDelete: Int = 0,
    val modelType: Int = 1,
    val msgBgColor: String = "",
    val msgFontColor: String = "",
    val name: String = "",
    val recommendPromptList: List<String>? = listOf(),
    val recommendPrompts: String = "",
    val sendBtnImage: String = "",
    val showAvatar: Int = 1,
    val stopBtnImage: String = "",
    val tableHeaderColor: String = "",
    val thirdAppId: String = "",
    val updateTime: String = "",
    val welcomeBgImage: String = ""
)
