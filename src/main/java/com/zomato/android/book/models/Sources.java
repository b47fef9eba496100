/*
 * A source with its id and name, parsed by Gson from the keys below; the nested Container matches
 * JSON that wraps a source under a "source" key and has a setter so one can be built in code.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A way the user heard of the restaurant, one of which a new booking names.
 */
public class Sources implements Serializable {

    /**
     * Gson leaves this 0 when the key is absent.
     */
    @SerializedName("source_id")
    @Expose
    private int sourceId;

    @SerializedName("source_name")
    @Expose
    private String sourceName;

    public int getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public static class Container implements Serializable {

        @SerializedName("source")
        @Expose
        Sources sources;

        public Sources getSources() {
            return sources;
        }

        public void setSources(Sources sources) {
            this.sources = sources;
        }
    }
}
