/*
 * Serializable holder of a resource's id, learningForm and nodeId, each defaulting to 0.
 */
package com.obdevik.common.bean.study

import java.io.Serializable

data class ResourceChildConfig(
    var id: Int = 0,
    var learningForm: Int = 0,
    var nodeId: Int = 0
): Serializable
