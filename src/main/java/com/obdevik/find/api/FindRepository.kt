package com.obdevik.find.api

/**
 * Dictionary type name for study rooms. It is private, so only this file can see it.
 */
private const val STUDY_ROOM_DICTIONARY_TYPE = "STUDY_ROOM"
