package com.obdevik.ark.book.main.read.bean

import com.obdevik.ark.model.book.EbookContent

/**
 * An English word block of the reader: the word, its audio, its exam frequency and definition,
 * each taken from the chapter's content rows.
 */
class WordElement {
    var word: EbookContent? = null
    var wordId: Int = 0
    var audio: EbookContent? = null
    var examFrequency: EbookContent? = null
    var definition: String = ""
}
