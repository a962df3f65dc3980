/*
 * Returns its Int argument unchanged by delegating to an identity lambda.
 */
package com.obdevik.find.studyroom.detail

internal object StudyToolsDialogIdentityOne : (Int) -> Int by { it }
