/*
 * Integer codes for the client platform, numbered 1 to 4.
 */
package com.obdevik.ark.h5.model

class PlatFormType {
    companion object {
        val H5 = 1
        val PC = 2
        val ANDROID = 3
        val IOS = 4
    }
}
