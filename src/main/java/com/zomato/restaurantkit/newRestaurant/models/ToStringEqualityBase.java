/*
 * Makes two objects equal when their toString outputs match, so each subclass chooses its identity
 * through toString; null is never equal.
 */
package com.zomato.restaurantkit.newRestaurant.models;

public class ToStringEqualityBase {
    @Override
    public boolean equals(Object o) {

        if (o == null) return false;

        if (this.toString().equals(o.toString())) {
            return true;
        }

        return false;
    }
}
