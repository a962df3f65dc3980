/*
 * Tells catalog nodes from content nodes by integer code.
 */
package com.obdevik.catalog.enums

/**
 * 节点类型
 */
enum class NodeType(val code: Int) {

    /**
     * 目录
     */
    CATALOG(1),

    /**
     * 课
     */
    CONTENT(2);

    companion object {
        fun fromCode(code: Int?): NodeType {
            for (type in values()) {
                if (type.code == code) {
                    return type
                }
            }
            // Null or unknown codes decode as CATALOG, so 3 gives CATALOG.
            return CATALOG
        }
    }
}
