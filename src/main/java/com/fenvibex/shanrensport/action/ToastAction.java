/*
 * Gives implementers toast methods that forward text, a resource id or any object to Toaster.
 */
package com.fenvibex.shanrensport.action;

import com.hjq.toast.Toaster;

public interface ToastAction {
    default void toast(CharSequence charSequence) {
        Toaster.show(charSequence);
    }

    default void toast(int i) {
        Toaster.show(i);
    }

    default void toast(Object obj) {
        Toaster.show(obj);
    }
}
