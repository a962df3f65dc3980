/*
 * Carries a group order number alongside integer order-status and pay-success codes.
 */
package com.obdevik.ark.h5.model

data class ArkGroupPayResult(
    var groupOrderNo: String,
    var groupOrderStatus: Int,
    var paySuccess: Int
)
