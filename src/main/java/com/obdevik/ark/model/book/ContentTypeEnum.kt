/*
 * Maps content kinds to integer codes 1 to 15 with Chinese descriptions; the codes follow
 * declaration order, so each ordinal is type minus one.
 */
package com.obdevik.ark.model.book

enum class ContentTypeEnum (val type: Int, val message: String){
    MESSAGE_CONTENT(1, "文本内容"),
    IMAGE_CONTENT(2, "图片链接"),
    WORD(3, "单词"),
    AUDIO(4, "音频地址"),
    EXAM_FREQUENCY(5, "考频"),
    PHONETIC(6, "音标"),
    DEFINITION(7, "释义"),
    MNEMONIC(8, "记法"),
    MEMORY_TIPS(9, "助记"),
    DERIVATIVE(10, "派生词"),
    SIMILAR_SHAPE(11, "形近词"),
    SYNONYM(12, "近义词"),
    ANTONYM(13, "反义词"),
    COLLOCATION(14, "搭配"),
    EXAM_USAGE(15, "考法");
}
