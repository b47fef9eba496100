/*
 * Holds one ordered dish: its id, name, quantity, prices, display strings and flags, plus values
 * worked out on the device such as free quantities and costs after gold or bogo. Gson maps every
 * field marked @Expose to the JSON key in its @SerializedName; unmarked fields are set only
 * through setters. setQuantity recomputes total_cost from unit_cost, so the unit cost has to be
 * set before the quantity. The type string, together with a few integer flags, decides whether the
 * dish counts as a treat, bogo or plan item. clone gives the copy its own groups list, and
 * Container wraps one item under the JSON key "item".
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.crystalrevolution.data.request.InstructionData;
import com.library.zomato.ordering.nitro.combo.api.data.MealsTag;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.lib.data.ColorData;
import com.zomato.ui.lib.data.TagData;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Cloneable is what lets super.clone() in clone() succeed. Java serialization of an
 * instance also needs every non-transient field type, including the nested data classes, to be
 * Serializable.
 */
public class OrderItem implements Serializable, Cloneable {
    public String desc;
    public boolean is_percentage;
    public boolean isAutoAdd;
    public boolean is_tax_inclusive;
    public int autoAddQuantity;
    @Expose
    @SerializedName(value = "item_name_color")
    public String itemNameColor;
    @Expose
    @SerializedName(value = "id")
    public String item_id;
    @Expose
    @SerializedName(value = "quantity")
    public int quantity;
    /**
     * Gson builds the object through the implicit no-argument constructor, so a key missing from
     * the JSON keeps this "" default. An explicit JSON null still replaces it with null.
     */
    @Expose
    @SerializedName(value = "comment")
    public String comment = "";
    @Expose
    @SerializedName(value = "choose_text")
    public String choice_text = "";
    /**
     * tax_id and value are not exposed and stay at 0 unless a setter or direct field write changes
     * them.
     */
    public int tax_id = 0;
    public double value = 0.0;
    /**
     * Display text that is kept separately from the numeric costs; neither setQuantity nor
     * setTotal_cost updates it.
     */
    @Expose
    @SerializedName(value = "display_cost")
    private String display_cost = "";
    @Expose
    @SerializedName(value = "mrp_item")
    public int is_mrp_item;
    @Expose
    @SerializedName(value = "item_name")
    public String item_name = "";
    @Expose
    @SerializedName(value = "type")
    public String type = "";
    @Expose
    @SerializedName(value = "unit_cost")
    public double unit_cost = 0.0;
    /**
     * Filled from the JSON "groups" key. It is a separate list from groups below, and clone does
     * not copy it, so a copy shares this list with the original.
     */
    @Expose
    @SerializedName(value = "groups")
    public ArrayList<OrderGroup.Container> groupContainers = new ArrayList<>();
    /**
     * Package-private and not exposed, so Gson does not fill it. clone replaces it with the result
     * of OrderUtils.cloneList.
     */
    ArrayList<OrderGroup> groups = new ArrayList<>();
    /**
     * Written by setQuantity as unit_cost times quantity, or set directly through setTotal_cost;
     * whichever call runs last wins.
     */
    @Expose
    @SerializedName(value = "total_cost")
    private double total_cost = 0.0;
    @Expose
    @SerializedName(value = "customizations_unavailable")
    private boolean customizations_unavailable;
    @Expose
    @SerializedName(value = "item_unavailable")
    private boolean item_unavailable;
    @Expose
    @SerializedName(value = "old_unit_cost")
    private double old_unit_cost = 0.0;
    @Expose
    @SerializedName(value = "old_total_cost")
    private double old_total_cost = 0.0;
    @Expose
    @SerializedName(value = "tag_ids")
    public String tagIds = "";
    @Expose
    @SerializedName(value = "item_tag_image")
    public String itemTagImageUrl = "";
    /**
     * Starts at 1, so isHidden() reports true until the JSON or setIsHidden sets it to 0.
     */
    @Expose
    @SerializedName(value = "is_hidden")
    private int isHidden = 1;
    /**
     * There is no setter, so only the JSON can set this value, and shouldSkipValidation treats
     * only the value 1 as true.
     */
    @Expose
    @SerializedName(value = "skip_validation")
    private int skipValidation;
    /**
     * Stored as an int for the JSON; setShouldDeterSendingItem writes 1 or 0 and
     * shouldDeterSendingItem tests for exactly 1.
     */
    @Expose
    @SerializedName(value = "deter_sending_item")
    private int shouldDeterSendingItem = 0;
    /**
     * Both bottom-text objects start non-null so that the getters that read their text and colour
     * work on a fresh item; passing null to a setter removes that guarantee.
     */
    @Expose
    @SerializedName(value = "added_bottom_text_field")
    public BottomText addedBottomText = new BottomText();
    @Expose
    @SerializedName(value = "not_added_bottom_text_field")
    public BottomText notAddedBottomText = new BottomText();
    /**
     * A value of 1 marks a treat dish, but isTreatsFreeDish also returns true when type is
     * "treat_dish" even if this stays 0.
     */
    @Expose
    @SerializedName(value = "is_treats_free_dish")
    public int isTreatsFreeDish = 0;
    @Expose
    @SerializedName(value = "fb_slug")
    public String fbSlug = "";
    @Expose
    @SerializedName(value = "duration_id")
    public int duration_id = 0;
    /**
     * isPlanItem also returns true when type is "plan", so a false value here does not rule out a
     * plan item.
     */
    @Expose
    @SerializedName(value = "is_plan")
    public boolean is_plan = false;
    @Expose
    @SerializedName(value = "remove_popup_title")
    public String removePopupTitle = "";
    @Expose
    @SerializedName(value = "remove_popup_text")
    public String removePopupText = "";
    @Expose
    @SerializedName(value = "item_auto_add_toast_message")
    public String itemAutoAddToastMessage = "";
    @Expose
    @SerializedName(value = "plan_not_added_cart_bottom_text")
    public String plan_not_added_cart_bottom_text = "";
    @Expose
    @SerializedName(value = "item_auto_already_added_toast_message")
    public String item_auto_already_added_toast_message = "";
    @Expose
    @SerializedName(value = "price_display_text")
    public String price_display_text = "";
    @Expose
    @SerializedName(value = "sub_desc")
    public String sub_desc = "";
    /**
     * Read from the key "is_item_gold"; toString prints it under that same label, not under the
     * field name.
     */
    @Expose
    @SerializedName(value = "is_item_gold")
    private boolean isGoldApplicable;
    @Expose
    @SerializedName(value = "cart_item_background")
    private ColorData cartItemBackground;
    @Expose
    @SerializedName(value = "bg_color")
    private String bgColor;
    @Expose
    @SerializedName(value = "item_metadata")
    private String item_metadata = "";
    /**
     * serves, contents and always_show_on_checkout are not exposed, so they come only from setters
     * or direct writes.
     */
    public String serves = "";
    public ArrayList<String> contents = new ArrayList<>();
    public boolean always_show_on_checkout = false;
    /**
     * These free quantities and the adjusted costs below are not exposed; callers compute them and
     * store them through the setters.
     */
    private int quantityCalculatedFreeAfterGold;
    private int quantityCalculatedFree;
    private int quantityCalculatedFreeAfterBogo;
    private int maxQuantity;
    private double costAfterFree;
    private double rating;
    @Expose
    @SerializedName(value = "item_image_url")
    private String imageUrl;
    @Expose
    @SerializedName(value = "discount_string")
    private String discountString;
    @Expose
    @SerializedName(value = "discount_value")
    private double discountValue;
    /**
     * Package-private and not exposed, so it is set only through setSubText.
     */
    String subText;
    @Expose
    @SerializedName(value = "display_cost_color")
    private String displayCostColor;
    @Expose
    @SerializedName(value = "actual_display_cost")
    private String actualDisplayCost;
    /**
     * isVeg, categoryName, categoryId, dishCategoryRank and weight are local only; Gson does not
     * fill them.
     */
    private boolean isVeg;
    @Expose
    @SerializedName(value = "discount_type")
    private String discountType;
    private String categoryName;
    /**
     * Starts at 0.0 and holds whatever a caller last stored; nothing in this class derives it from
     * unit_cost.
     */
    private double costAfterApplyingGold = 0.0;
    private String categoryId;
    private int dishCategoryRank;
    private double weight;
    @Expose
    @SerializedName(value = "right_button_text")
    public String rightButtonText;
    @Expose
    @SerializedName(value = "subtitle")
    public TextAndColorObject subtitle;
    @Expose
    @SerializedName(value = "subtitle_tag")
    public TextAndColorObject subtitleTag;
    @Expose
    @SerializedName(value = "top_tag")
    private MealsTag topTag;
    @Expose
    @SerializedName(value = "super_add_on")
    private TagData superAddOnTag;
    /**
     * Read from the key "item_type", which is separate from the "type" string that
     * isTreatsFreeDish, isBogoDish and isPlanItem test.
     */
    @Expose
    @SerializedName(value = "item_type")
    String itemType;
    @Expose
    @SerializedName(value = "free_dish_quantity")
    private int freedishQuantity;
    /**
     * isRecommendedItem, promoOrderItem, trackingDishType, isSuperAddonAddedFromCart, comboType
     * and costBeforeBox are local state with plain setters.
     */
    private boolean isRecommendedItem = false;
    @Expose
    @SerializedName(value = "instruction")
    private InstructionData instruction;
    private PromoOrderItem promoOrderItem;
    @Expose
    @SerializedName(value = "custom_popup_obj")
    private CustomCartPopupData customPopupObj;
    private String trackingDishType;
    private boolean isSuperAddonAddedFromCart = false;
    private String comboType;
    private double costBeforeBox = 0.0;
    /**
     * Exposed under "is_bogo_active", while costAfterApplyingBogo just below is not exposed and
     * must be set by the caller.
     */
    @Expose
    @SerializedName(value = "is_bogo_active")
    private boolean isBogoActive = false;
    private double costAfterApplyingBogo = 0.0;
    @Expose
    @SerializedName(value = "reduced_cost_after_bogo")
    private double reducedCostAfterBogo = 0.0;
    /**
     * Public and filled from "popup_obj"; there is no setter, only getPopupObj.
     */
    @Expose
    @SerializedName(value = "popup_obj")
    public PopupObject popupObj;

    public TagData getSuperAddOnTag() {
        return superAddOnTag;
    }

    public void setSuperAddOnTag(TagData superAddOnTag) {
        this.superAddOnTag = superAddOnTag;
    }

    public ColorData getCartItemBackground() {
        return cartItemBackground;
    }

    public void setCartItemBackground(ColorData cartItemBackground) {
        this.cartItemBackground = cartItemBackground;
    }

    public double getReducedCostAfterBogo() {
        return reducedCostAfterBogo;
    }

    public void setReducedCostAfterBogo(double reducedCostAfterBogo) {
        this.reducedCostAfterBogo = reducedCostAfterBogo;
    }

    public double getCostAfterApplyingBogo() {
        return costAfterApplyingBogo;
    }

    public void setCostAfterApplyingBogo(double costAfterApplyingBogo) {
        this.costAfterApplyingBogo = costAfterApplyingBogo;
    }

    /**
     * Produces a copy whose groups list is separate from the original's list.
     */
    @Override
    public Object clone() {
        try {
            // Object.clone copies every field by reference, so strings, costs and flags match and
            // all other lists and objects are shared with the original.
            OrderItem copy = (OrderItem) super.clone();
            // Replacing groups straight after the shallow copy stops changes to the copy's group
            // list from showing up in the original's list; groupContainers and contents stay
            // shared.
            copy.setGroups(OrderUtils.cloneList(copy.getGroups()));
            return copy;
        } catch (CloneNotSupportedException cnse) {
            ZCrashLogger.logException(cnse);
            return new Object();
        }
    }

    /**
     * Lists nested objects through their own toString, so groups, groupContainers, contents and
     * instruction print whatever those classes give, and a null prints as "null".
     */
    @Override
    public String toString() {
        return "OrderItem{" +
                "item_name='" + item_name + '\'' +
                ", item_id=" + item_id +
                ", quantity=" + quantity +
                ", type='" + type + '\'' +
                ", unit_cost=" + unit_cost +
                ", total_cost=" + total_cost +
                ", comment='" + comment + '\'' +
                ", groupContainers=" + groupContainers +
                ", groups=" + groups +
                ", instruction=" + instruction +
                ", choice_text='" + choice_text + '\'' +
                ", is_mrp_item=" + is_mrp_item +
                ", customizations_unavailable=" + customizations_unavailable +
                ", item_unavailable=" + item_unavailable +
                ", old_unit_cost=" + old_unit_cost +
                ", old_total_cost=" + old_total_cost +
                ", display_cost='" + display_cost + '\'' +
                ", tagIds='" + tagIds + '\'' +
                ", itemTagImageUrl='" + itemTagImageUrl + '\'' +
                ", isHidden=" + isHidden +
                ", shouldDeterSendingItem=" + shouldDeterSendingItem +
                ", addedBottomText='" + addedBottomText + '\'' +
                ", notAddedBottomText='" + notAddedBottomText + '\'' +
                ", isTreatsFreeDish=" + isTreatsFreeDish + '\'' +
                ", fbSlug=" + fbSlug + '\'' +
                ", duration_id=" + duration_id +
                ", is_plan=" + is_plan +
                ", removePopupTitle='" + removePopupTitle + '\'' +
                ", removePopupText='" + removePopupText + '\'' +
                ", itemAutoAddToastMessage='" + itemAutoAddToastMessage + '\'' +
                ", plan_not_added_cart_bottom_text='" + plan_not_added_cart_bottom_text + '\'' +
                ", item_auto_already_added_toast_message='" + item_auto_already_added_toast_message + '\'' +
                ", sub_desc='" + sub_desc + '\'' +
                ", contents=" + contents +
                ", serves='" + serves + '\'' +
                ", always_show_on_checkout=" + always_show_on_checkout +
                ", is_tax_inclusive=" + is_tax_inclusive +
                ", tax_id=" + tax_id +
                ", value=" + value +
                ", is_percentage=" + is_percentage +
                ", desc='" + desc + '\'' +
                ", isBogoActive=" + isBogoActive +
                ", is_item_gold=" + isGoldApplicable +
                ", costAfterApplyingBogo=" + costAfterApplyingBogo +
                ", reducedCostAfterBogo=" + reducedCostAfterBogo +
                ", price_display_text='" + price_display_text + '\'' +
                ", item_metadata='" + item_metadata + '\'' +
                '}';
    }

    /**
     * Wraps an item so that JSON of the form {"item": {...}} maps onto an OrderItem. A fresh
     * Container starts with an empty OrderItem rather than null.
     */
    public static class Container implements Serializable, Cloneable {
        @Expose
        @SerializedName(value = "item")
        private OrderItem item = new OrderItem();

        /**
         * This shallow clone does not call OrderItem.clone, so the copy and the original point at
         * the same OrderItem.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException cnse) {
                cnse.printStackTrace();
                return new Object();
            }
        }

        public OrderItem getItem() {
            return item;
        }

        public void setItem(OrderItem item) {
            this.item = item;
        }
    }

    /**
     * Returns true as soon as an element with an equal item_id is found. A null or empty list
     * gives false without reading this item's id.
     */
    public boolean isPresentInThisList(ArrayList<OrderItem> orderItemList) {
        if (orderItemList != null && orderItemList.size() > 0) {
            for (OrderItem orderItem : orderItemList) {
                // Calls equals on this item's id, so that id must be non-null when the list has
                // elements, and every element must be non-null. An element whose id is null simply
                // does not match.
                if (this.getItem_id().equals(orderItem.getItem_id()))
                    return true;
            }
        }
        return false;
    }

    public boolean isBogoActive() {
        return isBogoActive;
    }

    public void setIsBogoActive(boolean bogoActive) {
        isBogoActive = bogoActive;
    }

    public ArrayList<OrderGroup> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<OrderGroup> groups) {
        this.groups = groups;
    }

    public ArrayList<OrderGroup.Container> getGroupContainers() {
        return groupContainers;
    }

    public void setGroupContainers(ArrayList<OrderGroup.Container> groupContainers) {
        this.groupContainers = groupContainers;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Keeps total_cost in step with the new quantity: with unit_cost 120.0 and quantity 3,
     * total_cost becomes 360.0. If unit_cost is still 0.0 at this point, total_cost becomes 0.0.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        this.total_cost = this.unit_cost * quantity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getUnit_cost() {
        return unit_cost;
    }

    /**
     * Does not touch total_cost, so changing the unit cost after setQuantity leaves the old total
     * until setQuantity or setTotal_cost runs again.
     */
    public void setUnit_cost(double unit_cost) {
        this.unit_cost = unit_cost;
    }

    public double getTotal_cost() {
        return total_cost;
    }

    /**
     * Overrides the value computed by setQuantity; a later setQuantity call overwrites it again.
     */
    public void setTotal_cost(double total_cost) {
        this.total_cost = total_cost;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getChoice_text() {
        return choice_text;
    }

    public void setChoice_text(String choice_text) {
        this.choice_text = choice_text;
    }

    public int getTax_id() {
        return tax_id;
    }

    public void setTax_id(int tax_id) {
        this.tax_id = tax_id;
    }

    public double getOld_unit_cost() {
        return old_unit_cost;
    }

    public void setOld_unit_cost(double old_unit_cost) {
        this.old_unit_cost = old_unit_cost;
    }

    public double getOld_total_cost() {
        return old_total_cost;
    }

    public void setOld_total_cost(double old_total_cost) {
        this.old_total_cost = old_total_cost;
    }

    public boolean isCustomizations_unavailable() {
        return customizations_unavailable;
    }

    public void setCustomizations_unavailable(boolean customizations_unavailable) {
        this.customizations_unavailable = customizations_unavailable;
    }

    public boolean isItem_unavailable() {
        return item_unavailable;
    }

    public void setItem_unavailable(boolean item_unavailable) {
        this.item_unavailable = item_unavailable;
    }

    public String getDisplay_cost() {
        return display_cost;
    }

    public void setDisplay_cost(String display_cost) {
        this.display_cost = display_cost;
    }

    public String getTag_ids() {
        return tagIds;
    }

    public void setTag_ids(String tag_ids) {
        this.tagIds = tag_ids;
    }

    public ArrayList<String> getContents() {
        return contents;
    }

    public void setContents(ArrayList<String> contents) {
        this.contents = contents;
    }

    public String getServes() {
        return serves;
    }

    public void setServes(String serves) {
        this.serves = serves;
    }

    public boolean isAlways_show_on_checkout() {
        return always_show_on_checkout;
    }

    public void setAlways_show_on_checkout(boolean always_show_on_checkout) {
        this.always_show_on_checkout = always_show_on_checkout;
    }

    public String getItemTagImageUrl() {
        return itemTagImageUrl;
    }

    public void setItemTagImageUrl(String itemTagImageUrl) {
        this.itemTagImageUrl = itemTagImageUrl;
    }

    /**
     * Only the stored value 1 counts as hidden; 0 or any other number reads as visible.
     */
    public boolean isHidden() {
        return isHidden == 1;
    }

    /**
     * Read-only view of the JSON "skip_validation" value; only 1 gives true.
     */
    public boolean shouldSkipValidation() {
        return skipValidation == 1;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden ? 1 : 0;
    }

    public boolean shouldDeterSendingItem() {
        return shouldDeterSendingItem == 1;
    }

    public void setShouldDeterSendingItem(boolean shouldDeterSendingItem) {
        this.shouldDeterSendingItem = shouldDeterSendingItem ? 1 : 0;
    }

    /**
     * Needs addedBottomText to be non-null; it is non-null by default but setAddedBottomText can
     * replace it with null.
     */
    public String getAddedBottomTextText() {
        return addedBottomText.getText();
    }

    /**
     * Needs notAddedBottomText to be non-null, for the same reason as the added-text getter.
     */
    public String getNotAddedBottomTextText() {
        return notAddedBottomText.getText();
    }

    /**
     * True when the flag equals 1 or type is "treat_dish". type must be non-null, since equals is
     * called on it whenever the flag is not 1.
     */
    public boolean isTreatsFreeDish() {
        return isTreatsFreeDish == 1 || this.type.equals("treat_dish");
    }

    /**
     * Only the type string decides this; isBogoActive is not consulted. type must be non-null.
     */
    public boolean isBogoDish() {
        return this.type.equals("bogo_dish");
    }

    /**
     * Stores 1 or 0; passing false does not clear a "treat_dish" type, so isTreatsFreeDish may
     * still return true.
     */
    public void setIsTreatsFreeDish(boolean isTreatsFreeDish) {
        this.isTreatsFreeDish = isTreatsFreeDish ? 1 : 0;
    }

    public String getFbSlug() {
        return fbSlug;
    }

    public void setFbSlug(String fbSlug) {
        this.fbSlug = fbSlug;
    }

    public int getDuration_id() {
        return duration_id;
    }

    public void setDuration_id(int duration_id) {
        this.duration_id = duration_id;
    }

    /**
     * is_plan is checked first, so type is read only when is_plan is false, and it must be
     * non-null in that case.
     */
    public boolean isPlanItem() {
        return this.is_plan || this.type.equals("plan");
    }

    public void setIsPlan(boolean is_plan) {
        this.is_plan = is_plan;
    }

    public String getRemovePopupTitle() {
        return removePopupTitle;
    }

    public void setRemovePopupTitle(String removePopupTitle) {
        this.removePopupTitle = removePopupTitle;
    }

    public String getRemovePopupText() {
        return removePopupText;
    }

    public void setRemovePopupText(String removePopupText) {
        this.removePopupText = removePopupText;
    }

    public String getItemAutoAddToastMessage() {
        return itemAutoAddToastMessage;
    }

    public void setItemAutoAddToastMessage(String itemAutoAddToastMessage) {
        this.itemAutoAddToastMessage = itemAutoAddToastMessage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPlan_not_added_cart_bottom_text() {
        return plan_not_added_cart_bottom_text;
    }

    public void setPlan_not_added_cart_bottom_text(String plan_not_added_cart_bottom_text) {
        this.plan_not_added_cart_bottom_text = plan_not_added_cart_bottom_text;
    }

    public String getItem_auto_already_added_toast_message() {
        return item_auto_already_added_toast_message;
    }

    public void setItem_auto_already_added_toast_message(String item_auto_already_added_toast_message) {
        this.item_auto_already_added_toast_message = item_auto_already_added_toast_message;
    }

    public String getPrice_display_text() {
        return price_display_text;
    }

    public void setPrice_display_text(String price_display_text) {
        this.price_display_text = price_display_text;
    }

    public String getSub_desc() {
        return sub_desc;
    }

    public void setSub_desc(String sub_desc) {
        this.sub_desc = sub_desc;
    }

    /**
     * Holds the value of "is_item_gold" from the JSON unless setGoldApplicable has changed it.
     */
    public boolean isGoldApplicable() {
        return isGoldApplicable;
    }

    public void setGoldApplicable(boolean goldApplicable) {
        isGoldApplicable = goldApplicable;
    }

    public int getQuantityCalculatedFreeAfterGold() {
        return quantityCalculatedFreeAfterGold;
    }

    public void setQuantityCalculatedFreeAfterGold(int quantityCalculatedFreeAfterGold) {
        this.quantityCalculatedFreeAfterGold = quantityCalculatedFreeAfterGold;
    }

    public double getCostAfterApplyingGold() {
        return costAfterApplyingGold;
    }

    public void setCostAfterApplyingGold(double costAfterApplyingGold) {
        this.costAfterApplyingGold = costAfterApplyingGold;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDiscountString() {
        return discountString;
    }

    public void setDiscountString(String discountString) {
        this.discountString = discountString;
    }

    public boolean isRecommendedItem() {
        return isRecommendedItem;
    }

    public void setRecommendedItem(boolean recommendedItem) {
        isRecommendedItem = recommendedItem;
    }

    public boolean isAutoAdd() {
        return isAutoAdd;
    }

    public void setAutoAdd(boolean autoAdd) {
        isAutoAdd = autoAdd;
    }


    /**
     * Reads the colour of addedBottomText, so it has the same non-null requirement as
     * getAddedBottomTextText.
     */
    public String getBottomTextColor() {
        return addedBottomText.getColor();
    }

    public String getNotAddedBottomTextColor() {
        return notAddedBottomText.getColor();
    }

    public int getQuantityCalculatedFree() {
        return quantityCalculatedFree;
    }

    public void setQuantityCalculatedFree(int quantityCalculatedFree) {
        this.quantityCalculatedFree = quantityCalculatedFree;
    }


    public double getCostAfterFree() {
        return costAfterFree;
    }

    public void setCostAfterFree(double costAfterFree) {
        this.costAfterFree = costAfterFree;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getFreedishQuantity() {
        return freedishQuantity;
    }

    public void setFreedishQuantity(int freedishQuantity) {
        this.freedishQuantity = freedishQuantity;
    }

    /**
     * Despite the "is" prefix, this returns the autoAddQuantity count rather than a boolean.
     */
    public int isAutoAddQuantity() {
        return autoAddQuantity;
    }

    public void setAutoAddQuantity(int autoAddQuantity) {
        this.autoAddQuantity = autoAddQuantity;
    }


    public void setAddedBottomText(BottomText addedBottomText) {
        this.addedBottomText = addedBottomText;
    }

    public void setNotAddedBottomText(BottomText notAddedBottomText) {
        this.notAddedBottomText = notAddedBottomText;
    }

    public int getQuantityCalculatedFreeAfterBogo() {
        return quantityCalculatedFreeAfterBogo;
    }

    public void setQuantityCalculatedFreeAfterBogo(int quantityCalculatedFreeAfterBogo) {
        this.quantityCalculatedFreeAfterBogo = quantityCalculatedFreeAfterBogo;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(double discountValue) {
        this.discountValue = discountValue;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public MealsTag getTopTag() {
        return topTag;
    }

    public void setTopTag(MealsTag topTag) {
        this.topTag = topTag;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getDisplayCostColor() {
        return displayCostColor;
    }

    public void setDisplayCostColor(String displayCostColor) {
        this.displayCostColor = displayCostColor;
    }

    public String getItemNameColor() {
        return itemNameColor;
    }

    public void setItemNameColor(String itemNameColor) {
        this.itemNameColor = itemNameColor;
    }

    /**
     * No setter exists, so this value comes only from the JSON "actual_display_cost" key.
     */
    public String getActualDisplayCost() {
        return actualDisplayCost;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isVeg() {
        return isVeg;
    }

    public void setVeg(boolean veg) {
        isVeg = veg;
    }

    public String getItem_metadata() {
        return item_metadata;
    }

    public void setItem_metadata(String item_metadata) {
        this.item_metadata = item_metadata;
    }

    public int getDishCategoryRank() {
        return dishCategoryRank;
    }

    public void setDishCategoryRank(int dishCategoryRank) {
        this.dishCategoryRank = dishCategoryRank;
    }

    /**
     * getBgColor, getSubtitle, getSubtitleTag, getRightButtonText and getPopupObj are read-only
     * views of values filled from the JSON.
     */
    public String getBgColor() {
        return bgColor;
    }

    public TextAndColorObject getSubtitle() {
        return subtitle;
    }

    public TextAndColorObject getSubtitleTag() {
        return subtitleTag;
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public PopupObject getPopupObj() {
        return popupObj;
    }

    public PromoOrderItem getPromoOrderItem() {
        return promoOrderItem;
    }

    public void setPromoOrderItem(PromoOrderItem promoOrderItem) {
        this.promoOrderItem = promoOrderItem;
    }

    /**
     * Filled only from "custom_popup_obj"; there is no setter.
     */
    public CustomCartPopupData getCustomPopupObj() {
        return customPopupObj;
    }

    public String getTrackingDishType() {
        return trackingDishType;
    }

    public void setTrackingDishType(String trackingDishType) {
        this.trackingDishType = trackingDishType;
    }

    public InstructionData getInstruction() {
        return instruction;
    }

    public void setInstruction(InstructionData instruction) {
        this.instruction = instruction;
    }

    /**
     * Local flag with no JSON key; it keeps whatever value setSuperAddonAddedFromCart last stored.
     */
    public boolean isSuperAddonAddedFromCart() {
        return isSuperAddonAddedFromCart;
    }

    public void setSuperAddonAddedFromCart(boolean superAddonAddedFromCart) {
        isSuperAddonAddedFromCart = superAddonAddedFromCart;
    }

    /**
     * Starts at 0.0 and is neither computed nor exposed; callers set it through setCostBeforeBox.
     */
    public double getCostBeforeBox() {
        return costBeforeBox;
    }

    public void setCostBeforeBox(double costBeforeBox) {
        this.costBeforeBox = costBeforeBox;
    }

    public String getComboType() {
        return comboType;
    }

    public void setComboType(String comboType) {
        this.comboType = comboType;
    }

    /**
     * weight is not exposed and defaults to 0.0 until setWeight is called.
     */
    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
