/*
 * Integer codes for payment types, grouped by tens digit: 11–14, 21–24, 31–34, then 42 and 52.
 */
package com.obdevik.ark.h5.model

class PaymentType {
    companion object {
        val H5 = 11
        val JSAPI = 12
        val NATIVE = 13
        val APP = 14

        val PC = 21
        val WAP = 22
        val SCANCODE = 23
        val ZFB_APP = 24

        val ZFB_HB_PC = 31
        val ZFB_HB_WAP = 32
        val ZFB_HB_SCANCODE = 33
        val ZFB_HB_APP = 34

        val JD_APP = 42
        val JD_FQ_APP = 52 //京东分期APP
    }
}
