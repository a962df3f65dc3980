// Stand-in for the BRTC SDK's stream CDN entry (com.baijiayun.blive.bean.StreamCDNInfo): the element type of
// the in-tree StreamResolution's list; nothing reads a member.
package com.baijiayun.blive.bean;

public class StreamCDNInfo {
}
