/*
 * Holds one mutable question id; copy and equality come from the data class.
 */
package com.obdevik.tk.event

data class SubmitQuestion(var questionId:Int)
