package com.draterel.globallibrary;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.draterel.globallibrary";
  public static final String BUILD_TYPE = "release";
}
