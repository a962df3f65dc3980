/*
 * Uses each lazy-list item index unchanged as that item's stable key.
 */
package com.obdevik.find.studyroom.detail

internal val StudyPartnerIndexKey: (Int) -> Int = { index -> index }
