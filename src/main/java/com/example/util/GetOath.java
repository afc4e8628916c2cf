/*
 * Exposes a string from the hello-jni native library through one public static method.
 */
package com.example.util;

public class GetOath {
  static {
    System.loadLibrary("hello-jni");
  }
 
  public static String getOathUrl() {
    return getOath();
  }
  
  
  static native String getOath();
 
}
