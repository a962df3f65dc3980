/*
 * Stores itself in a static lateinit field during onCreate, so calling getInstance before that
 * throws UninitializedPropertyAccessException.
 */
package com.obdevik

import android.app.Application

class CatalogApp : Application() {

    companion object {
        private lateinit var instance: CatalogApp
        fun getInstance() = instance
    }


    override fun onCreate() {
        super.onCreate()
        instance = this
    }

}
