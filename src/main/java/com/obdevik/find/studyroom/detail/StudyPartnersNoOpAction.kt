/*
 * An action that does nothing, for callbacks that need no response.
 */
package com.obdevik.find.studyroom.detail

internal val StudyPartnersNoOpAction: () -> Unit = {}
