package com.fenvibex.shanrensport.event;

/**
 * Tracks changed: 1 = a FIT file decoded or points downloaded, 3 = one device file downloaded.
 */
public class MyTrackRefresh {
    public int type;
}
