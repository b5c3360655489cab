package com.zalletia.hobay;

/**
 * These are compile-time constants that get inlined into callers, so changing a value needs every
 * user recompiled.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.tanpinhui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 24;
  public static final String VERSION_NAME = "2.5.6";
  public static final String CHANNEL = "tph";
  public static final String RELEASE_CHANNEL = "release";
}
