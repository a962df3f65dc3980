/*
 * Carries an id and inner flag; parentId defaults to 0 when omitted.
 */
package com.obdevik.tk.event

data class ReferTkHomeNextQuestion( var id:Int,var isInner:Boolean,var parentId:Int=0)
