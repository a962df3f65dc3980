// Stand-in for the BRTC SDK's definitions holder (com.baijiayun.blive.context.BLiveDef): the extra login
// parameters and the role type the in-tree beans LoginReq and User name.
package com.baijiayun.blive.context;

public class BLiveDef {
    public static class BLiveExtraParams {
        public BLiveExtraParams() {
        }
    }

    public enum BLiveRoleType {
    }
}
