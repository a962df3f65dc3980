package com.obdevik.find.studyroom.list

/**
 * File-private, so only this file can use this page size.
 */
private const val STUDY_ROOM_PAGE_SIZE = 20
