/*
 * Models an establishment type as a name and a numeric id, reached through two wrapper levels.
 * OuterContainer holds a list under "establishment_types", and each Container holds one
 * Establishment under "establishment_type". OuterContainer.getEstablishments flattens the wrappers
 * into a plain list.
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Establishment implements Serializable {

   @SerializedName("name")
   @Expose
    String establishmentName = "";
   @SerializedName("id")
   @Expose
   int establishmentId = 0;

    public static class Container implements Serializable {
        @SerializedName("establishment_type")
        @Expose
        Establishment establishment;

        public Establishment getEstablishment() {
            return establishment;
        }

    }

    public static class OuterContainer implements Serializable{
        @SerializedName("establishment_types")
        @Expose
        ArrayList<Container> establishmentContainer = new ArrayList<>();

        public ArrayList<Establishment> getEstablishments() {
            // When a JSON null has left the list null, the else branch resets it to an empty list
            // and returns an empty result, so later calls take the normal path. Otherwise each
            // call returns a new list, with a null entry for every container that has no
            // establishment.
            if(establishmentContainer != null) {
                ArrayList<Establishment> establishments = new ArrayList<>();
                for (Container container : establishmentContainer) {
                    establishments.add(container.getEstablishment());
                }
                return establishments;
            } else {
                establishmentContainer = new ArrayList<>();
            }

            return new ArrayList<>();
        }
    }
}
