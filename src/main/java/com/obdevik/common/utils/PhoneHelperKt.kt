/*
 * Holds the system display density, read once when this file's class loads.
 */
@file:JvmName("PhoneHelperKt")

package com.obdevik.common.utils

import android.content.res.Resources

val DENSITY = Resources.getSystem().displayMetrics.density
