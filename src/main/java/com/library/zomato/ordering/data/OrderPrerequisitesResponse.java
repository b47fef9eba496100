/*
 * Wraps OrderPrerequisites under the JSON key response, so the payload sits one level down. The
 * constructor supplies an empty payload, so getOrderPrerequisites returns non-null when the key is
 * absent.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderPrerequisitesResponse implements Serializable {
    @Expose
    @SerializedName("response")
    private OrderPrerequisites orderPrerequisites;

    public OrderPrerequisitesResponse() {
        orderPrerequisites = new OrderPrerequisites();
    }

    public OrderPrerequisites getOrderPrerequisites() {
        return orderPrerequisites;
    }

    public void setOrderPrerequisites(OrderPrerequisites orderPrerequisites) {
        this.orderPrerequisites = orderPrerequisites;
    }
}
