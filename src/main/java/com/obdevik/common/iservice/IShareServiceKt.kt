/*
 * Holds the ARouter path string for the share service provider.
 */
package com.obdevik.common.iservice

const val SERVICE_SHARE: String = "/arkShare/service/share"
