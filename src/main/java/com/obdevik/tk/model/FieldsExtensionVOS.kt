/*
 * Describes a field as a tree: each node holds its own children list plus parent and question ids,
 * and Serializable lets the whole nested tree be serialized.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class FieldsExtensionVOS(
    var children: MutableList<FieldsExtensionVOS> = ArrayList(),
    var fieldText: String = "",
    var fieldTypeStr: String = "",
    var fieldType: Int = 0,
    var id: Int = 0,
    var isVip: Int = 0,
    var parentId: Int = 0,
    var questionId: Int = 0,
    var sort: Int = 0
) : Serializable
