/*
 * Pairs a discipline id with its name; both default to zero and empty.
 */
package com.obdevik.tk.model

data class DisciplineBase(
    var disciplineId: Int = 0,
    var disciplineName: String = "",
)
