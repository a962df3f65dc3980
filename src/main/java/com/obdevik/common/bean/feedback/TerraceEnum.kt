package com.obdevik.common.bean.feedback

/**
 * @param code 为app端与问题反馈后台接口约定
 *  问题反馈终端：(0 系统默认,1 视频页面反馈,2 题库反馈)
 *  @param msg 为后台返回
 * */
enum class TerraceEnum(val code:Int, val msg:String) {
    /**
     * Codes are agreed with the feedback backend; renumbering breaks that contract.
     */
    SYSTEM(0,"系统默认"),
    VIDEO_PLAY(1,"视频页面反馈"),
    QUESTION_BANK(2,"题库反馈"),
}
