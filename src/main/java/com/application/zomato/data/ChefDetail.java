/*
 * Gson model of a chef with a numeric id, a name, a description and a data source string, read
 * through getters; chefId reads 0 when "chef_id" is absent.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChefDetail implements Serializable{

    @Expose
    @SerializedName(value = "chef_id")
    private int chefId;

    @Expose
    @SerializedName(value = "chef_name")
    private String chefName;

    @Expose
    @SerializedName(value = "chef_description")
    private String chefDescription;

    @Expose
    @SerializedName(value = "chef_data_source")
    private String chefDataSource;

    public int getChefId() {
        return chefId;
    }

    public String getChefName() {
        return chefName;
    }

    public String getChefDescription() {
        return chefDescription;
    }

    public String getChefDataSource() {
        return chefDataSource;
    }

    /**
     * Outer object that holds the chef under "chef_detail"; parse the payload into this and call
     * getChefDetail, which returns null when the key is missing.
     */
    public static class Container implements Serializable{
        @Expose
        @SerializedName(value = "chef_detail")
        ChefDetail chefDetail;

        public ChefDetail getChefDetail() {
            return chefDetail;
        }
    }

}
