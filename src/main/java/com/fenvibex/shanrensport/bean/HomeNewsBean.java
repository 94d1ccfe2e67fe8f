/*
 * Holds the list of advertising entries read from a server answer, each with a title, subtitle,
 * picture URL and description URL. Every field has a getter only; no constructor or setter here
 * fills them.
 */
package com.fenvibex.shanrensport.bean;

import java.util.List;

/**
 * The advertising collection shown as tips on the discover page (api/collection_list).
 */
public class HomeNewsBean {
    /**
     * No default list is given, so this is null until filled, and callers reading it must expect
     * null.
     */
    private List<Advertising_collection> advertising_collection;

    public List<Advertising_collection> getAdvertising_collection() {
        return advertising_collection;
    }

    public static class Advertising_collection {
        private String title;
        private String subtitle;
        private String picurl;
        private String descUrl;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getDescUrl() {
            return descUrl;
        }
    }
}
