/*
 * Mutable holder for three error texts, each defaulting to empty.
 */
package com.obdevik.record.main

data class ErrorMessage(var uploadMessage:String = "",var message:String = "",var hostMessage:String="")
