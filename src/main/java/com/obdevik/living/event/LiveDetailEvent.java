/*
 * A mutable holder for a live-stream detail payload: its recommendation id, room id, coupon list
 * and product list. Every field starts null and changes only through its setter, and the lists are
 * stored by reference.
 */
package com.obdevik.living.event;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obdevik.common.bean.reommend.RecommendCoupon;

import java.util.List;

/**
 * @Package: com.obdevik.living.event
 * @ClassName: LiveDetailEvent
 * @Description: 直播详情
 */
public class LiveDetailEvent {
    private String recommendId;//直播ID
    private List<RecommendCoupon> couponVOList;//优惠券
    /**
     * Typed as MultiItemEntity so that one list can hold products of several kinds, each reporting
     * its own item type to a multi-type adapter.
     */
    private List<MultiItemEntity> productDetailList;//商品列表
    private String roomId;

    public List<RecommendCoupon> getCouponVOList() {
        return couponVOList;
    }

    public List<MultiItemEntity> getProductDetailList() {
        return productDetailList;
    }


    public String getRecommendId() {
        return recommendId;
    }

    public void setCouponVOList(List<RecommendCoupon> couponVOList) {
        this.couponVOList = couponVOList;
    }

    public void setProductDetailList(List<MultiItemEntity> productDetailList) {
        this.productDetailList = productDetailList;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
