package com.baijiayun.blive.bean

/**
 * rpc 请求 bean 对象
 */
class RpcReqModel<T> {
    var id: Long = 0
    /**
     * Fixed protocol version sent with every request; it cannot be reassigned.
     */
    val jsonrpc: String = "2.0"
    var method: String = ""
    var params: T? = null
}
