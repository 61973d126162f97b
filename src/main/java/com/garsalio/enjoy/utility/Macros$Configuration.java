package com.garsalio.enjoy.utility;

import support.Environment;

/**
 * Constant interface
 */


public interface Macros$Configuration {
  /**
   * These values are set through static methods, so they are not compile-time constants; callers
   * read them at run time instead of inlining them.
   */
  int versionCode = initVersionCode();
  static int initVersionCode(){
    return 1;
  }
  int timeoutMillis = initTimeoutMillis();
  static int initTimeoutMillis(){
    return 10000;
  }
  int retryDelayMillis = initRetryDelayMillis();
  static int initRetryDelayMillis(){
    return 2000;
  }
  /**
   * Copied from Environment when this interface is initialized.
   */
  String baseUrl = Environment.baseUrl;
  String apiKey = Environment.apiKey;
  Integer enabledFlag = 1;
  Integer disabledFlag = 0;
}
