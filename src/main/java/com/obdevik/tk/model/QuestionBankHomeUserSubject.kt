/*
 * Pairs a subject id and name with a sort value; the name's default is not empty.
 */
package com.obdevik.tk.model

data class QuestionBankHomeUserSubject(
       var id: Int = 0,
       var sort: Int  = 0,
       var subjectId: Int  = 0,
       var subjectName: String  = "测试"
)
