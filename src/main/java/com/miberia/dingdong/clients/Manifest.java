/*
 * Holds permission name strings as public constants so other code can refer to them by field.
 */
package com.miberia.dingdong.clients;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.beian.yuanding.permission.JPUSH_MESSAGE";
    public static final String clients="getui.permission.GetuiService.com.miberia.dingdong.clients";
  }
}
