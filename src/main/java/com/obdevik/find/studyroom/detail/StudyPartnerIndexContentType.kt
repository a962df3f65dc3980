/*
 * Maps each lazy-list item index to itself as its content type.
 */
package com.obdevik.find.studyroom.detail

internal val StudyPartnerIndexContentType: (Int) -> Int = { index -> index }
