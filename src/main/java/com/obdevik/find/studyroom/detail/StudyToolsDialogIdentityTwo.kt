/*
 * Maps every Int to itself through a delegated identity lambda.
 */
package com.obdevik.find.studyroom.detail

internal object StudyToolsDialogIdentityTwo : (Int) -> Int by { it }
