// Stand-in for JVerification (cn.jiguang.verifysdk) RequestCallback: the answer to init.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
