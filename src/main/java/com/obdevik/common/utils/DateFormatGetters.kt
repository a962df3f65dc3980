@file:JvmName("DateFormatGetters")

package com.obdevik.common.utils

/**
 * Getter forms of the date patterns in DateUtilsKt, as the callers use them.
 */
fun getYMD(): String = YMD
fun getYMD2(): String = YMD2
fun getYMD3(): String = YMD3
fun getYMD4(): String = YMD4
fun getMD(): String = MD
fun getMD2(): String = MD2
fun getMD3(): String = MD3
fun getHM(): String = HM

@get:JvmName("mD3Pattern")
val mD3: String get() = MD3

/**
 * Today as yyyy-MM-dd (GMT+8).
 */
@get:JvmName("todayYMD")
val dataYMD: String get() = getDataYMD()

/**
 * Called as plain functions as well as on the receiver; null or unparseable text gives 0.
 */
fun changeToYMDHMSLong(time: String?): Long = time?.changeToYMDHMSLong() ?: 0L
fun changeToYMDLong(time: String?): Long = time?.changeToYMDLong() ?: 0L

/**
 * Plain-call forms of Long.getDateYMD / Long.getDateYMDHMS.
 */
fun getDateYMD(time: Long): String = time.getDateYMD()

fun getDateYMDHMS(time: Long): String = time.getDateYMDHMS()
