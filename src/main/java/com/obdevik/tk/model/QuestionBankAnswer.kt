package com.obdevik.tk.model

/**
 * The choice states are plain Int codes 0 to 3; a new state needs an unused value.
 */
const val TK_CHOICE_QUESTION_DEFAULT = 0 //默认
const val TK_CHOICE_QUESTION_SURE = 1 //确定选项时
const val TK_CHOICE_QUESTION_ERROR = 2 //选择错误
const val TK_CHOICE_QUESTION_SELECT = 3 //用户选择时
