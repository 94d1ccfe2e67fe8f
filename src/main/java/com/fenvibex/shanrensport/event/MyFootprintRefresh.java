package com.fenvibex.shanrensport.event;

/**
 * Heart sport records changed; dataType says which list.
 */
public class MyFootprintRefresh {
    public int dataType;
}
