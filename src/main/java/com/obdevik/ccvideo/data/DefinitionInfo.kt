/*
 * Mutable holder pairing a display text with an integer value and a selection flag.
 */
package com.obdevik.ccvideo.data

class DefinitionInfo(
    var definitionText: String,
    var definition: Int,
    var isSelected: Boolean
)
