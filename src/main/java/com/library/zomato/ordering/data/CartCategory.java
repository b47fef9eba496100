/*
 * Groups a cart's order items under a category id and name, along with that category's delivery
 * menu ids. Menu ids are stored as wrapper objects, so each one serialises as an object carrying
 * delivery_menu_id. getMenuIds and setMenuIds convert between these wrappers and plain integers.
 * clone gives the copy its own list of cloned items, and containsOrderItem and removeOrderItem
 * look items up by item id.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.zomato.commons.logging.ZCrashLogger;

import java.io.Serializable;
import java.util.ArrayList;

public class CartCategory implements Serializable, Cloneable {
    @Expose
    @SerializedName("cart_category_id")
    private int categoryId=0;

    /**
     * super.clone is shallow, so the copy at first shares the original's lists. Only orderItems is
     * replaced with freshly cloned items, which means the menuIds list is still shared between the
     * original and the copy. Null entries are dropped, so the copy's list can be shorter than the
     * original's.
     */
    @Override
    public Object clone() {
        try {
            CartCategory clonedObj = (CartCategory) super.clone();
            ArrayList<OrderItem> clonedOrderItems = new ArrayList<>();
            // At this point clonedObj.getOrderItems() is still the original's list, so this loop
            // reads the source items.
            for(OrderItem orderItem : clonedObj.getOrderItems()){
                if(orderItem!=null)
                    clonedOrderItems.add((OrderItem) orderItem.clone());
            }
            clonedObj.setOrderItems(clonedOrderItems);
            return clonedObj;
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
            return new Object();
        }
    }

    @Expose
    @SerializedName("cart_category_name")
    private String categoryName="";

    /**
     * Has no Gson annotations, unlike the fields around it.
     */
    private ArrayList<OrderItem> orderItems=new ArrayList<>();

    @Expose
    @SerializedName("delivery_menu_ids")
    private ArrayList<deliveryMenuIdContainer> menuIds= new ArrayList<>();

    public ArrayList<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(ArrayList<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Builds a new list on every call, so changing the result does not change the category. For
     * example, wrappers holding 5 and 9 give [5, 9].
     */
    public ArrayList<Integer> getMenuIds(){
        ArrayList<Integer> ids= new ArrayList<>();
        for(deliveryMenuIdContainer container: menuIds){
            ids.add(container.getMenuId());
        }

        return ids;
    }
    /**
     * Replaces the existing wrappers instead of appending to them. Each Integer is unboxed into an
     * int, so a null element throws NullPointerException.
     */
    public void setMenuIds(ArrayList<Integer> ids){
        menuIds= new ArrayList<>();
        for(int id: ids){
            deliveryMenuIdContainer container= new deliveryMenuIdContainer();
            container.setMenuId(id);
            menuIds.add(container);
        }
    }

    /**
     * Returns true at the first entry whose item id equals the argument's. For a non-customizable
     * argument the id match is enough, while a customizable one also needs
     * MenuSingleton.isSameItem to accept the pair. An empty or null list gives false.
     */
    public boolean containsOrderItem(OrderItem orderItem){
        if(getOrderItems()!=null && getOrderItems().size()>0) {
            for (OrderItem tempItem : getOrderItems()) {
                if (tempItem != null && tempItem.getItem_id().equals(orderItem.getItem_id())) {
                    if(!MenuSingleton.isCustomizable(orderItem)){
                        return true;

                    }else if(MenuSingleton.getInstance().isSameItem(tempItem,orderItem)) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    /**
     * Removes only the first item with a matching id, ignoring customisation. Stopping with break
     * right after the remove keeps the for-each loop from advancing over a list it has just
     * changed, which would throw ConcurrentModificationException. If nothing matches, the list is
     * left unchanged.
     */
    public void removeOrderItem(String orderItemId) {
        for(OrderItem item: getOrderItems()){
            if(item.getItem_id().equals(orderItemId)){
                getOrderItems().remove(item);
                break;
            }
        }
    }

    /**
     * Gives each menu id its own JSON object under the key delivery_menu_id.
     */
    public static class deliveryMenuIdContainer implements Serializable, Cloneable{

        @Expose
        @SerializedName("delivery_menu_id")
        int menuId=0;

        public int getMenuId() {
            return menuId;
        }

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }

        @Override
        public Object clone()  {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return new Object();
        }
    }

    /**
     * Wraps a category under the JSON key "cart_category" and starts with an empty CartCategory,
     * so getCartCategory returns non-null unless it is set to null.
     */
    public static class cartCategoryContainer implements Serializable{
        @Expose
        @SerializedName("cart_category")
        CartCategory cartCategory= new CartCategory();

        public CartCategory getCartCategory() {
            return cartCategory;
        }

        public void setCartCategory(CartCategory cartCategory) {
            this.cartCategory = cartCategory;
        }
    }
}
