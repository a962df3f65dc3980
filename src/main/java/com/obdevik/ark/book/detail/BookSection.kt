/*
 * Lists the book detail sections, each carrying its display title text.
 */
package com.obdevik.ark.book.detail

enum class BookSection(val title: String) {
    SUMMARY("图书简介"),
    TABLE_OF_CONTENTS("目录"),
    COPYRIGHT_INFO("版权信息");
}
