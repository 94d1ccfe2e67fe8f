package com.fenvibex.shanrensport.event;

/**
 * A connect to the device of the given type and address failed.
 */
public class ConnectFailRefresh {
    public int type;
    public String mac;
}
