/*
 * Holds one university record as a mutable value object, and every property has a default, so an
 * instance can be built with no arguments and filled in field by field.
 */
package com.obdevik.mine.model

/**
 * Because isSelect is in the primary constructor, equals, hashCode and copy include it, so two
 * records that differ only in selection compare unequal.
 */
data class University(var areaId: Int = 0,
                      var areaName: String = "",
                      var badgeUrl: String = "",
                      var code: String = "",
                      var flag211: Int = 0,
                      var flag985: Int = 0,
                      var id: Int = 0,
                      var introduction: String = "",
                      var isDoubleFirst: Int = 0,
                      var isSelfScribing: Int = 0,
                      var majorId: Int = 0,
                      var name: String = "",
                      var proSchoolType: String = "",
                      var proSchoolTypeName: String = "",
                      var regional: Int = 0,
                      var subordinate: String = "",
                      var isSelect:Boolean=false
)
