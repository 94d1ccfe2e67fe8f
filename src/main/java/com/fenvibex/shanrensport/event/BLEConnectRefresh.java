package com.fenvibex.shanrensport.event;

/**
 * A device of the given type connected (FlagConnectSuccess) or went away.
 */
public class BLEConnectRefresh {
    public int type;
    public String mac;
    public String name;
    public boolean FlagConnectSuccess;
}
