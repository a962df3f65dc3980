/*
 * Gson type token giving the full List<TextRangeStyle> type for parsing.
 */
package com.obdevik.ark.book.main

import com.google.gson.reflect.TypeToken
import com.obdevik.ark.model.book.TextRangeStyle

class ReadBookGetEnglishBookElementListType1 : TypeToken<List<TextRangeStyle>>()
