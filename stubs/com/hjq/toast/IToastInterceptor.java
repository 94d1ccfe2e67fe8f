/*
 * Stand-in for the Toaster library (com.hjq.toast): decides whether a toast is held back.
 */
package com.hjq.toast;

public interface IToastInterceptor {

    /** @return true to hold the toast back */
    boolean intercept(ToastParams params);
}
