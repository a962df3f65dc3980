/*
 * Describes one word entry: text, id, phonetic symbol, interpretation, audio string, type code and
 * a mutable playing flag.
 */
package com.obdevik.ark.book.english.word.model

data class WordExtend(var audio: String = "",
                      var interpretation: String = "",
                      var phoneticSymbol: String = "",
                      var type: Int = 0,
                      var word: String = "",
                      var wordId: String = "",
                      var isPlaying: Boolean = false) {

}
