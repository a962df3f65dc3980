package com.obdevik.common.bean.study

//我的课程列表信息
data class CourseInfo(
    val coverMobile: String="",
    val coverPc: String="",
    val createTime: String="",
    val deadlineTime: String="",//失效时间  为空或者为0  为永久
    val firstLearnTime: String="",
    val id: Int=0,
    val ebookWordNumber: String = "",//ebookWordNumber： 电子教材字数
    val isDelete: Int=0,
    val isTopTime: String="",
    var isContainStudyReport: Int=0,//isContainStudyReport : 1 代表有学习报告
    var lastLearningChapterId: Int=0,//最后一次学的章节的直播id
    var lastLearningChapterName: String="",//最后一次学的章节的直播名称
    var productSkuEbookStyleTemplate: String="",//电子书式样模板  格式: class1 class2 class3  (字符串，空格隔开)
    var lastEbookChapterModelId: Int=0,//课程章节模块id
    var lastLearnEbookChapterName: String="",//最后一次学的电子教材章节名称
    var lastStudyContentIndex: Int=0, //最后一次学的电子教材PageIndex
    val lastLearnTime: String="",//如果没有学习则为空
    val learnDuration: Int=0,//学习时长(根据学习总时长和视频总时长计算的)
    val learnProgress: Float=0f,//课程完成率
    val learnResourceNum: Int=0,//学习资源数量
    val liveLearnFinishNum: Int=0,//直播学习完成数
    val liveLearnProgressNum: Int=0,//课程学习进行数
    val liveLearnTotalNum: Int=0,//直播学习总数
    var courseActivityInfo:CourseActivityInfo?=null,
    val orderId: Int=0,
    val orderNo:String="",
    val productCurriculumId: Int=0,
    val productEbookId: Int=0,
    val productId: Int=0,
    val productName: String="",
    val productValidity: Int=0,//课程有效期天数
    val realLearnDuration: Int=0,//课程学习总时长
    val remarks: String="",
    val signingTime: String="",
    val skuId: Int=0,
    val specJson: String="",//	规格属性json串
    var skuString:String="",//规格属性
    var status: Int=0,
    val type: Int=0,//课程电子商务类别 1:课程  2:电子书
    val updateTime: String="",
    val updated: Int=0,//1 已更新课程   0 未更新课程
    val userId: Int=0,
    var isItemClosed:Boolean=false,//是否关闭底下信息
    var isOpen:Boolean=false,//是否展开底下信息
    var teacherRespVOS: List<StudyCenterDetailTeacher> = arrayListOf()//教师列表
)
