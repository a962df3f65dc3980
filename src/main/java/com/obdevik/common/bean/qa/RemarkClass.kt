/*
 * Wraps the list of publish types under a subject's remark.
 */
package com.obdevik.common.bean.qa

data class RemarkClass(
        var typeList: List<ArkQaPublishTypeBean> = ArrayList()
)
