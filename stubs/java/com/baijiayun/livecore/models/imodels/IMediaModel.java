// Stand-in for the BJY live SDK's published stream (com.baijiayun.livecore.models.imodels.IMediaModel).
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

public interface IMediaModel {
    String getMediaId();

    boolean isVideoOn();

    LPConstants.MediaSourceType getMediaSourceType();

    IUserModel getUser();
}
