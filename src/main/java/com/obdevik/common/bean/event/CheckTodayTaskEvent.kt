/*
 * Empty class with no state, so any two instances differ only by identity.
 */
package com.obdevik.common.bean.event

class CheckTodayTaskEvent {
}
