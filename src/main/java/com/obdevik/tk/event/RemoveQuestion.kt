/*
 * Wraps a mutable question id; instances with equal ids compare equal.
 */
package com.obdevik.tk.event

data class RemoveQuestion(var questionId:Int)
