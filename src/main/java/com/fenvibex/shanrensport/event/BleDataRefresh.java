package com.fenvibex.shanrensport.event;

/**
 * Data from a device: type is the device type (1..12; value 100 = battery read) or a sensor kind
 * (0x33 speed, 0x44 cadence, 0x55 heart rate, 0x66 speed in value and cadence in value2).
 */
public class BleDataRefresh {
    public int type;
    public String mac;
    public byte[] data;
    public int value;
    public int value2;
}
