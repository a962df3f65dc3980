/*
 * Returns a map-filling lambda; the three entries are written only when it is applied.
 */
package com.obdevik.ark.book

/** EBook 收藏词语 请求体 */
fun eBookCollectWordBody(bookId: Int, isCollect: Int, wordId: Int): MutableMap<String, Any>.() -> Unit {
    return {
        put("bookId", bookId)
        put("isCollect", isCollect)
        put("wordId", wordId)
    }
}
