/*
 * Mutable event holder: refresh flag defaults false, tableId defaults zero.
 */
package com.obdevik.common.eventbus

class ReferTkHome(var isRefresh: Boolean = false,var tableId: Int = 0)
