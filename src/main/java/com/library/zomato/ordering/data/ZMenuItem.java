/*
 * Models one menu dish. Gson fills it from the JSON keys in the @SerializedName annotations, and
 * code adds per-order state such as quantity, selection, totals, weight and category placement.
 * Customisation options sit in groups of ZMenuGroup whose items are ZMenuItem objects again, so
 * the data forms a tree; the copy constructor can walk that tree with clearGroups and
 * clearSubitems to unselect and zero every nested option. Several server flags are ints where only
 * 1 reads as true, and their boolean setters write 1 or 0. Two ways to copy exist: clone is a
 * field-for-field copy that replaces the group and bullet lists, while the copy constructor copies
 * a chosen set of fields with a new quantity. The nested Container and ContentBulletContainer
 * classes wrap an item and a bullet string in the shapes the JSON uses.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.healthy.data.NutritionData;
import com.library.zomato.ordering.nitro.combo.api.data.MealsTag;
import com.library.zomato.ordering.nitro.menu.customisation.data.ComboDetails;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.interfaces.Identifiable;
import com.zomato.ui.lib.data.ColorData;
import com.zomato.ui.lib.data.TagData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ZMenuItem implements Identifiable, Serializable, Cloneable {

    private boolean isRecommendedItem = false;

    public boolean isRecommendedItem() {
        return this.isRecommendedItem;
    }

    public void setRecommendedItem(boolean recommendedItem) {
        this.isRecommendedItem = recommendedItem;
    }

    public static final String TAG_NON_VEG = "2";

    /**
     * isVeg compares this value with each comma-separated entry of tagIds.
     */
    public static final String TAG_VEG = "1";

    public static final String TAG_AGE_RESTRICTED = "17";

    /**
     * The copy constructor does not copy this field or bottomTag, so a copy made that way has both
     * as null.
     */
    @Expose
    @SerializedName("top_tag")
    private MealsTag topTag;

    @Expose
    @SerializedName("bottom_tag")
    private MealsTag bottomTag;

    /**
     * Nothing in this class checks quantity against this limit, and the copy constructor leaves it
     * at 0.
     */
    @Expose
    @SerializedName("max_quantity")
    int maxQuantity;

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("id")
    String id;

    /**
     * The JSON form of the option groups. The separate groups list below is not exposed, and
     * nothing in this class converts one into the other; the copy constructor and clone handle the
     * two lists independently.
     */
    @Expose
    @SerializedName("groups")
    ArrayList<ZMenuGroup.Container> groupContainers;

    /**
     * setPrice also overwrites totalPrice, so a total set before setPrice is lost.
     */
    @Expose
    @SerializedName("price")
    double price;

    /**
     * Option groups walked by clearGroups during a clearing copy and rebuilt through
     * OrderUtils.cloneList in clone.
     */
    ArrayList<ZMenuGroup> groups;

    /**
     * Per-order count. The copy constructor takes it from its argument instead of the source item,
     * and clearSubitems sets it to 0 on nested options.
     */
    int quantity;

    boolean isSelected;

    boolean isPartOfSingleSelectionGroup;

    /**
     * Starts equal to price through the constructors and setPrice. No code here adds options or
     * quantity into it; it changes only through setTotalPrice or setPrice.
     */
    double totalPrice;

    /**
     * Stored override for getTotalWeight. Only a value above 0 takes precedence over weight.
     */
    private double totalWeight;

    @Expose
    @SerializedName("min_price")
    double minPrice;

    @Expose
    @SerializedName("max_price")
    double maxPrice;

    @Expose
    @SerializedName("desc")
    String desc;

    @Expose
    @SerializedName("tax_id")
    public int taxId;

    /**
     * Comma-separated ids read by isVeg. It must not be null when isVeg runs; the no-arg
     * constructor gives it a non-null value.
     */
    @Expose
    @SerializedName("tag_ids")
    public String tagIds;

    /**
     * Gson reads either "tags" or "tag_objects" into this list and writes it as "tags". The copy
     * constructor does not copy it.
     */
    @Expose
    @SerializedName(value = "tags", alternate = "tag_objects")
    private List<TagData> tags;

    /**
     * Kept as the raw int. Unlike the other int flags, its getter isMrpItem returns that int
     * rather than testing it against 1.
     */
    @Expose
    @SerializedName("mrp_item")
    int isMrpItem;

    @Expose
    @SerializedName("tax_inclusive")
    int isTaxInclusive;

    @Expose
    @SerializedName("is_default")
    int isDefault;

    @Expose
    @SerializedName("item_image_url")
    private String imageUrl;

    @Expose
    @SerializedName("item_image_thumb_url")
    private String imageUrlThumb;

    @Expose
    @SerializedName("content_bullets")
    ArrayList<ContentBulletContainer> contents;

    @Expose
    @SerializedName("currency")
    private String currency;

    /**
     * Read as true only when it equals 1, so a server value such as 2 counts as false.
     */
    @Expose
    @SerializedName("always_show_on_checkout")
    private int alwaysShowOnCheckout;

    @Expose
    @SerializedName("item_tag_image")
    private String itemTagImageUrl;

    @Expose
    @SerializedName("is_bogo_active")
    private boolean isBogoActive;

    /**
     * Set only by code, never by JSON, and not carried over by the copy constructor.
     */
    private boolean isBogoBannerShown = false;

    public boolean isBogoBannerShown() {
        return this.isBogoBannerShown;
    }

    public void setIsBogoBannerShown(boolean isBogoBannerShown) {
        this.isBogoBannerShown = isBogoBannerShown;
    }

    @Expose
    @SerializedName("is_item_gold")
    private boolean isGoldApplicable;

    /**
     * Holds "suffix" or "prefix" when written by setIsCurrencySuffix. Gson also accepts the key
     * "affix".
     */
    @Expose
    @SerializedName(value = "currency_affix", alternate = "affix")
    private String currencyAffixString;

    /**
     * The copy constructor does not copy this field, so a copy made that way has it as null.
     */
    @Expose
    @SerializedName("name_slug")
    private String nameSlug;

    @Expose
    @SerializedName("added_bottom_text_field")
    private BottomText addedBottomText;

    @Expose
    @SerializedName("not_added_bottom_text_field")
    private BottomText notAddedBottomText;

    /**
     * An int flag where 1 means true. The copy constructor rebuilds it through isTreatsFreeDish,
     * so any non-1 value in the source becomes 0 in the copy.
     */
    @Expose
    @SerializedName("is_treats_free_dish")
    private int isTreatsFreeDish;

    @Expose
    @SerializedName("fb_slug")
    private String fbSlug;

    @Expose
    @SerializedName("duration_id")
    private int durationId;

    @Expose
    @SerializedName("is_plan")
    private boolean isPlan;

    @Expose
    @SerializedName("remove_popup_title")
    private String removePopupTitle;

    @Expose
    @SerializedName("remove_popup_text")
    private String removePopupText;

    @Expose
    @SerializedName("item_auto_add_toast_message")
    private String itemAutoAddToastMessage;

    @Expose
    @SerializedName("plan_not_added_cart_bottom_text")
    private String planNotAddedCartBottomText;

    @Expose
    @SerializedName("item_auto_already_added_toast_message")
    private String itemAutoAlreadyAddedToastMessage;

    @Expose
    @SerializedName("price_display_text")
    private String priceDisplayText;

    @Expose
    @SerializedName("sub_desc")
    private String subDesc;

    @Expose
    @SerializedName("display_item_price")
    private double displayItemPrice;

    @Expose
    @SerializedName("tag_images")
    private ArrayList<String> tagImagesList;

    @Expose
    @SerializedName("show_item_image")
    private boolean showItemImage;

    @Expose
    @SerializedName("combo_type")
    private String comboType;

    @Expose
    @SerializedName("box_details")
    private BoxDetails boxDetails;

    @Expose
    @SerializedName("parent_menu_id")
    private String parentMenuId;

    @Expose
    @SerializedName("free_dish_quantity")
    private int freedishQuantity;

    @Expose
    @SerializedName("item_type")
    String itemType;

    @Expose
    @SerializedName("discount_type")
    private String discountType;

    @Expose
    @SerializedName("discount_value")
    private double discountValue;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(final String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(final String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryRank() {
        return categoryRank;
    }

    public void setCategoryRank(final int categoryRank) {
        this.categoryRank = categoryRank;
    }

    public int getDishCategoryRank() {
        return dishCategoryRank;
    }

    public void setDishCategoryRank(final int dishCategoryRank) {
        this.dishCategoryRank = dishCategoryRank;
    }

    private String categoryName;

    private String categoryId;

    private int categoryRank;

    private int dishCategoryRank;

    @Expose
    @SerializedName("item_metadata")
    private String item_metadata;

    @Expose
    @SerializedName("combo_details")
    private ComboDetails comboDetails;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Only 1 means visible. setIsVisible(int) stores any value as given, so 2 is kept but
     * getIsVisible reports false.
     */
    @Expose
    @SerializedName("visible")
    int isVisible;

    @Expose
    @SerializedName("is_expanded_by_default")
    private boolean imageExpanded;

    @Expose
    @SerializedName("has_detail_page")
    private boolean hasDetailPage;

    @Expose
    @SerializedName("rating")
    private ZMenuDishRating zMenuDishRating;

    @Expose
    @SerializedName("user_rating")
    private PreviousRatingData previousRatingData;

    @Expose
    @SerializedName("sub_text")
    private String subText;

    @Expose
    @SerializedName("discount_string")
    private String discountString;

    /**
     * The copy constructor does not copy this field, so a copy made that way has it as null.
     */
    @Expose
    @SerializedName("serves")
    private String serves;

    @Expose
    @SerializedName("auto_add")
    private int autoAdd;

    @Expose
    @SerializedName("auto_add_quantity")
    private int autoAddQuantity;

    /**
     * Gson reads either key. There is no setter, and the copy constructor does not copy it, so a
     * copy made that way reports false.
     */
    @Expose
    @SerializedName(value = "show_customisation", alternate = "is_customizable")
    private boolean showCustomisation;

    @Expose
    @SerializedName("super_add_on")
    private TagData superAddonTag;

    @Expose
    @SerializedName("top_left_tag")
    private TagData imageTag;

    @Expose
    @SerializedName("cart_item_background")
    private ColorData cartItemBackground;

    @Expose
    @SerializedName("tracking_dish_type")
    private String trackingDishType;

    @Expose
    @SerializedName(value = "nutrition", alternate = "nutrition_info")
    private NutritionData nutrition;

    /**
     * Neither this list nor weight's sibling field totalWeight is copied by the copy constructor.
     * weight itself is copied by reference.
     */
    @Expose
    @SerializedName("modifier_group_ids")
    private ArrayList<String> modifierGroupIds;

    @Expose
    @SerializedName("weight")
    private Weight weight;

    public TagData getSuperAddonTag() {
        return superAddonTag;
    }

    public TagData getImageTag() {
        return imageTag;
    }

    public void setSuperAddonTag(final TagData superAddonTag) {
        this.superAddonTag = superAddonTag;
    }

    public ColorData getCartItemBackground() {
        return cartItemBackground;
    }

    public void setCartItemBackground(final ColorData cartItemBackground) {
        this.cartItemBackground = cartItemBackground;
    }

    public PreviousRatingData getPreviousRatingData() {
        return previousRatingData;
    }

    public void setPreviousRatingData(PreviousRatingData previousRatingData) {
        this.previousRatingData = previousRatingData;
    }
    /**
     * True only for the value 1. A missing JSON key leaves the int at 0, which reads as hidden.
     */
    public boolean getIsVisible() {
        return (1 == this.isVisible);
    }

    public void setIsVisible(boolean isVisible) {
        if (isVisible) {
            this.isVisible = 1;
        } else {
            this.isVisible = 0;
        }
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public String getCurrencyAffixString() {
        return currencyAffixString;
    }

    public void setCurrencyAffixString(String currencyAffixString) {
        this.currencyAffixString = currencyAffixString;
    }

    public ArrayList<ZMenuGroup> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<ZMenuGroup> groups) {
        this.groups = groups;
    }

    public ArrayList<ZMenuGroup.Container> getGroupContainers() {
        return groupContainers;
    }

    public void setGroupContainers(ArrayList<ZMenuGroup.Container> groupContainers) {
        this.groupContainers = groupContainers;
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

    public double getPrice() {
        return price;
    }

    /**
     * Resets totalPrice to the new price as well. Call setTotalPrice after this method if a
     * different total is wanted.
     */
    public void setPrice(double price) {
        this.price = price;
        totalPrice = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean value) {
        this.isSelected = value;
    }

    public boolean isPartOfSingleSelectionGroup() {
        return isPartOfSingleSelectionGroup;
    }

    public void setPartOfSingleSelectionGroup(boolean partOfSingleSelectionGroup) {
        isPartOfSingleSelectionGroup = partOfSingleSelectionGroup;
    }

    /**
     * Gives lists, strings and both BottomText fields non-null starting values. Because of this,
     * getContents, isVeg and the bottom-text getters work on a freshly built item. Gson uses a
     * no-arg constructor when one exists, so keys missing from the JSON keep these defaults.
     */
    public ZMenuItem() {
        name = "";
        groupContainers = new ArrayList<>();
        groups = new ArrayList<>();
        price = 0.0;
        totalPrice = 0.0;
        minPrice = 0.0;
        maxPrice = 0.0;
        quantity = 0;
        isPartOfSingleSelectionGroup = false;
        desc = "";
        taxId = 0;
        tagIds = "";
        isMrpItem = 0;
        isTaxInclusive = 0;
        isDefault = 0;
        imageUrl = "";
        imageUrlThumb = "";
        contents = new ArrayList<>();
        currency = "";
        alwaysShowOnCheckout = 0;
        itemTagImageUrl = "";
        isBogoActive = false;
        isGoldApplicable = false;
        addedBottomText = new BottomText();
        notAddedBottomText = new BottomText();
        isTreatsFreeDish = 0;
        fbSlug = "";
        durationId = 0;
        isPlan = false;
        removePopupTitle = "";
        removePopupText = "";
        itemAutoAddToastMessage = "";
        planNotAddedCartBottomText = "";
        itemAutoAlreadyAddedToastMessage = "";
        priceDisplayText = "";
        subDesc = "";
        // 10 is only the starting capacity; the list is empty.
        tagImagesList = new ArrayList<>(10);
        showItemImage = false;
        item_metadata = "";
    }

    /**
     * Builds a copy of item that carries the given quantity in place of item's own.
     * groupContainers and groups must be non-null on item, because their clone is called directly.
     * ArrayList.clone copies only references, so both new lists hold the same container and group
     * objects as item. Fields this constructor never assigns keep Java defaults, not the no-arg
     * constructor's defaults: isRecommendedItem, topTag, bottomTag, maxQuantity, tags,
     * isBogoBannerShown, nameSlug, previousRatingData, serves, showCustomisation, modifierGroupIds
     * and totalWeight.
     */
    public ZMenuItem(ZMenuItem item, int quantity, boolean shouldClearGroups) {
        this.id = item.id;
        this.name = item.name;
        this.groupContainers = (ArrayList<ZMenuGroup.Container>) item.groupContainers.clone();
        this.price = item.price;
        this.groups = (ArrayList<ZMenuGroup>) item.groups.clone();
        this.quantity = quantity;
        this.isSelected = item.isSelected;
        this.isPartOfSingleSelectionGroup = item.isPartOfSingleSelectionGroup;
        this.totalPrice = item.totalPrice;
        this.minPrice = item.minPrice;
        this.maxPrice = item.maxPrice;
        this.desc = item.desc;
        this.taxId = item.taxId;
        this.tagIds = item.tagIds;
        this.displayItemPrice = item.displayItemPrice;
        this.comboType = item.comboType;
        this.boxDetails = item.boxDetails;
        this.imageUrlThumb = item.imageUrlThumb;

        // Runs after groups is assigned, since clearGroups walks this copy's list. That list holds
        // the same ZMenuGroup objects as item's, so the reset reaches whatever sub-items those
        // shared groups return.
        if (shouldClearGroups) {
            clearGroups(getGroups());
        }

        this.isMrpItem = item.isMrpItem;
        this.isTaxInclusive = item.isTaxInclusive;
        this.isDefault = item.isDefault;
        this.parentMenuId = item.parentMenuId;

        // When item.imageUrl is null, the field stays null here; this constructor never runs the
        // no-arg defaults.
        if(item.imageUrl != null) {
            this.imageUrl = item.imageUrl;
        }
        // The bullet list is shared with item, not copied, so changes to its entries show in both
        // objects.
        if(item.contents != null) {
            this.contents = item.contents;
        }
        // Unlike contents, tag images get a new list. Only the string references are copied in, so
        // later adds or removes on one item do not affect the other.
        tagImagesList = new ArrayList<>();
        if(!ListUtils.isEmpty(item.tagImagesList)){
            tagImagesList.addAll(item.tagImagesList);
        }
        this.alwaysShowOnCheckout = item.alwaysShowOnCheckout;
        this.itemTagImageUrl = item.itemTagImageUrl;
        this.isBogoActive = item.isBogoActive();
        this.isGoldApplicable = item.isGoldApplicable();
        this.addedBottomText = item.getAddedBottomText();
        this.notAddedBottomText = item.getNotAddedBottomText();
        this.isTreatsFreeDish = item.isTreatsFreeDish() ? 1 : 0;
        this.fbSlug = item.getFbSlug();
        this.removePopupText = item.getRemovePopupText();
        this.durationId = item.getDurationId();
        this.isPlan = item.isPlan();
        this.removePopupTitle = item.getRemovePopupTitle();
        this.itemAutoAddToastMessage = item.getItemAutoAddToastMessage();
        this.planNotAddedCartBottomText = item.getPlanNotAddedCartBottomText();
        this.itemAutoAlreadyAddedToastMessage = item.getItemAutoAlreadyAddedToastMessage();
        this.priceDisplayText = item.getPriceDisplayText();
        this.subDesc = item.getSubDesc();
        this.showItemImage = item.isShowItemImage();
        this.freedishQuantity = item.freedishQuantity;
        this.itemType = item.itemType;
        this.discountType = item.discountType;
        this.discountValue = item.discountValue;
        this.categoryName = item.categoryName;
        this.categoryId = item.categoryId;
        this.categoryRank = item.categoryRank;
        this.dishCategoryRank = item.dishCategoryRank;
        this.item_metadata = item.item_metadata;
        this.comboDetails = item.comboDetails;
        this.type = item.type;
        this.isVisible = item.isVisible;
        this.imageExpanded = item.imageExpanded;
        this.hasDetailPage = item.hasDetailPage;
        this.zMenuDishRating = item.zMenuDishRating;
        this.imageUrlThumb = item.imageUrlThumb;
        this.subText = item.subText;
        this.discountString = item.getDiscountString();
        this.autoAdd = item.autoAdd;
        this.autoAddQuantity = item.autoAddQuantity;
        this.superAddonTag = item.superAddonTag;
        this.imageTag = item.imageTag;
        this.cartItemBackground = item.cartItemBackground;
        this.trackingDishType = item.trackingDishType;
        this.currency = item.currency;
        this.currencyAffixString = item.currencyAffixString;
        this.nutrition = item.nutrition;
        this.weight = item.weight;
    }

    /**
     * Walks each group of the option tree and hands non-empty item lists to clearSubitems. Each
     * nested item's own groups then come back here, so the recursion reaches every depth. A null
     * list returns at once.
     */
    private void clearGroups(ArrayList<ZMenuGroup> groups) {
        Iterator iterator = null;
        if (groups != null) {
            iterator = groups.iterator();
        }
        if (iterator == null) {
            return;
        }
        while (iterator.hasNext()) {
            ZMenuGroup group = (ZMenuGroup) iterator.next();
            if (group.getItems() != null && group.getItems().size() > 0) {
                clearSubitems(group.getItems());
            }
        }
    }

    /**
     * For each nested option, sets isSelected to false and quantity to 0, then recurses into that
     * option's groups through clearGroups. The quantity is written to the field directly because
     * the method already has the item in hand. A null list returns at once.
     */
    private void clearSubitems(ArrayList<ZMenuItem> items) {
        Iterator iterator = null;
        if (items != null) {
            iterator = items.iterator();
        }
        if (iterator == null) {
            return;
        }
        while (iterator.hasNext()) {
            ZMenuItem item = (ZMenuItem) iterator.next();

            item.setIsSelected(false);
            item.quantity = 0;

            if (item.getGroups() != null && item.getGroups().size() > 0) {
                clearGroups(item.getGroups());
            }
        }
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getTaxId() {
        return taxId;
    }

    public void setTaxId(int taxId) {
        this.taxId = taxId;
    }

    public String getTagIds() {
        return tagIds;
    }

    public void setTagIds(String tagIds) {
        this.tagIds = tagIds;
    }

    public int isMrpItem() {
        return isMrpItem;
    }

    public void setMrpItem(boolean mrpItem) {
        if (mrpItem) {
            isMrpItem = 1;
        } else {
            isMrpItem = 0;
        }
    }

    public boolean isTaxInclusive() {
        return (1 == this.isTaxInclusive);
    }

    public void setTaxInclusive(boolean isTaxInclusive) {
        if (isTaxInclusive) {
            this.isTaxInclusive = 1;
        } else {
            this.isTaxInclusive = 0;
        }
    }

    public boolean isDefault() {
        return (1 == this.isDefault);
    }

    public void setDefault(boolean isDefault) {
        if (isDefault) {
            this.isDefault = 1;
        } else {
            this.isDefault = 0;
        }
    }

    public String getParentMenuId() {
        return parentMenuId;
    }

    public void setParentMenuId(String parentMenuId) {
        this.parentMenuId = parentMenuId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Builds a new list of the bullet strings, one per container, in order. contents must be
     * non-null. The returned list is separate, so editing it does not change the item.
     */
    public ArrayList<String> getContents() {
        ArrayList<String> bullets = new ArrayList<>();
        for(ContentBulletContainer cbc : contents) {
            bullets.add(cbc.getBullet());
        }
        return bullets;
    }

    /**
     * A null argument leaves the current bullets unchanged. Otherwise it replaces the whole list
     * with new containers, one per string; for example, ["Spicy", "Serves 2"] gives two
     * containers.
     */
    public void setContents(ArrayList<String> contents) {
        if (contents != null) {
            this.contents = new ArrayList<>();
            for (String bullet : contents) {
                ContentBulletContainer container = new ContentBulletContainer();
                container.setBullet(bullet);
                this.contents.add(container);
            }
        }
    }

    public ArrayList<ContentBulletContainer> getContentBulletContainers() {
        return contents;
    }

    public void setContentBulletContainers(ArrayList<ContentBulletContainer> contents) {
        this.contents = contents;
    }

    public String getImageUrlThumb() {
        return imageUrlThumb;
    }

    public void setImageUrlThumb(String imageUrlThumb) {
        this.imageUrlThumb = imageUrlThumb;
    }

    /**
     * Object.clone copies every field by reference, so without the next two lines the clone would
     * share its group and bullet lists with the original. Those two lists are replaced with what
     * OrderUtils.cloneList returns. Every other reference field, such as groupContainers,
     * tagImagesList, tags and weight, still points at the same objects as the original.
     */
    @Override
    public Object clone() {
        try {
            ZMenuItem clone = (ZMenuItem) super.clone();
            clone.setGroups(OrderUtils.<ZMenuGroup> cloneList(clone.getGroups()));
            clone.setContentBulletContainers(OrderUtils.<ContentBulletContainer> cloneList(clone.getContentBulletContainers()));
            return clone;
        } catch (CloneNotSupportedException e) {
            ZCrashLogger.logException(e);
            return new Object();
        }
    }

    public String getServes() {
        return serves;
    }

    public void setServes(String serves) {
        this.serves = serves;
    }

    /**
     * Writes one of the two values that isCurrencySuffix tests. true gives "suffix", and false
     * gives "prefix".
     */
    public void setIsCurrencySuffix(boolean isCurrencySuffix) {
        if (isCurrencySuffix) {
            this.currencyAffixString = "suffix";
        } else {
            this.currencyAffixString = "prefix";
        }
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Compares with the literal on the left, so a null affix gives false rather than failing. Only
     * the exact string "suffix" counts; "Suffix" or "prefix" both mean prefix placement.
     */
    public boolean isCurrencySuffix() {
        return "suffix".equals(currencyAffixString);
    }

    public boolean isAlwaysShowOnCheckout() {
        return alwaysShowOnCheckout == 1;
    }

    public void setAlwaysShowOnCheckout(boolean value) {
        if (value) {
            this.alwaysShowOnCheckout = 1;
        } else {
            this.alwaysShowOnCheckout = 0;
        }
    }

    public String getItemTagImageUrl() {
        return itemTagImageUrl;
    }

    public void setItemTagImageUrl(String itemTagImageUrl) {
        this.itemTagImageUrl = itemTagImageUrl;
    }

    /**
     * Linear search by id that stops at the first match. A null or empty list gives false. This
     * item's id must be non-null, because equals is called on it; a null id in a list entry simply
     * does not match.
     */
    public boolean isPresentInThisMenu(ArrayList<ZMenuItem> menuItems) {
        boolean present = false;
        if (menuItems != null && menuItems.size() > 0) {
            for (ZMenuItem item : menuItems) {
                if (getId().equals(item.getId())) {
                    present = true;
                    break;
                }
            }
        }
        return present;
    }

    public boolean isBogoActive() {
        return isBogoActive;
    }

    public void setIsBogoActive(boolean isBogoActive) {
        this.isBogoActive = isBogoActive;
    }

    public ArrayList<String> getTagImagesList() {
        return tagImagesList;
    }

    public void setTagImagesList(ArrayList<String> tagImagesList) {
        this.tagImagesList = tagImagesList;
    }

    public boolean isShowItemImage() {
        return showItemImage;
    }

    /**
     * The Identifiable key is the dish name, not its id, so two items with the same name give the
     * same identifier.
     */
    @Override
    public String getStringIdentfier() {
        return getName();
    }

    public boolean isGoldApplicable() {
        return isGoldApplicable;
    }

    public void setGoldApplicable(boolean goldApplicable) {
        isGoldApplicable = goldApplicable;
    }

    public String getNameSlug() {
        return nameSlug;
    }

    public void setNameSlug(String nameSlug) {
        this.nameSlug = nameSlug;
    }

    /**
     * Reads straight through addedBottomText, so that field must be non-null. The no-arg
     * constructor sets it, but the copy constructor copies whatever reference the source holds.
     */
    public String getAddedBottomTextText() {
        return addedBottomText.getText();
    }
    public String getNotAddedBottomTextText() {
        return  notAddedBottomText.getText();
    }
    public BottomText getAddedBottomText() {
        return addedBottomText;
    }

    public BottomText getNotAddedBottomText() {
        return notAddedBottomText;
    }

    /**
     * True only for 1. setIsTreatsFreeDish stores 1 or 0.
     */
    public boolean isTreatsFreeDish() {
        return isTreatsFreeDish == 1;
    }

    public void setIsTreatsFreeDish(boolean isTreatsFreeDish) {
        this.isTreatsFreeDish = isTreatsFreeDish ? 1 : 0;
    }

    public String getFbSlug() {
        return fbSlug;
    }

    public void setFbSlug(String fbSlug) {
        this.fbSlug = fbSlug;
    }

    public int getDurationId() {
        return durationId;
    }

    public void setDurationId(int durationId) {
        this.durationId = durationId;
    }

    public boolean isPlan() {
        return isPlan;
    }

    public void setIsPlan(boolean plan) {
        isPlan = plan;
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

    public String getPlanNotAddedCartBottomText() {
        return planNotAddedCartBottomText;
    }

    public void setPlanNotAddedCartBottomText(String planNotAddedCartBottomText) {
        this.planNotAddedCartBottomText = planNotAddedCartBottomText;
    }

    public String getItemAutoAlreadyAddedToastMessage() {
        return itemAutoAlreadyAddedToastMessage;
    }

    public void setItemAutoAlreadyAddedToastMessage(String itemAutoAlreadyAddedToastMessage) {
        this.itemAutoAlreadyAddedToastMessage = itemAutoAlreadyAddedToastMessage;
    }

    public String getPriceDisplayText() {
        return priceDisplayText;
    }

    public void setPriceDisplayText(final String priceDisplayText) {
        this.priceDisplayText = priceDisplayText;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public void setSubDesc(final String subDesc) {
        this.subDesc = subDesc;
    }

    public double getDisplayItemPrice() {
        return displayItemPrice;
    }

    public void setDisplayItemPrice(double displayItemPrice) {
        this.displayItemPrice = displayItemPrice;
    }

    public String getSubText() {
        return subText;
    }

    public String getBottomTextColor() {
        return addedBottomText.getColor();
    }

    public String getNotAddedBottomTextColor() {
        return notAddedBottomText.getColor();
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
     * Int flag where only 1 means auto-add. getAutoAdd exposes the raw value, and setAutoAdd
     * stores any int unchanged.
     */
    public boolean isAutoAdd() {
        return autoAdd == 1;
    }

    public int getAutoAddQuantity() {
        return autoAddQuantity;
    }

    public void setAutoAddQuantity(int autoAddQuantity) {
        this.autoAddQuantity = autoAddQuantity;
    }

    public boolean isShowCustomisation() {
        return showCustomisation;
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

    public MealsTag getBottomTag() {
        return bottomTag;
    }

    public MealsTag getTopTag() {
        return topTag;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    /**
     * Splits tagIds on commas and matches whole entries against TAG_VEG. For example, "3,1" splits
     * into "3" and "1" and gives true, while "11" gives false because only full entries are
     * compared. Spaces are not trimmed, so " 1" does not match.
     */
    public boolean isVeg() {
        String[] tagIdArray = getTagIds().split(",");
        String vegTagId = String.valueOf(TAG_VEG);
        for (String currentTagId : tagIdArray) {
            if (vegTagId.equalsIgnoreCase(currentTagId)) {
                return true;
            }
        }
        return false;
    }

    public String getItem_metadata() {
        return item_metadata;
    }

    public void setItem_metadata(String item_metadata) {
        this.item_metadata = item_metadata;
    }

    public boolean isImageExpanded() {
        return imageExpanded;
    }

    public void setImageExpanded(boolean imageExpanded) {
        this.imageExpanded = imageExpanded;
    }

    public boolean isHasDetailPage() {
        return hasDetailPage;
    }

    public void setHasDetailPage(boolean hasDetailPage) {
        this.hasDetailPage = hasDetailPage;
    }

    public ZMenuDishRating getzMenuDishRating() {
        return zMenuDishRating;
    }

    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }

    public ComboDetails getComboDetails() {
        return comboDetails;
    }

    public String getDiscountString() {
        return discountString;
    }

    public void setDiscountString(String discountString) {
        this.discountString = discountString;
    }

    public int getAutoAdd() {
        return autoAdd;
    }

    public void setAutoAdd(int autoAdd) {
        this.autoAdd = autoAdd;
    }

    public NutritionData getNutrition() {
        return nutrition;
    }

    public void setNutrition(NutritionData nutrition) {
        this.nutrition = nutrition;
    }

    public List<TagData> getTags() {
        return tags;
    }

    public void setTags(List<TagData> tags) {
        this.tags = tags;
    }

    public ArrayList<String> getModifierGroupIds() {
        return modifierGroupIds;
    }

    public String getTrackingDishType() {
        return trackingDishType;
    }

    public String getComboType() {
        return comboType;
    }

    public BoxDetails getBoxDetails() {
        return boxDetails;
    }

    /**
     * Wraps one item under the JSON key "item". The field starts as a new ZMenuItem, so
     * getMenuItem is non-null unless setMenuItem is given null. clone is shallow here: a cloned
     * Container shares the same ZMenuItem.
     */
    public static class Container implements Serializable, Cloneable {
        @Expose
        @SerializedName("item")
        private ZMenuItem menuItem = new ZMenuItem();

        public ZMenuItem getMenuItem() {
            return menuItem;
        }

        public void setMenuItem(ZMenuItem menuItem) {
            this.menuItem = menuItem;
        }

        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                ZCrashLogger.logException(e);
                return new Object();
            }
        }
    }


    public Weight getWeight() {
        return weight;
    }

    /**
     * A stored total above 0 wins. Otherwise the value comes from weight, and if weight is null
     * the stored total is returned as is. For example, with totalWeight 0 and a weight value of
     * 250, the result is 250; after setTotalWeight(500) it is 500.
     */
    public double getTotalWeight() {
        if (totalWeight > 0) {
            return totalWeight;
        }

        if (weight == null) {
            return totalWeight;
        }

        return weight.getValue();
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }

    /**
     * Holds one description bullet under the JSON key "bullet". getContents and setContents turn a
     * list of these into plain strings and back.
     */
    public static class ContentBulletContainer implements Serializable, Cloneable {
        @Expose
        @SerializedName("bullet")
        String bullet;

        public String getBullet() {
            return bullet;
        }

        public void setBullet(String bullet) {
            this.bullet = bullet;
        }

        /**
         * A shallow copy; the String it shares is immutable, so the copy is independent in
         * practice.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                ZCrashLogger.logException(e);
                return new Object();
            }
        }
    }
}
