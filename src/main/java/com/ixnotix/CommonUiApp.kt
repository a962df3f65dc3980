/*
 * Exposes the running Application statically; reading instance before onCreate has run throws.
 */
package com.ixnotix

import android.app.Application

class CommonUiApp:Application() {
    companion object {
        lateinit var instance: CommonUiApp
            private set
    }
    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
