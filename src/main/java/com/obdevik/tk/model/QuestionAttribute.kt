package com.obdevik.tk.model

/**
 * enterType defaults to 1, so attributes built without it open the practice mode.
 */
data  class QuestionAttribute(
    var subjectType:Int = 0, //学科类型 92:高中 91:初中 1:初中政治 425:小学 392:择业就业 455:心理健康
    var subjectName:String = "",
    var subjectCode:String = "", //学科code
    var subjectId:Int = 0, //学科id
    var enterType:Int = 1, //0:30s混刷 1:做题 3:背题模式
    var disciplineBaseVOS:MutableList<DisciplineBase> = mutableListOf(), //多维量表题
)
