// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) TemplateInfo: the room template of a login;
// only passed along by the callers.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
