// Stand-in for the CC live SDK's LiveLineVideoParams (com.bokecc.sdk.mobile.live.pojo): one video line of
// a room. There is no live room here, so none is ever reported; callers only pass it along.
package com.bokecc.sdk.mobile.live.pojo;

public class LiveLineVideoParams {
}
