/*
 * Describes one named group of order items, such as a sub-group under an item. Gson fills id,
 * name, label, group_metadata and the wrapped "items" list.
 * Order.setItemsFromItemContainersInOrderGroup later unwraps that list into items. The nested
 * Container type wraps one group under the JSON key "group", and
 * Order.setGroupsFromGroupContainersInOrderItem reads it from there.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.logging.ZCrashLogger;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderGroup implements Serializable, Cloneable {

    @Expose
    @SerializedName(value = "id")
    public String id = "";

    @Expose
    @SerializedName(value = "name")
    public String name = "";

    @Expose
    @SerializedName(value = "label")
    public String label = "";

    @Expose
    @SerializedName(value = "items")
    ArrayList<OrderItem.Container> itemContainers = new ArrayList<>();  // sub group items to this group item.

    ArrayList<OrderItem> items = new ArrayList<>();

    @Expose
    @SerializedName(value = "group_metadata")
    public String group_metadata = "";

    @Override
    public Object clone() {
        try {
            // super.clone shares both lists with the original. items is then replaced by a
            // cloneList copy, but itemContainers remains shared.
            OrderGroup group = (OrderGroup) super.clone();
            group.setItems(OrderUtils.cloneList(group.getItems()));
            return group;
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
        }
        return new Object();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderItem> items) {
        this.items = items;
    }

    public ArrayList<OrderItem.Container> getItemContainers() {
        return itemContainers;
    }

    public void setItemContainers(ArrayList<OrderItem.Container> itemContainers) {
        this.itemContainers = itemContainers;
    }

    public String getGroup_metadata() {
        return group_metadata;
    }

    public void setGroup_metadata(String group_metadata) {
        this.group_metadata = group_metadata;
    }

    public static class Container implements Serializable, Cloneable {

        @Expose
        @SerializedName(value = "group")
        OrderGroup orderGroup;

        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                ZCrashLogger.logException(e);
            }
            // super.clone only copies the reference, so the clone and the original point at the
            // same OrderGroup. On failure a plain Object comes back instead.
            return new Object();
        }

        public OrderGroup getOrderGroup() {
            return orderGroup;
        }

        public void setOrderGroup(OrderGroup orderGroup) {
            this.orderGroup = orderGroup;
        }
    }

}
