/*
 * Models a single text item plus a Container that holds one item under the kdf key. Gson reads
 * JSON arrays of such wrappers as lists of Container.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestaurantKdf implements Serializable {

    @SerializedName(value = "kdf_text")
    @Expose
    String kdfText;

    public RestaurantKdf(){

    }

    public String getKdfText() {
        return kdfText;
    }

    public void setKdfText(String kdfText) {
        this.kdfText = kdfText;
    }

    public static class Container implements Serializable{

        @SerializedName(value = "kdf")
        @Expose
        RestaurantKdf kdf;

        /**
         * Starts with an empty item rather than null, so getKdf returns a non-null object when
         * Gson finds no kdf key.
         */
        public Container() {
            this.kdf = new RestaurantKdf();
        }

        public RestaurantKdf getKdf() {
            return kdf;
        }

        public void setKdf(RestaurantKdf kdf) {
            this.kdf = kdf;
        }

    }



}
