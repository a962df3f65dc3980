/*
 * Defines user membership levels as Integer codes with labels, and maps a stored code back to its
 * level.
 */
package com.obdevik.common.bean.enumbean;

/**
 * 用户会员等级枚举
 *
 */
public enum UserMemberLevelEnum {
    ORDINARY_USER(0,"普通用户"),
    TRYOUT_MEMBER(10,"试用会员"),
    ORDINARY_MEMBER(20,"普通会员"),
    STAR_CARD_MEMBER(25,"星图卡会员"),
    HIGH_MEMBER(30,"高级会员"),
    ACTIVITY_MEMBER_WEEK(40,"活动会员（周卡）"),
    ACTIVITY_MEMBER_HALF_MONTH(50,"活动会员（半月卡）"),
    ACTIVITY_MEMBER_MONTH(60,"活动会员（月卡）"),
    ;

    private Integer type;
    private String message;


    UserMemberLevelEnum(Integer type, String message) {
        this.type = type;
        this.message = message;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Scans values() in declaration order and compares with equals, so boxed values match by
     * number. For example, 25 returns STAR_CARD_MEMBER, while 35 or null returns ORDINARY_USER. As
     * a result, the result cannot tell an unknown code from level 0.
     */
    public static UserMemberLevelEnum getByType(Integer type) {
        if (type == null) {
            return UserMemberLevelEnum.ORDINARY_USER;
        }
        for (UserMemberLevelEnum umle : UserMemberLevelEnum.values()) {
            if (umle.getType().equals(type)) {
                return umle;
            }
        }
        return UserMemberLevelEnum.ORDINARY_USER;
    }
}
