package com.obdevik.common.bean.study

/**
 * Account kind of a community (CommunityInfo.accountType): a group to join or a personal account
 * to add.
 */
enum class AccountTypeEnum(val code: Int, val desc: String) {
    PERSONAL(0, "个人号"),
    GROUP(1, "群");
}
