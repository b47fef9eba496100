/* Stand-in for Firebase App Indexing (com.google.firebase:firebase-appindexing), which the registry does not serve: only the members the project calls. Nothing leaves the device; indexed items and actions are kept in memory. */
package com.google.firebase.appindexing;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An item (a page of the app) offered to the search index. */
public final class Indexable {
    public final String name;
    public final String url;
    public final String sameAs;
    public final List<String> keywords;

    private Indexable(Builder builder) {
        name = builder.name;
        url = builder.url;
        sameAs = builder.sameAs;
        keywords = builder.keywords;
    }

    public static class Builder {
        private String name;
        private String url;
        private String sameAs;
        private List<String> keywords = Collections.emptyList();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setSameAs(String sameAs) {
            this.sameAs = sameAs;
            return this;
        }

        public Builder setKeywords(String... keywords) {
            this.keywords = Arrays.asList(keywords);
            return this;
        }

        public Indexable build() {
            return new Indexable(this);
        }
    }
}
