// Stand-in for the CC live SDK's SettingInfo (com.bokecc.sdk.mobile.live.pojo): the room's settings.
// There is no live room here, so none is ever reported; callers only pass it along.
package com.bokecc.sdk.mobile.live.pojo;

public class SettingInfo {
}
