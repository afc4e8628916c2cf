package com.selvorix;

public final class BuildConfig {
  public final static boolean DEBUG = true;

}
