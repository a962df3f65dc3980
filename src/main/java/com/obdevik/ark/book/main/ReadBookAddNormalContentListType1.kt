/*
 * Gson type token that captures List<TextRangeStyle> as a generic Type.
 */
package com.obdevik.ark.book.main

import com.google.gson.reflect.TypeToken
import com.obdevik.ark.model.book.TextRangeStyle

class ReadBookAddNormalContentListType1 : TypeToken<List<TextRangeStyle>>()
