/* Stand-in for a Mapbox Search address (com.mapbox.search.result.SearchAddress): place (city) and country. */
package com.mapbox.search.result;

public final class SearchAddress {
    private final String place, country;

    public SearchAddress(String place, String country) {
        this.place = place;
        this.country = country;
    }

    public String getPlace() {
        return place;
    }

    @Override
    public String toString() {
        return "SearchAddress(place=" + place + ", country=" + country + ")";
    }
}
