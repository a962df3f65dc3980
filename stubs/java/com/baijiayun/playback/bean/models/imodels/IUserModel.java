// Stand-in for the BJY playback SDK's chat sender (com.baijiayun.playback.bean.models.imodels.IUserModel).
package com.baijiayun.playback.bean.models.imodels;

import com.baijiayun.livebase.context.LPConstants;

public interface IUserModel {
    LPConstants.LPUserType getType();

    String getName();
}
