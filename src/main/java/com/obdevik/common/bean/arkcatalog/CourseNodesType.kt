/*
 * Defines the node type codes, catalog as 1 and content as 2, as reassignable companion vars.
 */
package com.obdevik.common.bean.arkcatalog

class CourseNodesType {

    companion object {
        /**
         * 目录
         */
        var NODE_CATALOG = 1

        /**
         * 内容
         */
        var NODE_CONTENT = 2


    }
}
