package com.obdevik.find.home

import com.obdevik.find.model.ConsultDate
import com.obdevik.find.model.WechatProject
import java.util.ArrayList

/**
 *  首页静态数据对象
 * @param allClassList ArrayList<String>  所有分类
 * @param wechatProjectList ArrayList<WechatProject> 产品列表
 * @param consultDateList ArrayList<ConsultDate>  往期记录
 */
class FindHomeDate(
    var allClassList: ArrayList<String> = ArrayList(),
    var allClassCodeList: ArrayList<String> = ArrayList(),
    var wechatProjectList: ArrayList<WechatProject> = ArrayList(),
    var consultDateList: ArrayList<ConsultDate> = ArrayList()
)
