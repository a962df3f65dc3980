/*
 * Orders Pair values by their Int first component; arguments that are not Pairs throw a cast
 * exception.
 */
package com.obdevik.ark.book.main

import kotlin.Pair

class ReadBookGetCatalogAndParentVideosComparator<T> : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues((o1 as Pair<Int, *>).first, (o2 as Pair<Int, *>).first)
    }
}
