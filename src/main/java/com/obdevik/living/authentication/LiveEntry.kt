/*
 * Entry kinds; Gson writes each one as its Int value.
 */
package com.obdevik.living.authentication

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(LiveEntryJsonSerializer::class)
enum class LiveEntry(val value: Int) {
    GENERAL(0),
    STUDY_ROOM(1)
}
