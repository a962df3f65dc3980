package com.obdevik.common.iservice

/**
 * 学习
 */
const val SERVICE_STUDY = "/arkStudy/service/study"
