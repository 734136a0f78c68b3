/*
 * Holds the custom push-message permission name as a compile-time constant.
 */
package com.miremex;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.miremex.huayanpai.android.permission.JPUSH_MESSAGE";
  }
}
