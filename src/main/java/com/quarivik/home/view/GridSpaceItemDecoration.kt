package com.quarivik.home.view

/**
 * The home screens' grid spacing (span count, row spacing, column spacing) is the common one.
 */
typealias GridSpaceItemDecoration = com.obdevik.common.utils.GridSpaceItemDecoration
