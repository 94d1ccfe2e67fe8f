/* Stand-in for Baidu's suggested city (com.baidu.mapapi.search.core.CityInfo). */
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
