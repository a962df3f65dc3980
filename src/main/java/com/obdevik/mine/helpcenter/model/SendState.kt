/*
 * Enumerates the three states a send action can be in.
 */
package com.obdevik.mine.helpcenter.model

enum class SendState {
    EMPTY, CAN_SEND, THINKING
}
