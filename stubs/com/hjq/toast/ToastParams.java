/*
 * Stand-in for the Toaster library (com.hjq.toast): what one toast shows.
 */
package com.hjq.toast;

public class ToastParams {

    public CharSequence text;

    @Override
    public String toString() {
        return "ToastParams{text=" + text + "}";
    }
}
