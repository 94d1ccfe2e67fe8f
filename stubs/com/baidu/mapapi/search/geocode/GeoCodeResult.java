/* Stand-in for Baidu's geocode result (com.baidu.mapapi.search.geocode.GeoCodeResult): a listener argument type; the app only reverse-geocodes. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
