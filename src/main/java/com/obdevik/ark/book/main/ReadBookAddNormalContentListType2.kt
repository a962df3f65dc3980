/*
 * Gson type token that keeps the List<TextRangeStyle> element type at runtime.
 */
package com.obdevik.ark.book.main

import com.google.gson.reflect.TypeToken
import com.obdevik.ark.model.book.TextRangeStyle

class ReadBookAddNormalContentListType2 : TypeToken<List<TextRangeStyle>>()
