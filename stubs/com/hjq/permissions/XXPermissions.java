/*
 * Stand-in for XXPermissions (com.hjq.permissions), which the registry does not serve: asks Android
 * for the permissions named through a headless fragment (PermissionFragment) and answers the
 * callback from the result. Permissions already granted are answered at once. Storage permissions
 * are asked in the form the running Android knows (READ_MEDIA_IMAGES from Android 13, the storage
 * permissions before it; WRITE_EXTERNAL_STORAGE needs nothing from Android 13).
 * REQUEST_INSTALL_PACKAGES is granted on the system's "install unknown apps" page.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class XXPermissions {

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            permission(group);
        }
        return this;
    }

    public void request(OnPermission callback) {
        request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                callback.hasPermission(permissions, all);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                callback.noPermission(permissions, never);
            }
        });
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(mContext);
        if (!isGranted(mContext, mPermissions.toArray(new String[0]))
                && activity instanceof FragmentActivity) {
            PermissionFragment.start((FragmentActivity) activity, mPermissions, callback);
        } else {
            answer(mContext, mPermissions, Collections.emptyMap(), callback);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static void startPermissionActivity(Context context) {
        startPermissionActivity(context, Collections.emptyList());
    }

    /** Opens the app's settings page, or the "install unknown apps" page for that permission. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        String action = permissions.contains(Permission.REQUEST_INSTALL_PACKAGES) && Build.VERSION.SDK_INT >= 26
                ? Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The permission Android is asked for in place of the one named, or null where none is needed. */
    static String asked(String permission) {
        boolean media = Build.VERSION.SDK_INT >= 33;
        switch (permission) {
            case Permission.WRITE_EXTERNAL_STORAGE:
                return media ? null : permission;
            case Permission.READ_EXTERNAL_STORAGE:
            case Permission.READ_MEDIA_IMAGES:
                return media ? Permission.READ_MEDIA_IMAGES : Permission.READ_EXTERNAL_STORAGE;
            default:
                return permission;
        }
    }

    static boolean isGranted(Context context, String permission) {
        if (Permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return Build.VERSION.SDK_INT < 26 || context.getPackageManager().canRequestPackageInstalls();
        }
        String asked = asked(permission);
        return asked == null
                || ContextCompat.checkSelfPermission(context, asked) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Calls back with the granted and the denied permissions. results holds what Android just
     * answered, by the name asked; the others are read as they stand. A permission just denied
     * without a rationale to show is denied for good.
     */
    static void answer(Context context, List<String> permissions, Map<String, Boolean> results,
                       OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            Boolean result = results.get(asked(permission));
            if (result != null ? result : isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= result != null && activity != null
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, asked(permission));
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
