/*
 * Cuisine is a Gson model for one cuisine entry: its id, key, image and display name are read from
 * JSON keys whose names differ from the field names. It also carries per-language names and a
 * categories string that have no Gson annotations and are filled through setters. The nested
 * Container reads a cuisine wrapped under a "quick_filter" key.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Cuisine implements Serializable {

    /**
     * Filled from the JSON "value" key, not from an "id" key, and it has no default, so it stays
     * null when "value" is absent.
     */
    @Expose
    @SerializedName("value")
    private String id;

    /**
     * The string fields from here on start as "" rather than null, so callers reading a missing
     * key get an empty string.
     */
    @Expose
    @SerializedName("key")
    private String key = "";

    /**
     * Read from "image_url_2".
     */
    @Expose
    @SerializedName("image_url_2")
    private String imageUrl = "";

    /**
     * The display name comes from the JSON "text" key.
     */
    @Expose
    @SerializedName("text")
    private String name = "";

    private String nameTr = "";
    private String nameHi = "";
    private String nameId = "";
    private String namePor = "";
    private String namePt = "";
    private String nameEs = "";
    private String nameEsCl = "";
    private String nameCs = "";
    private String nameSk = "";
    private String namePl = "";
    private String nameIt = "";

    /**
     * Also unannotated, so it starts as "" and changes only through its setter.
     */
    private String categoriesAvailable = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getNameHi() {
        return nameHi;
    }

    public void setNameHi(String nameHi) {
        this.nameHi = nameHi;
    }

    public String getNameTr() {
        return nameTr;
    }

    public void setNameTr(String nameTr) {
        this.nameTr = nameTr;
    }

    public String getNameId() {
        return nameId;
    }

    public void setNameId(String nameId) {
        this.nameId = nameId;
    }

    public String getNamePor() {
        return namePor;
    }

    public void setNamePor(String namePor) {
        this.namePor = namePor;
    }

    public String getNameEs() {
        return nameEs;
    }

    public void setNameEs(String nameEs) {
        this.nameEs = nameEs;
    }

    public String getNameEsCl() {
        return nameEsCl;
    }

    public void setNameEsCl(String nameEsCl) {
        this.nameEsCl = nameEsCl;
    }


    public String getCategoriesAvailable() {
        return categoriesAvailable;
    }

    public void setCategoriesAvailable(String categoriesAvailable) {
        this.categoriesAvailable = categoriesAvailable;
    }

    public String getNamePt() {
        return namePt;
    }

    public void setNamePt(String namePt) {
        this.namePt = namePt;
    }

    public String getNameCs() {
        return nameCs;
    }

    public void setNameCs(String nameCs) {
        this.nameCs = nameCs;
    }

    public String getNameSk() {
        return nameSk;
    }

    public void setNameSk(String nameSk) {
        this.nameSk = nameSk;
    }

    public String getNamePl() {
        return namePl;
    }

    public void setNamePl(String namePl) {
        this.namePl = namePl;
    }

    public String getNameIt() {
        return nameIt;
    }

    public void setNameIt(String nameIt) {
        this.nameIt = nameIt;
    }

    /**
     * Unwraps a payload shaped as {"quick_filter": {...}}; the field's initializer means
     * getCuisine is non-null unless the JSON or setCuisine supplies null.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("quick_filter")
        private Cuisine cuisine = new Cuisine();

        public Cuisine getCuisine() {
            return cuisine;
        }

        public void setCuisine(Cuisine cuisine) {
            this.cuisine = cuisine;
        }

    }

}
