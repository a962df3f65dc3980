/*
 * Tool kind codes run from 1 to 4, so zero matches none.
 */
package com.obdevik.find.studyroom.detail

object StudyToolType {
    const val QUESTION_BANK = 1
    const val PRODUCT_LIST = 2
    const val H5 = 3
    const val MINI_PROGRAM = 4
}
