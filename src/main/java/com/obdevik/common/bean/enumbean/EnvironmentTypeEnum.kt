package com.obdevik.common.bean.enumbean

/**
 * Backend environment chosen in the environment switch; type is the value saved under
 * param_environment.
 */
enum class EnvironmentTypeEnum(val type: Int, val desc: String) {
    ENVIRONMENT_TYPE_FORMAL(0, "正式"),
    ENVIRONMENT_TYPE_TEST(1, "test"),
    ENVIRONMENT_TYPE_DEV(2, "dev"),
    ENVIRONMENT_TYPE_PRE(3, "Pre");
}
