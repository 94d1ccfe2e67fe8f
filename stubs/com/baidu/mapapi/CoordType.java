/* Stand-in for Baidu's coordinate types (com.baidu.mapapi.CoordType): the systems the map works in. */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
