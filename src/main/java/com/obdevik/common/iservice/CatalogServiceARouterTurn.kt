/*
 * Fetches the ICatalogService provider from ARouter by path; the cast throws if none resolves.
 */
package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

object CatalogServiceARouterTurn {
  @JvmStatic
  fun getCatalogService(): ICatalogService{
    return ARouter.getInstance().build(SERVICE_CATALOG).navigation() as ICatalogService
  }
}
