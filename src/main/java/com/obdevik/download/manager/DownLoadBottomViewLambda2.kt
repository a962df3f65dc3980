/*
 * A second identity Int mapping, so an input of 5 returns 5.
 */
package com.obdevik.download.manager

private data object DownLoadBottomViewLambda2 : (Int) -> Int {

    override fun invoke(int: Int) = int
}
