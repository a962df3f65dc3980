/*
 * Holds a list of string keys under removeVideoKey; because it is a var, the whole list can be
 * replaced.
 */
package com.obdevik.download

data class DeleteDownloadKey(var removeVideoKey: List<String>)
