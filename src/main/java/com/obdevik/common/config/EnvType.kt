package com.obdevik.common.config

import com.obdevik.common.bean.enumbean.EnvironmentTypeEnum

/**
 * Hosts and video keys of one backend environment; NetworkConfig.setParam applies them. The hosts
 * are read from NetworkConfig when EnvType is first used, so a host set before that (a test
 * pointing HOST_test elsewhere) is the one taken.
 */
enum class EnvType(
    val type: EnvironmentTypeEnum,
    val host: String,
    val h5JxUrl: String,
    val apiKeyArk: String = Configs.API_KEY_ARK,
    val userIdArk: String = Configs.USER_ID_ARK,
    val userIdLiveArk: String = Configs.USERID_LIVE_ARK,
    val salt: String = Configs.SALT
) {
    FORMAL(EnvironmentTypeEnum.ENVIRONMENT_TYPE_FORMAL, NetworkConfig.HOST, NetworkConfig.HOST_JX),
    TEST(EnvironmentTypeEnum.ENVIRONMENT_TYPE_TEST, NetworkConfig.HOST_test, NetworkConfig.HOST_JX_TEST),
    DEV(EnvironmentTypeEnum.ENVIRONMENT_TYPE_DEV, NetworkConfig.HOST_dev, NetworkConfig.HOST_JX_TEST),
    PRE(EnvironmentTypeEnum.ENVIRONMENT_TYPE_PRE, NetworkConfig.HOST_pre, NetworkConfig.HOST_JX_PRE);

    /** Base of the Ark API on this host, as HOST_ARK_TEST is for the test host. */
    val arkBaseUrl: String
        get() = host + NetworkConfig.API_ARK

    companion object {
        /**
         * The environment saved under param_environment; an unknown value gives FORMAL.
         */
        @JvmStatic
        fun of(type: Int): EnvType = values().firstOrNull { it.type.type == type } ?: FORMAL
    }
}
