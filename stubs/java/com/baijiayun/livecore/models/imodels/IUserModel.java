// Stand-in for the BJY live SDK's user (com.baijiayun.livecore.models.imodels.IUserModel).
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

public interface IUserModel {
    String getNumber();

    String getName();

    String getAvatar();

    LPConstants.LPUserType getType();
}
