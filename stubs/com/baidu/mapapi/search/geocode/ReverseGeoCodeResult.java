/* Stand-in for Baidu's reverse geocode result (com.baidu.mapapi.search.geocode.ReverseGeoCodeResult). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        /**
         * Baidu's AddressComponent also holds city and street.
         */
        public String countryCodeIso2;
    }

    final AddressComponent addressDetail = new AddressComponent();

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
