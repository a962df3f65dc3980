// Stand-in for JVerification (cn.jiguang.verifysdk) AuthPageEventListener: events of the login page.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int code, String content);
}
