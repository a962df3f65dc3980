// Stand-in for the CC live SDK's LiveLineAudioParams (com.bokecc.sdk.mobile.live.pojo): the audio line of
// a room. There is no live room here, so none is ever reported; callers only pass it along.
package com.bokecc.sdk.mobile.live.pojo;

public class LiveLineAudioParams {
}
