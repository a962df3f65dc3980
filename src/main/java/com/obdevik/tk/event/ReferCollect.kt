/*
 * Carries a single mutable question id; equality and copy come from the data class.
 */
package com.obdevik.tk.event

data class ReferCollect(var questionId:Int)
