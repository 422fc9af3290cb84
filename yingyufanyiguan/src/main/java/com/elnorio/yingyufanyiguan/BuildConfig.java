package com.elnorio.yingyufanyiguan;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.elnorio.yingyufanyiguan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mkxm";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "1.0.2";
  public static final boolean DEBUG = false;
  public static final boolean LOG_DEBUG = false;
  public static final boolean USE_CANARY = false;
}
