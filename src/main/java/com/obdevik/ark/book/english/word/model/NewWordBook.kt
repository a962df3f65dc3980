/*
 * Holds one word entry with its text, audio, phonetics, interpretations, examples and related
 * words, its book and section ids, Int flags and two view-state booleans. Nullable strings start
 * empty and lists start as empty ArrayLists.
 */
package com.obdevik.ark.book.english.word.model

/**
 * All properties sit in the constructor, so equals, hashCode and copy include isShowInterpretation
 * and isPlaying, and copy shares the same list objects.
 */
data class NewWordBook(

    var audio: String ?= "",

    var bookId: Int = 0,

    var createTime: String = "",

    var derivatives: String ?= "",

    var derivativesAudio: String ?= "",

    var examination: String ?= "",

    var frequency: Int = 0,
    /**单词Id*/
    var id: Int = 0,

    var interpretation: String ?= "",

    var interpretation2: String ?= "",

    var isCollect: Int = 0,

    var isDelete: Int = 0,

    var mnemonicAid: String ?= "",

    var nearSynonym: String ?= "",

    var notation: String ?= "",

    var operator: String ?= "",

    var opposite: String ?= "",

    var phoneticSymbol: String ?= "",

    var example: String? = "",

    var realExample: String ?= "",

    var sectionId: Int = 0,

    var similarWords: String ?= "",

    var updateTime: String ?= "",

    var exam: String ?= "",

    var video: String ?= "",

    var word: String ?= "",

    var wordDescribe: String ?= "",

    var wordExtendList : List<WordExtend> ?= arrayListOf(),

    var showWordList: List<ShowWordList> ?= arrayListOf(),

    var isShowInterpretation :Boolean = true,

    /** 记录是否正在播放音乐 */
    var isPlaying: Boolean = false,
)
