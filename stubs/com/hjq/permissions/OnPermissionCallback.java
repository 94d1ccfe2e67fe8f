/*
 * Stand-in for XXPermissions' result callback (com.hjq.permissions), which the registry does not
 * serve. onGranted gets the granted permissions and whether all were granted; onDenied gets the
 * denied ones and whether any of them is denied for good (Android will not ask again).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {}
}
