// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) PracticeStatisInfo: part of a quiz result sent by the CC
// service; only passed along and logged by the callers.
package com.bokecc.sdk.mobile.live.pojo;

public class PracticeStatisInfo {
}
