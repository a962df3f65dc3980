/*
 * A form's id, its nullable name and its nullable status, which stays null unless a value is
 * supplied.
 */
package com.obdevik.common.bean.reommend

data class FormVO(
    var formId:Int=0,
    var formName:String?="",
    var formStatus:Int?=null,
){
}
