/*
 * Holds one mutable business id in a value-compared data class.
 */
package com.obdevik.tk.event

data class ReferTestPaper(var businessId:Int)
