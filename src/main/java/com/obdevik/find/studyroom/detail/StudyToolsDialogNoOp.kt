/*
 * Function object taking no arguments whose invocation does nothing.
 */
package com.obdevik.find.studyroom.detail

internal object StudyToolsDialogNoOp : () -> Unit by {}
