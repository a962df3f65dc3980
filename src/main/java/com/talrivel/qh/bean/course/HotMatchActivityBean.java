package com.talrivel.qh.bean.course;

public class HotMatchActivityBean {

    /**
     * activityId : 1808290007
     * activityName : 会计后台首页测试
     * discount : 0.0
     * frontName : 社会主义的故事
     * preferentialAmount : 2.0
     * satisfyNumber : 2.0
     * activityType : mandatory
     */

    public String activityId;
    public String activityName;
    public Float discount;//折扣力度
    public String frontName;//前台名称
    public Float preferentialAmount;//优惠金额
    public Float satisfyNumber;//多少课程起
    public String activityType;//满赠   必选 精选
    /**
     * A primitive int, so it is 0 (满赠) when omitted. The sample's "mandatory" corresponds to 1
     * here.
     */
    public int type;//标记 0满赠 1必选 2 精选
}
