/*
 * Holds the ARouter path that HomeServiceARouter builds to fetch IHomeService.
 */
package com.obdevik.common.iservice

const val SERVICE_HOME: String = "/arkhome/service/home"
