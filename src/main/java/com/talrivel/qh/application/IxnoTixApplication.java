package com.talrivel.qh.application;

import android.content.Context;

import com.obdevik.common.base.BaseApplication;
import com.obdevik.common.base.model.IAppService;
import com.obdevik.common.bean.enumbean.EnvironmentTypeEnum;
import com.obdevik.common.bean.other.InitData;
import com.obdevik.common.config.EnvType;
import com.obdevik.common.config.NetworkConfig;
import com.obdevik.common.config.UserInfoHolder;
import com.obdevik.common.constants.KeyConstants;
import com.obdevik.common.router.ApplicationRegister;
import com.obdevik.common.utils.SpAppUtils;
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao;
import com.obdevik.network.NetWorkManager;
import com.obdevik.network.config.ArkHttpConfig;
import com.obdevik.network.cookie.CookieUtils;
import com.obdevik.network.cookie.GlobalConfig;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.talrivel.qh.greendao.DaoMaster;
import com.talrivel.qh.greendao.DaoSession;
import com.tencent.mmkv.MMKV;

import org.greenrobot.greendao.database.Database;

/**
 * The app's Application: the start-up that the modules expect and none of them does for the
 * whole app (module applications get their initApp through ApplicationRegister).
 */
public class IxnoTixApplication extends BaseApplication implements IAppService {

    public static final String TAG = "IxnoTixApplication";

    public static Context context;

    /** The CC DRM decryption server, made and started by AppStartInit.startDRMServer. */
    public static DRMServer drmServer;

    /** The port the DRM server listens on, once started. */
    public int drmServerPort;

    private static DaoSession daoSession;

    /** The module applications whose initApp runs at start-up. */
    private static final String[] COMPONENTS = {
            "com.obdevik.login.LoginApplication",
            "com.qh.main.MainApplication",
            "com.obdevik.mine.MainApplication",
            "com.obdevik.ark.ArkApplication",
            "com.obdevik.CCVideoApplication",
    };

    public static IxnoTixApplication getApplication() {
        return (IxnoTixApplication) context;
    }

    public static DRMServer getDRMServer() {
        return drmServer;
    }

    public static int getDrmServerPort() {
        return getApplication().drmServerPort;
    }

    /** The session over the app's own download and watch-history tables (opened at start-up). */
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppRouteTable.register();
        baseInit();
        SpAppUtils.INSTANCE.init(this);
        MMKV.initialize(this);
        UserInfoHolder.INSTANCE.init();
        ArkVideoDownloadDao.initData();
        initNetwork();
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(this, "qh.db") {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        }.getWritableDb()).newSession();
        for (String component : COMPONENTS) {
            ApplicationRegister.addComponent(component);
        }
        initApp(this, new InitData(null, null));
    }

    /**
     * Points the HTTP stacks at the environment that the environment switch saved
     * ({@link KeyConstants#PARAM_ENVIRONMENT}).
     */
    public void initNetwork() {
        int environment = SpAppUtils.INSTANCE.getInt(KeyConstants.PARAM_ENVIRONMENT, 0);
        // A run on this machine (the tests, the start command) names the backend stand-in's
        // address, which then serves as the test environment, its H5 host and every host a
        // BaseUrl header names.
        String backend = System.getProperty("qh.backend");
        if (backend != null) {
            NetworkConfig.INSTANCE.setHOST_test(backend);
            NetworkConfig.INSTANCE.setHOST_JX_TEST(backend);
            GlobalConfig.getInstance().setH5_BASE_URL(backend);
            ArkHttpConfig.setHEADER_HOST(backend);
            environment = EnvironmentTypeEnum.ENVIRONMENT_TYPE_TEST.getType();
        }
        NetworkConfig.INSTANCE.setParam(EnvType.of(environment));
        String token = UserInfoHolder.INSTANCE.getToken();
        String arkBaseUrl = GlobalConfig.getInstance().getARK_BASE_URL();
        ArkHttpConfig.INSTANCE.init(this, arkBaseUrl, token == null ? "" : token);
        // the legacy client's calls are relative to the same base, or absolute (/api/v2/...)
        NetWorkManager.init(this, arkBaseUrl, "", token, CookieUtils.getUserAgentInfo());
    }

    @Override
    public void initApp(IAppService mainApp, InitData initData) {
        ApplicationRegister.registerComponent(mainApp, initData);
    }
}
