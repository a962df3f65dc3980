/*
 * Subject constants, each carrying a display name that differs from its constant name.
 */
package com.obdevik.ark.model.book

enum class Subject(val displayName: String) {
    POLITICS("politics"),
    POLITICS_WJ("zzWangji"),
    WK_PAPER("wkPaper"),
    ENGLISH("english"),
}
