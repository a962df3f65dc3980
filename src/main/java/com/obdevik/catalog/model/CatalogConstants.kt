/*
 * Holds two constant string keys: catalog params and a user product id.
 */
package com.obdevik.catalog.model

interface CatalogConstants {
    companion object {
        const val EXTRA_CATALOG_PARAMS = "extra_catalog_params"
        const val EXTRA_USER_PRODUCT_ID = "extra_user_product_id"
    }
}
