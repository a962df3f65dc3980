/*
 * Gson type token for deserializing JSON into a List<TextRangeStyle>.
 */
package com.obdevik.ark.book.main

import com.google.gson.reflect.TypeToken
import com.obdevik.ark.model.book.TextRangeStyle

class ReadBookGetBookElement16ListType1 : TypeToken<List<TextRangeStyle>>()
