/*
 * Hands out consecutive slices of source in order, wrapping to the start once the end is reached.
 */
package com.obdevik.mine.helpcenter

class RandomTakeManager<T>(
    private val source: List<T>
) {
    private var currentIndex = 0 // 当前遍历指针

    /**
     * 按顺序取下一批数据，到达末尾后从头开始
     * @param count 每次获取数量
     * @return 当前需要展示的列表
     */
    fun next(count: Int = 3): List<T> {
        if (source.isEmpty() || count <= 0) return emptyList()

        // With 5 items and count 3, calls return items 0–2, then only 3–4, then 0–2 again.
        val endIndex = minOf(currentIndex + count, source.size)
        val result = source.subList(currentIndex, endIndex)
        currentIndex = endIndex

        // 到达末尾重置
        if (currentIndex >= source.size) {
            currentIndex = 0
        }

        return result
    }

    fun hasMore(count: Int = 3): Boolean {
        return source.size > count
    }
}
