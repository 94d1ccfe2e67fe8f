/* Stand-in for a Mapbox Search result (com.mapbox.search.result.SearchResult): name and address. */
package com.mapbox.search.result;

public final class SearchResult {
    private final String name;
    private final SearchAddress address;

    public SearchResult(String name, SearchAddress address) {
        this.name = name;
        this.address = address;
    }

    public SearchAddress getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "SearchResult(name=" + name + ", address=" + address + ")";
    }
}
