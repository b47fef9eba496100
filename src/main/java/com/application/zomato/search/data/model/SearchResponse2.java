/*
 * Gson model keeping the "results" array as untyped objects, plus a loaded flag without Expose.
 */
package com.application.zomato.search.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse2 {

    @SerializedName("results")
    @Expose
    private List<Object> results = null;

    boolean loaded = false;
}
