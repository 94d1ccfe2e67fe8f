/*
 * Callback through which a settings screen passes device reply bytes to its pages.
 */
package com.fenvibex.shanrensport.ui.devices.miles;

public interface ToFragmentListener {

    /**
     * Set data
     *
     * @param data hex
     */
    void setData(byte[] data);

    default void setOk() {
    }

    default boolean getData() {
        return false;
    }

}
