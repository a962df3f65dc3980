/*
 * ARouter route path constants; MAIN is the route that every MainARouterTurn helper builds.
 */
package com.qh.main.router

interface MainARouterConfig {
    companion object {
        //中转Activity
        const val LAUNCH = "/arkMain/LaunchActivity"

        //主页主Activity
        const val MAIN = "/arkMain/MainActivity"
    }
}
