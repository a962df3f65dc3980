package com.obdevik.common.bean.other

import com.bokecc.sdk.mobile.drm.DRMServer

/**
 * What the main application hands to each module application's initApp: the started DRM server
 * of the video SDK and its port (null when none was started).
 */
class InitData(val drmServer: DRMServer?, val drmServerPort: Int?)
