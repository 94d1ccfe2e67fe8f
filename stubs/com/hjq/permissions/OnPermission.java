/*
 * Stand-in for the older XXPermissions result callback (com.hjq.permissions), which the registry
 * does not serve: hasPermission gets the granted permissions and whether all were granted;
 * noPermission gets the denied ones and whether any of them is denied for good.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean quick);
}
