/*
 * Holds one e-book's ids, text fields, two Long times and a mutable service type list, so
 * EBookDetail() yields zeros and empty strings.
 */
package com.obdevik.ark.model.book

/**
 * Not a data class, so equals, hashCode and toString come from Any.
 */
class EBookDetail(
    var productId: Int = 0,
    var bookId: Int = 0,
    var wordBookId: Int = 0,
    var name: String = "",
    var summary: String = "",
    var publishingCompany: String = "",
    var publishingTime: String = "",
    var expirationDate: String = "",
    var isbn: String = "",
    var cover: String = "",
    var bookTime: Long = 0,
    var studyVideoTime: Long = 0,

    var numberOfWords: String = "",
    var groupUniqueCode: String = "",

    var productSkuEbookStyleTemplate: String = "",
    var serviceTypeList: MutableList<EBookServiceType> = mutableListOf()
)
