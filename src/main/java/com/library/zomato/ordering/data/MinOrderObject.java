/*
 * Holds a restaurant's minimum-order values from the server: the minimum amount, a below-minimum
 * acceptance flag, an extra-charge amount, and whether the delivery location is served. The class
 * only stores values, and no comparison with a cart total happens here.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MinOrderObject implements Serializable {
	
	@Expose
	@SerializedName(value = "min_order")
	double minOrder						= 0;
	
	@Expose
	@SerializedName(value = "accept_below_min_order")
	int acceptBelowMinOrder				= 0; 
	
	@Expose
	@SerializedName(value = "extra_charge_min_order")
	double extraChargeMinOrder				= 0; 
	
	@Expose
	@SerializedName(value = "is_delivery_location_for_restaurant")
	int restaurantDelivers				= 0;

	public double getExtraChargeMinOrder() {
		return extraChargeMinOrder;
	}

	public void setExtraChargeMinOrder(double extrasChargeMinOrder) {
		this.extraChargeMinOrder = extrasChargeMinOrder;
	}

    public int getAcceptBelowMinOrder() {
        return acceptBelowMinOrder;
    }

    public void setAcceptBelowMinOrder(int acceptBelowMinOrder) {
        this.acceptBelowMinOrder = acceptBelowMinOrder;
    }

    public double getMinOrder() {
        return minOrder;
    }

    public void setMinOrder(double minOrder) {
        this.minOrder = minOrder;
    }

    public int getRestaurantDelivers() {
        return restaurantDelivers;
    }

    public void setRestaurantDelivers(int restaurantDelivers) {
        this.restaurantDelivers = restaurantDelivers;
    }
}
