// Stand-in for the BJY live SDK's chat message (com.baijiayun.livecore.models.imodels.IMessageModel).
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.context.LPConstants;

public interface IMessageModel {
    String getContent();

    IUserModel getFrom();

    /** The picture or emoji address of an image/emoji message; null for text. */
    String getUrl();

    LPConstants.MessageType getMessageType();
}
