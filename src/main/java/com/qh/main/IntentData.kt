/*
 * A data class holding one mutable string, which is empty by default.
 */
package com.qh.main

data class IntentData(var data: String = "")
