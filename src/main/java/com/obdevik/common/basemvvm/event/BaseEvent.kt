/*
 * Holds an event code plus an optional payload; data stays null unless the two-argument
 * constructor sets it.
 */
package com.obdevik.common.basemvvm.event

open class BaseEvent<T> {
    var code: BaseActivityEventEnum = BaseActivityEventEnum.DEFAULT
    var data: T? = null

    constructor(code: BaseActivityEventEnum) {
        this.code = code
    }

    constructor(code: BaseActivityEventEnum, data: T) {
        this.code = code
        this.data = data
    }
}
