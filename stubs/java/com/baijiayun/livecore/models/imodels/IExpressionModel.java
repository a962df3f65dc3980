// Stand-in for the BJY live SDK's chat expression (com.baijiayun.livecore.models.imodels.IExpressionModel).
package com.baijiayun.livecore.models.imodels;

public interface IExpressionModel {
    String getKey();

    String getName();

    String getNameEn();

    String getUrl();
}
