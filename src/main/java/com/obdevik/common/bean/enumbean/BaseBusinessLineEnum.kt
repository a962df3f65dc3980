/*
 * Lists business lines, each pairing a numeric code with a display description.
 */
package com.obdevik.common.bean.enumbean

enum class BaseBusinessLineEnum(val code: Int,val desc:String) {
    KAOYAN(1,"考研"),
    ZHUANBENKE(2,"专升本"),
    GAOKAO(3,"高考"),
    QUESTIONBANK(4,"大题库");
}
