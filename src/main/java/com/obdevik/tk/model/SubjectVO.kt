/*
 * Plain pair of subject id and name; neither has a default, so both must be given.
 */
package com.obdevik.tk.model

data class SubjectVO(
    var subjectId: Int,
    var subjectName: String)
