/*
 * Shows a screen where the user picks add-ons and options for one menu item. It reads the item and
 * pricing options from the intent extras and builds customizedItem from selectedItem. It then
 * preselects required choices, flattens the item's nested groups into a list of header, group and
 * divider rows, and shows the running price on the cost button. The checkbox and radio listeners
 * change selections in the item tree, rebuild the rows, and recompute the price. On confirm, each
 * top-level group is checked against its min and max, and both items plus resId go to
 * MenuSingleton before the screen finishes with RESULT_OK; back finishes with RESULT_CANCELED.
 * With auto_select, that handoff happens straight after the defaults are applied.
 */
package com.library.zomato.ordering.order.menucustomization;

import com.library.zomato.ordering.R;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.data.ZMenuGroup;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.order.menucustomization.items.CheckboxGroupItem;
import com.library.zomato.ordering.order.menucustomization.items.CustomizationHeader;
import com.library.zomato.ordering.order.menucustomization.items.CustomizationItem;
import com.library.zomato.ordering.order.menucustomization.items.DividerItem;
import com.library.zomato.ordering.order.menucustomization.items.GroupHeader;
import com.library.zomato.ordering.order.menucustomization.items.RadioGroupItem;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttonSet.ItemCheckListener;
import com.zomato.ui.android.buttonSet.ZCheckboxCostGroup;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.helpers.LinearLayoutManager;
import com.zomato.ui.android.interfaces.TitledImageItem;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;

public class MenuCustomizationActivity extends ZToolBarActivity {

    RecyclerView recyclerView;
    ZUKButton costButton;

    ZMenuItem selectedItem;
    ZMenuItem customizedItem;
    ArrayList<AdapterItem> listItems;
    String currency = "";
    boolean currencySuffix;
    double discountPercentage;

    int resId;
    private boolean autoSelect;

    /**
     * The label is resolved once, when the class loads. It is the prefix for every cost-button
     * text, and the strikethrough span offsets are measured from its length.
     */
    private static final String addLabel =
            ResourceUtils.getString(R.string.order_add_menu_customization);
    private static final StrikethroughSpan strikethroughSpan = new StrikethroughSpan();

    public MenuCustomizationActivity() {
        super();
        listItems = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_menu_customization);
        setToolbarTitleWithIndent("", false, 0);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        costButton = (ZUKButton) findViewById(R.id.cost_button);
        // Must run before customizedItem is built, because selectedItem comes only from these
        // extras.
        readArguments(getIntent().getExtras());

        if (selectedItem != null) {
            customizedItem = new ZMenuItem(selectedItem, 1, true);
        }
        // The root has to be selected. calculateTotalPrice returns 0 for an unselected item, and
        // both the header and the nested rows are skipped when the root is not selected.
        customizedItem.setIsSelected(true);

        if(customizedItem != null){
            // Defaults are applied before the first build, so required choices appear in the rows
            // and in the price right away.
            selectDefaultItems(customizedItem);
            showFinish();
        }
        costButton.setOnClickListener(confirmClickListener);

        // Hands off right after the defaults are applied. This skips validateGroup. Unlike the
        // confirm path, it also does not copy the total price into selectedItem.
        if (autoSelect) {
            MenuSingleton.getInstance().setCustomizationData(selectedItem, customizedItem, resId);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Updates all the items, dividers and groups into the listItems and prepares the view
     */
    void showFinish() {
        // Go through the customizedItem and update the listItems
        listItems.clear();
        // Recomputes customizedItem's total and refreshes the button text before the rows are
        // rebuilt.
        updatePriceText();
        // The item-name header is added only for a root that has an id and a group list and is
        // selected.
        if (customizedItem != null && !TextUtils.isEmpty(customizedItem.getId())
                && customizedItem.getGroups() != null && customizedItem.getIsSelected()) {
            listItems.add(new CustomizationHeader(customizedItem.getName()));
        }
        // Add the rows for the item's groups
        addItemRows(customizedItem);
        listItems.add(new DividerItem());
        updateAdapter();
    }

    /**
     * Automatically selects the subItems of a toplevel ZMenuItem, if they are marked as required/default selected
     */
    void selectDefaultItems(ZMenuItem item) {
        // For each group with min exactly 1 and max of at least 1, selects the first item and
        // recurses into that item's own groups. Groups with min 0 or min above 1 are left alone.
        // The loop iterates getGroups() with no null check, so the item must have a group list.
        // Example: a group with min 1, max 3 and items [Small, Large] gets Small selected, then
        // Small's required groups.
        for (ZMenuGroup group : item.getGroups()) {
            ArrayList<ZMenuItem> groupItems = group.getItems();
            //Making a selection will check all the children of this selection
            if (group.getMin() == 1 && group.getMax() >= 1) {
                // The bound is min, which is 1 in this branch, so only index 0 is visited.
                for (int j = 0; j < group.getMin(); j++) {
                    // Only if items are available
                    if (j < groupItems.size()) {
                        ZMenuItem childItem = groupItems.get(j);
                        if (childItem != null) {
                            if (!childItem.getIsSelected()) {
                                childItem.setIsSelected(true);
                            }
                            // Recursion happens even when the child was already selected, so its
                            // nested defaults are filled in too.
                            selectDefaultItems(childItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Add the items as rows into the list
     */
    void addItemRows(ZMenuItem item) {
        if (item == null || TextUtils.isEmpty(item.getId()) || item.getGroups() == null) {
            return;
        }

        for (ZMenuGroup group : item.getGroups()) {
            // Chooses the group header subtitle. Max 1 gives the single-choice text, even when min
            // is 0. Min 0 with max above 1 gives "max n". Anything else gives "min n, max n"; for
            // example, min 2 and max 4 take the third branch.
            if(group.getMax()==1){
                listItems.add(new GroupHeader(group.getLabel(), ResourceUtils.getString(R.string.single_mandatory_choice)));
            }else if(group.getMin()==0 && group.getMax()>1){
                listItems.add(new GroupHeader(group.getLabel(), String.format(ResourceUtils.getString(R.string.max_n_choices),group.getMax())));
            }else{
                listItems.add(new GroupHeader(group.getLabel(), String.format(ResourceUtils.getString(R.string.min_n_max_n_choices),group.getMin(),group.getMax())));
            }

            // Only groups with min 1 and max 1 get a radio row. A group with min 0 and max 1 gets
            // a checkbox row.
            if(group.getMin()==1 && group.getMax()==1){
                listItems.add(new RadioGroupItem(group));
            }else{
                listItems.add(new CheckboxGroupItem(group));
            }

            // Sub-groups of selected sub-items are added right after their parent group's row,
            // depth-first, and only while the parent itself is selected.
            if (item.getIsSelected() && group.getItems()!=null) {
                for (ZMenuItem subItem : group.getItems()) {
                    if(subItem.getIsSelected()) {
                        addItemRows(subItem);
                    }
                }
            }

        }
    }

    /**
     * Creates the layout manager and the adapter only once, on the first call. Later calls reuse
     * them and only replace the rows. The two setChooseOneListener calls go to different overloads
     * because the listener types differ.
     */
    void updateAdapter() {
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new com.zomato.ui.android.helpers.LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
        }
        if (recyclerView.getAdapter() == null) {
            MenuCustomizationAdapter adapter = new MenuCustomizationAdapter(MenuCustomizationActivity.this,currency, currencySuffix);
            recyclerView.setAdapter(adapter);
        }
        ((MenuCustomizationAdapter)recyclerView.getAdapter()).setItems(listItems);
        ((MenuCustomizationAdapter)recyclerView.getAdapter()).setChooseOneListener(chooseListener);
        ((MenuCustomizationAdapter)recyclerView.getAdapter()).setChooseOneListener(buttonSetListener);
    }
    /**
     * reads the passed in bundle
     *
     * @param bundle the passed bundle of arguments
     */
    void readArguments(Bundle bundle) {
        // With no bundle, every field keeps its default. A missing key gives currency "", false
        // for the flags, 0.0 for the discount and 0 for resId.
        if (bundle != null) {
            selectedItem = (ZMenuItem) bundle.getSerializable("selectedItem");
            currency = bundle.getString("currency","");
            currencySuffix  = bundle.getBoolean("isCurrencySuffix");
            // Used as a fraction in updatePriceText: price*(1-d). So 0.2 charges 80%.
            discountPercentage = bundle.getDouble("discount_percentage");
            resId = bundle.getInt("resId");
            autoSelect = bundle.getBoolean("auto_select", false);
        }
    }

    /**
     * Deselects the item and all of its sub items
     */
    void deselectItem(ZMenuItem item) {
        if(item!=null) {
            item.setIsSelected(false);
        }

        // Clears selection on the item and on every descendant in every group, whether or not each
        // one was selected.
        if (item.getGroups() != null) {
            for (ZMenuGroup group : item.getGroups()) {
                ArrayList<ZMenuItem> items = group.getItems();
                if (items != null) {
                    for (ZMenuItem customItem : items) {
                        deselectItem(customItem);
                    }
                }
            }
        }

    }

    /**
     * Passed by the adapter to the checkbox group rows.
     */
    ZCheckboxCostGroup.CostCheckboxListener<CustomizationItem> chooseListener = new ZCheckboxCostGroup.CostCheckboxListener<CustomizationItem>() {
        @Override
        public void onItemChecked(CustomizationItem item) {
            // Acts only on a real change. Rows are rebuilt only when the checked item has groups
            // of its own, because only then can new rows appear; the price is updated either way.
            if (!item.getItem().getIsSelected()) {
                item.getItem().setIsSelected(true);
                selectDefaultItems(item.getItem());
                if (item.getItem().getGroups().size() > 0) {
                    showFinish();
                }
                updatePriceText();
            }
        }

        @Override
        public void onItemUnchecked(CustomizationItem item) {
            item.getItem().setIsSelected(false);
            deselectItem(item.getItem());
            if (item.getItem().getGroups().size() > 0) {
                showFinish();
            }
            updatePriceText();
        }

        // Counts the selected items in the group and allows a check only while that count is below
        // max. With max 2: 1 selected returns true; 2 returns false with no toast; 3 returns false
        // and shows the toast.
        @Override
        public boolean canCheck(CustomizationItem item) {
            int selectedNumber = 0;
            ZMenuGroup group = item.getGroup();
            ArrayList<ZMenuItem> items = group.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getIsSelected()) {
                    selectedNumber++;
                }
            }
            if (selectedNumber < group.getMax()) {
                return true;
            } else if (selectedNumber > group.getMax()) {
                showMaxChoicesToast(group.getMax());
            }
            return false;
        }
    };

    void showMaxChoicesToast(int max) {
        Toast.makeText(this, ResourceUtils.getFormattedString(R.string.max_n_choices, max), Toast.LENGTH_SHORT).show();
    }

    /**
     * Passed by the adapter to the radio group rows. Unlike the checkbox listener, both paths
     * always rebuild the rows, and showFinish refreshes the price.
     */
    ItemCheckListener<CustomizationItem> buttonSetListener = new ItemCheckListener() {
        @Override
        public void onItemSelected(TitledImageItem item) {
            selectCustomization((CustomizationItem) item);
        }

        @Override
        public void onItemDeselected(TitledImageItem item) {
            deselectCustomization((CustomizationItem) item);
        }

        public void selectCustomization(CustomizationItem item) {
            if (!item.getItem().getIsSelected()) {
                item.getItem().setIsSelected(true);
                selectDefaultItems(item.getItem());
                showFinish();
            }
        }

        public void deselectCustomization(CustomizationItem item) {
            item.getItem().setIsSelected(false);
            deselectItem(item.getItem());
            showFinish();
        }

    };

    View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks only the top-level groups of customizedItem, not the groups of nested items.
            // The first group that fails has already shown its toast, and the screen stays open.
            for (ZMenuGroup group : customizedItem.getGroups()) {
                if (!validateGroup(group)) {
                    return;
                }
            }

            // The total price is copied into selectedItem before both items are handed to
            // MenuSingleton.
            selectedItem.setTotalPrice(customizedItem.getTotalPrice());

            MenuSingleton.getInstance().setCustomizationData(selectedItem, customizedItem, resId);
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Counts the selected items in the group and accepts only when min ≤ count ≤ max. Otherwise it
     * shows a toast with min, max and the group label. Example: min 1, max 2 with nothing selected
     * fails.
     */
    private boolean validateGroup(ZMenuGroup group) {
        int selectedNum = 0;
        for (ZMenuItem item : group.getItems()) {
            if (item.getIsSelected()) {
                selectedNum++;
            }
        }
        if (selectedNum > group.getMax() || selectedNum < group.getMin()) {
            Toast.makeText(this, ResourceUtils.getFormattedString(R.string.min_max_custom, group.getMin(), group.getMax(), group.getLabel()), Toast.LENGTH_SHORT).show();
        }
        return !(selectedNum > group.getMax() || selectedNum < group.getMin());
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Recomputes the total first, then chooses a text. An intent discount above 0 takes priority
     * over the item's own discount. Otherwise there is plain text when the item has no discount
     * type, or item-discount text when it has one. In the discounted forms, only the original
     * price after the label is struck through, followed by two spaces and the discounted price.
     * Example: total 200 with a 0.25 intent discount shows 200 struck, then 150.
     */
    private void updatePriceText() {
        customizedItem.setTotalPrice(calculateTotalPrice(customizedItem));
        if(discountPercentage > 0){
            String costText,discountCost;
            costText = OrderUtils.formatPrice(currency,customizedItem.getTotalPrice(),currencySuffix);
            discountCost = OrderUtils.formatPrice(currency,(customizedItem.getTotalPrice()*(1 - discountPercentage)),currencySuffix);
            SpannableString spannableStringCost = new SpannableString(addLabel + costText + "  " + discountCost);
            spannableStringCost.setSpan(strikethroughSpan, addLabel.length(), addLabel.length() + costText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            costButton.setSpannable(spannableStringCost);
        }else if (TextUtils.isEmpty(customizedItem.getDiscountType())) {
            String costText = OrderUtils.formatPrice(currency,customizedItem.getTotalPrice(),currencySuffix);
            costButton.setButtonPrimaryText(addLabel + costText);
        } else {
            String costText, discountCost = "";
            costText = OrderUtils.formatPrice(currency,customizedItem.getTotalPrice(),currencySuffix);
            // A "percentage" value is treated as a fraction (total*(1-v)) and an "amount" value is
            // subtracted. Any other type leaves discountCost empty, so the text ends after the
            // struck price and two spaces.
            if (customizedItem.getDiscountType().equalsIgnoreCase("percentage")) {
                discountCost = OrderUtils.formatPrice(currency,(customizedItem.getTotalPrice()*(1 - customizedItem.getDiscountValue())),currencySuffix);
            } else if (customizedItem.getDiscountType().equalsIgnoreCase("amount")) {
                discountCost = OrderUtils.formatPrice(currency,(customizedItem.getTotalPrice() - customizedItem.getDiscountValue()),currencySuffix);
            }
            SpannableString spannableStringCost = new SpannableString(addLabel + costText + "  " + discountCost);
            spannableStringCost.setSpan(strikethroughSpan, addLabel.length(), addLabel.length() + costText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            costButton.setSpannable(spannableStringCost);
        }
    }

    /**
     * Adds the item's price to the totals of every sub-item in every group, recursing down. An
     * unselected item contributes 0, and so does its whole subtree. Example: root 100 with
     * selected Large 30, which has selected Cheese 20, gives 150.
     */
    double calculateTotalPrice(ZMenuItem item) {
        if (item == null || !item.getIsSelected()) {
            return 0;
        }
        double price = item.getPrice();
        if (item.getGroups() != null) {
            for (ZMenuGroup group : item.getGroups()) {
                ArrayList<ZMenuItem> items = group.getItems();
                if (items != null) {
                    for (ZMenuItem subItem : items) {
                        double subPrice = calculateTotalPrice(subItem);
                        price += subPrice;
                    }
                }
            }
        }
        return price;
    }
}
