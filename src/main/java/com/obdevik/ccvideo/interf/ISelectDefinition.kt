/*
 * Callback passing a chosen definition's display text and integer value.
 */
package com.obdevik.ccvideo.interf

interface ISelectDefinition {
    fun selectedDefinition(definitionText: String?, definition: Int)
}
