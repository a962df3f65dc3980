// Stand-in for the BJY live SDK's room announcement (com.baijiayun.livecore.models.imodels.IAnnouncementModel).
package com.baijiayun.livecore.models.imodels;

public interface IAnnouncementModel {
    String getContent();

    String getLink();
}
