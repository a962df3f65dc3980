/*
 * Subclassing TypeToken lets Gson read the List<TextRangeStyle> generic type.
 */
package com.obdevik.ark.book.main

import com.google.gson.reflect.TypeToken
import com.obdevik.ark.model.book.TextRangeStyle

class ReadBookBuildLabeledElementListType1 : TypeToken<List<TextRangeStyle>>()
