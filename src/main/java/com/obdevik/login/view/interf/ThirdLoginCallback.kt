/*
 * Two no-argument hooks, one for an error and one for a cancellation.
 */
package com.obdevik.login.view.interf

interface ThirdLoginCallback {
    fun onError()
    fun onCancel()
}
