// Stand-in for the BJY live SDK's "user came in" event (com.baijiayun.livecore.models.imodels.IUserInModel).
package com.baijiayun.livecore.models.imodels;

public interface IUserInModel {
    IUserModel getUser();
}
