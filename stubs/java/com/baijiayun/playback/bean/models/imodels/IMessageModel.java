// Stand-in for the BJY playback SDK's chat message (com.baijiayun.playback.bean.models.imodels.IMessageModel).
package com.baijiayun.playback.bean.models.imodels;

import com.baijiayun.livebase.context.LPConstants;

public interface IMessageModel {
    LPConstants.MessageType getMessageType();

    IUserModel getFrom();

    String getContent();

    String getUrl();
}
