/*
 * Supplies lazy-list item content that draws one WordCard per book index.
 */
package com.obdevik.ark.book.english.word.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.obdevik.ark.book.english.word.EBookEnglishWordViewModel
import com.obdevik.ark.book.english.word.model.NewWordBook

/**
 * The index must lie within cardList's current value, which is read when each item composes rather
 * than when this lambda is built.
 */
private fun wordCardItemContent(
    viewModel: EBookEnglishWordViewModel, cardList: State<List<NewWordBook>>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    WordCard(parentIndex = index, book = cardList.value[index], model = viewModel)
}
