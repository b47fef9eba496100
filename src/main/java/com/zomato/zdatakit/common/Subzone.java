/*
 * Gson-mapped model of a subzone with an id, a name and a verbose name. Its nested Container wraps
 * a response's status, message and list of subzones.
 */
package com.zomato.zdatakit.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Subzone implements Serializable {
    @SerializedName("id")
    String id;

    /**
     * Both name fields start as empty strings, so their getters return "" rather than null when no
     * value was set.
     */
    @SerializedName("name")
    String name = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameVerbose() {
        return nameVerbose;
    }

    @SerializedName("name_verbose")
    String nameVerbose = "";

    public static class Container implements Serializable {
        public List<Subzone> getSubzones() {
            return subzones;
        }

        public String getStatus() {
            return status;
        }

        @SerializedName("status")
        String status;

        @SerializedName("subzones")
        List<Subzone> subzones;

        @SerializedName("message")
        String message;
    }
}
