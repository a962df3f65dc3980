package com.talrivel.qh.bean.request;

import java.util.List;

public class YouHuiJuanUseReqeust {

    public List<String> courseId; //商品id集合
    public int coursePackageId; //选课套餐
    /**
     * As an int, an unset value is 0, which is outside the listed codes 1 to 3.
     */
    public int isActivity; //是否参加活动 1=秒杀 2=拼团 3=优惠券

}
