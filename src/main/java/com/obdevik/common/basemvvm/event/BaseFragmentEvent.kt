/*
 * Fragment counterpart of the activity event: built from a code only, with data left null.
 */
package com.obdevik.common.basemvvm.event

open class BaseFragmentEvent<T>(code: BaseActivityEventEnum) : BaseEvent<T>(code)
