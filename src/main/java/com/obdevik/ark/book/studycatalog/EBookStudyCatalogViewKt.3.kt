package com.obdevik.ark.book.studycatalog

import androidx.compose.runtime.State

// Small private helpers that read the current value from Compose State holders used by
// the highlight filter and the tree node item.

private fun readStringSetState(state: State<Set<String>>) = state.value

/**
 * Reading value during composition subscribes the caller, so later changes trigger recomposition.
 */
private fun readIntSetState(state: State<Set<Int>>) = state.value

private fun readFloatStateFirst(state: State<Float>) = state.value

private fun readFloatStateSecond(state: State<Float>) = state.value

private fun readTreeNodeFloatState(state: State<Float>) = state.value
