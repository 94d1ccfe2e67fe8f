/*
 * Holder-idiom singleton: class initialization of SingletonHolder on the first getInstance call
 * creates exactly one instance without explicit locking.
 */
package com.fenvibex.shanrensport.utils.ble;

public class SRBleSingleton {
    private SRBleSingleton() {
    }

    public void test() {
    }

    private static class SingletonHolder {
        private static final SRBleSingleton INSTANCE = new SRBleSingleton();
    }
    public static SRBleSingleton getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
