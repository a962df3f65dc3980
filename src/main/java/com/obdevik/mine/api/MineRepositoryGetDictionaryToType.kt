/*
 * Suspend wrapper forwarding type unchanged to MineApiManager.api.getDictionaryToType, returning
 * its result.
 */
package com.obdevik.mine.api

suspend fun getDictionaryToType(type: String) = MineApiManager.api.getDictionaryToType(type)
