/*
 * Names four directory depths, each carrying its numeric depth from 1 to 4.
 */
package com.obdevik.ark.book.studycatalog

enum class DirectoryLevel(val level: Int){
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3),
    LEVEL_4(4)
}
