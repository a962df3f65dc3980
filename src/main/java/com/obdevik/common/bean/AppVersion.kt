/*
 * Holds one version record as a data class, so equality, copy and toString are generated from all
 * seventeen constructor properties.
 */
package com.obdevik.common.bean

/**
 * Every property is a mutable var defaulting to 0 or an empty string, so AppVersion() builds with
 * no arguments.
 */
data class AppVersion(var company: Int = 0,
                      var createTime: String = "",
                      var creator: String = "",
                      var enable: Int = 0,
                      var id: Int = 0,
                      var isDelete: Int = 0,
                      var jsonParams: String = "",
                      var link: String = "",
                      var maxNum: Int = 0,
                      var name: String = "",
                      var needUpdate: Int = 0,
                      var type: Int = 0,
                      var updateNum: Int = 0,
                      var updateTime: String = "",
                      var version: String = "",
                      var remark: String = "",
                      var versionCode: Int = 0)
