/*
 * Activity event built from a code alone, so its data stays null.
 */
package com.obdevik.common.basemvvm.event

open class BaseActivityEvent<T> : BaseEvent<T> {

    constructor(code: BaseActivityEventEnum) : super(code)
}
