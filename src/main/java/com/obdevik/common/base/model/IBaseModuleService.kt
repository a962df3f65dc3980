/*
 * Empty marker interface; implementers gain no members or behavior from it.
 */
package com.obdevik.common.base.model

interface IBaseModuleService {
}
