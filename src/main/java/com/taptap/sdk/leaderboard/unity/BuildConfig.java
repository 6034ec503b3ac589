package com.taptap.sdk.leaderboard.unity;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final boolean DEBUG_MODE = false;

  public static final String LIBRARY_PACKAGE_NAME = "com.taptap.sdk.leaderboard.unity";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "4.7.0";

  public static final int VERSION_CODE = 407000000;
}
