/*
 * Declares a public class with no fields or methods, so its instances carry no data.
 */
package com.fenvibex.shanrensport.bean;

public class HeartSportHourBean {
}
