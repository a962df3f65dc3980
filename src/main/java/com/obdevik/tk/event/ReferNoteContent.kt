/*
 * Bundles an id, question id, integer state and non-null content string as mutable values.
 */
package com.obdevik.tk.event

data class ReferNoteContent(var id:Int,var questionId:Int,var state:Int,var content:String){

}
