/*
 * Enumerates three window size classes, ordered compact, medium, expanded.
 */
package com.obdevik.common.basemvvm

enum class WindowSize { COMPACT, MEDIUM, EXPANDED }
