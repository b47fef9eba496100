/*
 * Holds the data the ordering flow loads before an order: a user, a list of delivery subzone
 * wrappers, a flat subzone list and the payment methods. Gson fills the three annotated fields
 * from the JSON keys user, delivery_subzones and payment_methods. The flat list carries no
 * annotation and is otherwise set only through its setter. The constructor makes every field
 * non-null, so a reply missing a key still yields empty objects rather than nulls.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.library.payments.paymentdetails.PaymentMethodsCollection;
import com.zomato.zdatakit.restaurantModals.ZLocation;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderPrerequisites implements Serializable {
    @Expose
    @SerializedName("user")
    User user;

    @Expose
    @SerializedName("delivery_subzones")
    ArrayList<ZLocation.OrderContainer> deliverySubzoneContainers;

    /**
     * Carries no Gson annotations, unlike the fields around it. It starts as the empty list from
     * the constructor and otherwise changes only through setDeliverySubzonesList.
     */
    ArrayList<ZLocation> deliverySubzonesList;

    @Expose
    @SerializedName("payment_methods")
    PaymentMethodsCollection paymentMethodsCollection;

    public OrderPrerequisites() {
        user = new User();
        deliverySubzoneContainers = new ArrayList<>();
        deliverySubzonesList = new ArrayList<>();
        paymentMethodsCollection = new PaymentMethodsCollection();
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ArrayList<ZLocation.OrderContainer> getDeliverySubzoneContainers() {
        return deliverySubzoneContainers;
    }

    public void setDeliverySubzoneContainers(ArrayList<ZLocation.OrderContainer> deliverySubzoneContainers) {
        this.deliverySubzoneContainers = deliverySubzoneContainers;
    }

    public ArrayList<ZLocation> getDeliverySubzonesList() {
        return deliverySubzonesList;
    }

    public void setDeliverySubzonesList(ArrayList<ZLocation> deliverySubzonesList) {
        this.deliverySubzonesList = deliverySubzonesList;
    }

    public PaymentMethodsCollection getPaymentMethodsCollection() {
        return paymentMethodsCollection;
    }

    public void setPaymentMethodsCollection(PaymentMethodsCollection paymentMethodsCollection) {
        this.paymentMethodsCollection = paymentMethodsCollection;
    }
}
