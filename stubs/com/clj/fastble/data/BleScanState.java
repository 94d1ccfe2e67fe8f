/*
 * Stand-in for FastBle (com.clj.fastble): whether a scan runs.
 */
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE, STATE_SCANNING
}
