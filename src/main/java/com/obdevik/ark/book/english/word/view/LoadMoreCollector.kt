/*
 * Loads the next page of saved words when the last visible card is the list's last card and more
 * data remains.
 */
package com.obdevik.ark.book.english.word.view

import androidx.compose.runtime.State
import com.obdevik.ark.book.english.word.EBookEnglishWordViewModel
import com.obdevik.ark.book.english.word.model.NewWordBook
import kotlinx.coroutines.flow.FlowCollector

private class LoadMoreCollector(
    private val viewModel: EBookEnglishWordViewModel,
    private val cardList: State<List<NewWordBook>>,
    private val hasMoreData: State<Boolean>,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // A null index never matches, and an empty list has lastIndex -1, which no visible index
        // equals.
        if (value == cardList.value.lastIndex && hasMoreData.value) {
            viewModel.pageNum += 1
            viewModel.getEbookCollectWordList()
        }
    }
}
