/*
 * Bundles a user's product id, four boolean flags defaulting to false, and two nullable nested
 * objects defaulting to null.
 */
package com.obdevik.common.bean.study

data class UserAgreementInfo(
    var userProductId: Int = 0,// 用户产品id
    var alertFlag: Boolean = false,// 是否展示弹框
    var bindFlag: Boolean = false,// 是否绑卡
    var signFlag: Boolean = false,// 是否签约
    var autoFlag: Boolean = false,// 是否自动签署
    var agreementRespVO: AgreementRespVO? = null,
    var userAgreementRespVO: UserAgreementRespVO? = null
)
