/*
 * Stores a cart for one restaurant: its id, name and thumbnail, a pickup flag, the order, the
 * delivery address, a timestamp, a gold state string, and two flags recording whether the default
 * tip and auto credit were tracked. Fields with initializers start non-null. getSavedCartCount
 * derives the item count from the order's dishes.
 */
package com.library.zomato.ordering.data;

import java.io.Serializable;

public class SavedCart implements Serializable{

    int resId;
    String resName = "";
    String resThumbImage = "";

    boolean isPickup = false;

    Order order = new Order();

    UserAddress userAddress = new UserAddress();

    /**
     * Starts at 0 and is set only through setTimestamp. This class never reads the clock.
     */
    long timestamp;

    private String goldState;

    /**
     * Both tracking flags start false and change only through their setters. They travel with the
     * cart under Java serialization.
     */
    boolean isDefaultTipTracked;

    boolean isAutoZCreditTracked;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }

    public boolean isPickup() {
        return isPickup;
    }

    public void setPickup(boolean pickup) {
        isPickup = pickup;
    }

    public boolean isDefaultTipTracked() {
        return isDefaultTipTracked;
    }

    public void setDefaultTipTracked(boolean isTracked) {
        isDefaultTipTracked = isTracked;
    }

    public boolean isAutoZCreditTracked() {
        return isAutoZCreditTracked;
    }

    public void setAutoZCreditTracked(boolean autoZCreditTracked) {
        isAutoZCreditTracked = autoZCreditTracked;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getResThumbImage() {
        return resThumbImage;
    }

    public void setResThumbImage(String resThumbImage) {
        this.resThumbImage = resThumbImage;
    }

    public String getGoldState() {
        return goldState;
    }

    public void setGoldState(String goldState) {
        this.goldState = goldState;
    }

    /**
     * Sums quantities rather than counting entries, so dishes with quantities 2 and 3 give 5. A
     * null order or a null or empty dish list gives 0, and null dishes are skipped.
     */
    public int getSavedCartCount() {
        int count = 0;
        if(order!=null && order.getDishes() != null && order.getDishes().size() != 0) {
            for(OrderItem orderItem : order.getDishes()) {
                if(orderItem != null) {
                    count += orderItem.getQuantity();
                }
            }
        }
        return count;
    }
}
