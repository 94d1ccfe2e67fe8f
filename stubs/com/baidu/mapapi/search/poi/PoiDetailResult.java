/* Stand-in for Baidu's PoiDetailResult (com.baidu.mapapi.search.poi): a listener argument type; the stand-in never sends one. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
