/*
 * Plain mutable holder for two integer values, type and age, with no logic.
 */
package com.fenvibex.shanrensport.event;

/**
 * Both fields are public and start at zero until a caller assigns them.
 */
public class HeartRangeRefresh {
    public int type;
    public int age;
}
