/*
 * Holds one record in a mutable data class whose fields all default to an empty string or zero, so
 * it can be built with no arguments.
 */
package com.obdevik.find.model

 /**
  * Generated equality and hashing use all eleven fields, so two instances differ when any one of
  * them differs, including counts such as useNum.
  */
 data class SujectTimes(var code: String = "",
                        var id: Int = 0,
                        var parentId: Int = 0,
                        var remark: String = "",
                        var sort: Int = 0,
                        var type: String = "",
                        var value: String = "",
                        var businessId:Int=0,//专项练习科目id
                        var allNum:Int=0,//总刷题数量
                        var isEndless:Int=0,//是否无限刷题
                        var useNum:Int=0


 )
