/*
 * Wraps one mutable question id in a data class compared by value.
 */
package com.obdevik.tk.event

data class AnalysisCollectPosition(var questionId:Int)
