// Stand-in for the CC live SDK's TeacherInfo (com.bokecc.sdk.mobile.live.pojo): a teacher online in the room.
// There is no live room here, so none is ever reported; callers only pass it along.
package com.bokecc.sdk.mobile.live.pojo;

public class TeacherInfo {
}
