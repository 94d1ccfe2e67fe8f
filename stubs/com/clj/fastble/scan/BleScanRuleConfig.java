/*
 * Stand-in for FastBle (com.clj.fastble): what a scan reports (service UUIDs, a name, its length).
 */
package com.clj.fastble.scan;

import java.util.Arrays;
import java.util.Collection;
import java.util.UUID;

public class BleScanRuleConfig {

    private UUID[] serviceUuids;
    private String deviceName;
    private boolean fuzzy;
    private long scanTimeOut = 10000;

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    /** A device passes when it advertises one of the services and its name matches. */
    public boolean matches(String name, Collection<UUID> services) {
        if (serviceUuids != null && serviceUuids.length > 0
                && Arrays.stream(serviceUuids).noneMatch(services::contains)) {
            return false;
        }
        return deviceName == null || (name != null && (fuzzy ? name.contains(deviceName) : name.equals(deviceName)));
    }

    public static class Builder {

        private final BleScanRuleConfig config = new BleScanRuleConfig();

        public Builder setServiceUuids(UUID[] uuids) {
            config.serviceUuids = uuids;
            return this;
        }

        public Builder setDeviceName(boolean fuzzy, String name) {
            config.fuzzy = fuzzy;
            config.deviceName = name;
            return this;
        }

        public Builder setScanTimeOut(long timeOut) {
            config.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return config;
        }
    }
}
