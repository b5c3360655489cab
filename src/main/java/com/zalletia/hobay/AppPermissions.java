/*
 * String constants for permission names, kept in a nested holder class so code can refer to each
 * one by field. The values are passed through unchanged.
 */
package com.zalletia.hobay;

public final class AppPermissions {
  public static final class PermissionNames {
    public static final String MIPUSH_RECEIVE = "cn.tanpinhui.permission.MIPUSH_RECEIVE";

    public static final String PUSH_MESSAGE = "cn.tanpinhui.push.permission.MESSAGE";

    public static final String C2D_MESSAGE = "cn.tanpinhui.permission.C2D_MESSAGE";

    /**
     * The only name under the android.permission namespace; the other four constants share one
     * custom prefix.
     */
    public static final String MOUNT_UNMOUNT_FILESYSTEMS = "android.permission.MOUNT_UNMOUNT_FILESYSTEMS";

    public static final String JPUSH_MESSAGE = "cn.tanpinhui.permission.JPUSH_MESSAGE";

  }
}
