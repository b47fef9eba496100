/*
 * Gson-mapped cuisine record with an id, a default name, per-language name variants and a
 * categories string, each read from its snake_case JSON key. CityInfo.getCuisineArray picks one
 * variant by device locale and falls back to name when the chosen one is empty. Fields without a
 * key in the JSON stay null, and id stays 0. Container lets Gson read one cuisine nested under a
 * "cuisine" key.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Cuisine implements Serializable {

    @SerializedName(value = "id")
    @Expose()
    int id;

    /**
     * Fallback used by getCuisineArray whenever no locale-specific variant matches or the matching
     * one is empty.
     */
    @SerializedName(value = "name")
    @Expose()
    String name;

    @Expose
    @SerializedName(value = "name_hi")
    String nameHi;

    @Expose
    @SerializedName(value = "name_tr")
    String nameTr;

    /**
     * getCuisineArray reads this variant when the locale language is "in".
     */
    @Expose
    @SerializedName(value = "name_id")
    String nameId;

    /**
     * Chosen by getCuisineArray only for Portuguese with country BR; namePt covers country PT and
     * any other pt locale.
     */
    @Expose
    @SerializedName(value = "name_por")
    String namePor;

    @Expose
    @SerializedName(value = "name_es")
    String nameEs;

    /**
     * Checked before nameEs for Spanish with country CL; if it is empty, nameEs is tried next.
     */
    @Expose
    @SerializedName(value = "name_es_cl")
    String nameEsCl;

    /**
     * Kept as the raw JSON string; nothing here parses it.
     */
    @Expose
    @SerializedName(value = "categories_available")
    String categoriesAvailable;

    @Expose
    @SerializedName(value = "name_pt")
    String namePt;

    @Expose
    @SerializedName(value = "name_cs")
    String nameCs;

    @Expose
    @SerializedName(value = "name_sk")
    String nameSk;

    @Expose
    @SerializedName(value = "name_pl")
    String namePl;

    @Expose
    @SerializedName(value = "name_it")
    String nameIt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
     * Gson target for a payload whose cuisine sits under the "cuisine" key. getCuisine returns
     * null when that key is absent.
     */
    public static class Container implements Serializable {
        @Expose()
        @SerializedName(value = "cuisine")
        Cuisine cuisine;

        public Cuisine getCuisine() {
            return cuisine;
        }

        public void setCuisine(Cuisine cuisine) {
            this.cuisine = cuisine;
        }
    }

}
