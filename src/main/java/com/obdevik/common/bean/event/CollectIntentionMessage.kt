/*
 * Declares a memberless class, so an instance carries no data beyond its type.
 */
package com.obdevik.common.bean.event

class CollectIntentionMessage
