package com.norbelia.walk;

/**
 * 应用的构建配置
 */

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.norbelia.walk";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "huawei";

  public static final int VERSION_CODE = 65794;

  public static final String VERSION_NAME = "1.1.2";
}
