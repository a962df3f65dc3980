/*
 * Holds one fill-in-the-blank span: its position, clickability, colour, text, hint, answer-block
 * number and a state taken from the companion's constants.
 */
package com.obdevik.tk.fragment.makequestion.fillblank

data class SpannedData(
    var index: Int = 0,
    var isOnClick: Boolean = true, //是否可以点击
    var shapeColor: String = "",
    var content: String = "",
    var hintContent: String = "",//hint提示
    var blankIndex: Int = 0, // 答案block的序号
    var blankState: Int = 0,//span状态
) {
    companion object {
        /**
         * The blankState field defaults to 0, which matches none of these constants.
         */
        val BLANK_STATE_DEFAULT = 0x0001 //默认状态
        val BLANK_STATE_INPUT = 0x0002 //没输入内容
        val BLANK_STATE_ERROR = 0x0003 //输入的内容错误
        val BLANK_STATE_SURE = 0x0004 //输入的内容正确
        val BLANK_STATE_INPUT_FOCUS = 0x0005 //正在编辑
        val BLANK_STATE_ANALYSIS_SURE = 0x0006 //题目分析（答案正确）
    }
}
