// Stand-in for the Kuaishang customer-service SDK (cn.kuaishang): the answer to KSConfig.init.
package cn.kuaishang.listener;

public interface KsInitListener {
    void onSuccess();

    void onError(int code, String message);
}
