/*
 * One entry in the share platform list: its display name, its icon resource and its platform type.
 */
package com.obdevik.share.ui.adapter

import com.obdevik.common.bean.enumbean.ShareEnum

data class SharePlatTypeModel(
  var name: String = "",//分享平台名称
  var res: Int = 0,//分享平台icon
  var platType: ShareEnum.SharePlatType = ShareEnum.SharePlatType.QQ//分享平台类型
)
