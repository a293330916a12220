package com.valsavo.asupr;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valsavo.asupr";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2024.1.1_H1";
  public static final int VERSION_CODE = 286011624;
}
