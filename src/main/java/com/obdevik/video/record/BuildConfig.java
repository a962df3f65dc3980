package com.obdevik.video.record;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.obdevik.video.record";
  public static final String BUILD_TYPE = "iqh_release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 422;
  public static final String VERSION_NAME = "4.2.2";
  public static final String LIBRARY_PACKAGE_NAME = "com.obdevik.video.record";
}
