// Stand-in for JCore (cn.jpush.android.service.JCommonService): the service the JIGUANG SDKs bind to.
// There is no JIGUANG service in this build, so it offers no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
