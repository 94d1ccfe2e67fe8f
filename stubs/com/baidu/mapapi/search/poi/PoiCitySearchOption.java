/* Stand-in for Baidu's in-city POI search request (com.baidu.mapapi.search.poi.PoiCitySearchOption). */
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city, keyword;
    int pageNum;
    boolean cityLimit = true;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiCitySearchOption cityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
        return this;
    }

    /** 1 basic, 2 detailed: the stand-in's places hold the same fields either way. */
    public PoiCitySearchOption scope(int scope) {
        return this;
    }
}
