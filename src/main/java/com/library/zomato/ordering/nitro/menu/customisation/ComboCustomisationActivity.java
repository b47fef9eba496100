/*
 * Runs a screen where the user picks one item for each group of a combo, with one ViewPager page
 * per group and a horizontal tab strip above it. Choices live in selectedItems, indexed by group
 * and by page. Fragment callbacks fill or clear those slots, and the tabs, buttons and tooltip are
 * then rebuilt from the array. Items that have their own groups go through
 * MenuCustomizationActivity first and come back through MenuSingleton's customization data. When
 * every slot is filled the combo cart opens with a callback object registered on MenuSingleton,
 * and confirming there stores a rebuilt menu item in MenuSingleton and finishes with RESULT_OK.
 */
package com.library.zomato.ordering.nitro.menu.customisation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.library.zomato.ordering.R;
import com.library.zomato.ordering.data.PopupObject;
import com.library.zomato.ordering.data.ZMenuGroup;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.nitro.menu.MenuButton;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.order.menucustomization.MenuCustomizationActivity;
import com.library.zomato.ordering.utils.OrderAnalyticsTracker;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.buttons.ZUKButton;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragments call back into this activity with a group index and an item, and read shared pricing
 * and currency values through the listener getters.
 */
public class ComboCustomisationActivity extends ZToolBarActivity implements ComboCustomisationFragment.OnComboInteractionListener {

    /**
     * Intent extra key for the id that onCreate looks up in MenuSingleton.
     */
    public static String itemIdKey = "item_id";

    private ImageView coverImage;
    private NitroTextView titleView;
    private NitroTextView subtitleView;
    private RecyclerView tabRecycler;
    private ViewPager viewPager;
    private MenuButton menuButton;
    private ZUKButton actionButton;
    private com.zomato.ui.android.nitro.nitroTooltip.NitroTooltip tooltip;
    private AppBarLayout appBarLayout;
    private String itemId;
    private ZMenuItem menuItem;
    private ZMenuItem comboItem;
    /**
     * One slot per combo group, sized in onCreate from comboItem's group count; null means nothing
     * is chosen yet for that group. The index is also the ViewPager page index, because
     * getCurrentTabIndex reads the pager position.
     */
    private ZMenuItem[] selectedItems;

    /**
     * Read from the "discount_percentage" extra; getPrice and getMinPrice return it as is, and
     * getPayableTotal scales totals by it.
     */
    private double discountPercentage;
    private String currency = "";
    private boolean currencySuffix;
    private String taxString = "";
    private int resId;
    /**
     * Created lazily by showTip and kept, so removeCallbacks can cancel a hide that is already
     * pending before a new one is posted.
     */
    private Runnable finishRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_menu_customisation);

        coverImage = findViewById(R.id.image);
        titleView  = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        tabRecycler = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        menuButton   = findViewById(R.id.menu_button);
        actionButton = findViewById(R.id.button);
        tooltip  = new com.zomato.ui.android.nitro.nitroTooltip.NitroTooltip(findViewById(R.id.nito_tooltip));
        appBarLayout = findViewById(R.id.app_bar_layout);

        menuButton.setCheckoutEnabled(true);
        // Must run before the lookup below because it sets itemId.
        loadArguments(getIntent().getExtras());
        menuItem = MenuSingleton.getInstance().findMenuItemById(itemId);
        // An unknown id ends the screen before anything dereferences menuItem.
        if (menuItem == null) {
            finish();
            return;
        }
        // Selections are shown and marked on this separately constructed item, while menuItem is
        // used again in finishWithSelections to build the returned item.
        comboItem = new ZMenuItem(menuItem, 1, true);
        // Every index used later for tabs, pages and slots is a position in this group list.
        selectedItems = new ZMenuItem[comboItem.getGroups().size()];

        if (comboItem == null) {
            finish();
        }

        bindComboDetails(comboItem);
        OrderAnalyticsTracker.trackSdkRoutedItemEvent(resId, menuItem.getId(), comboItem.getCategoryName(), comboItem.getDishCategoryRank(), "", MenuSingleton.getInstance().isPickupFlow());
    }

    /**
     * Each field is overwritten only when a bundle is present. Missing keys give the Bundle
     * defaults (0, false, or null for tax_string), except currency, which falls back to "".
     */
    void loadArguments(Bundle args) {
        if (args != null) {
            this.itemId = args.getString(itemIdKey);
            this.currency = args.getString("currency", "");
            this.currencySuffix = args.getBoolean("isCurrencySuffix");
            this.discountPercentage = args.getDouble("discount_percentage");
            this.resId = args.getInt("resId");
            this.taxString = args.getString("tax_string");
        }
    }

    private void bindComboDetails(ZMenuItem comboItem) {
        // The toolbar starts transparent over the cover image; the offset listener below switches
        // its colour as the app bar moves.
        setToolbarWithTitle((Toolbar) findViewById(R.id.toolbar), "", false, 0);
        getToolbar().setCustomToolbarColor(ResourceUtils.getColor(com.zomato.ui.android.R.color.color_transparent));

        titleView.setTextOrHide(comboItem.getComboDetails().getTitle().getText());
        titleView.setTextColor(TextSpanUtils.parseColorOrZero(comboItem.getComboDetails().getTitle().getColor()));

        subtitleView.setTextOrHide(comboItem.getComboDetails().getSubtitle().getText());
        subtitleView.setTextColor(TextSpanUtils.parseColorOrZero(comboItem.getComboDetails().getSubtitle().getColor()));

        ZImageLoader.load(coverImage, comboItem.getComboDetails().getCoverImg());

        // One page per group, so the pager's item count matches selectedItems.length.
        ComboPagerAdapter pagerAdapter = new ComboPagerAdapter(getSupportFragmentManager(), comboItem);
        viewPager.setAdapter(pagerAdapter);

        ArrayList<AdapterItem> tabs = buildTabData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        tabRecycler.setLayoutManager(layoutManager);
        // A tab tap delivers the tab index, a flag that skips the "choose first" check, and an
        // analytics label.
        tabRecycler.setAdapter(new ComboTabsAdapter(tabs, (index, extra, analytics) -> handleTabSelected(index, extra, analytics)));
        tabRecycler.addItemDecoration(new HorizontalSpacingItemDecoration(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_padding_8), ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)));
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully collapsed state gives a white toolbar; expanded and intermediate
                // states go back to transparent.
                if (state.equals(State.COLLAPSED)) {
                    getToolbar().setCustomToolbarColor(ResourceUtils.getColor(com.zomato.ui.android.R.color.color_white));
                } else {
                    getToolbar().setCustomToolbarColor(ResourceUtils.getColor(com.zomato.ui.android.R.color.color_transparent));
                }
            }
        });
    }

    /**
     * Leaving the current tab while its slot is empty is blocked unless forceShow is set, and that
     * group's no-select tip is shown instead. For example, on tab 0 with nothing chosen, tapping
     * tab 2 shows group 0's tip, while tapping tab 0 again passes because the index equals the
     * current one.
     */
    private void handleTabSelected(int index, boolean forceShow, String analytics) {
        boolean isPickup = MenuSingleton.getInstance().isPickupFlow();
        OrderAnalyticsTracker.trackSdkRoutedLabelEvent(index, analytics, isPickup);
        if (selectedItems[getCurrentTabIndex()] == null && getCurrentTabIndex() != index) {
            if (!forceShow) {
                showTip(getNoSelectTitle(getCurrentTabIndex()));
                return;
            }
        }
        showTab(index, false);
    }

    /**
     * A delayed switch waits 500 ms on the pager's handler; forceShow always uses it after a
     * selection.
     */
    private void showTab(int position, boolean delayed) {
        if (delayed) {
            viewPager.postDelayed(() -> showTabNow(position, delayed), 500);
        } else {
            showTabNow(position, delayed);
        }
    }

    private void showTabNow(int position, boolean delayed) {
        // The pager moves before refreshTabs so buildTabData sees the new current index. noDelay
        // is passed as !delayed, so only the automatic, delayed switch can schedule proceedToCart
        // once all slots are full.
        smoothScrollToTab(position);
        viewPager.setCurrentItem(position, true);
        refreshTabs();
        updateButtons(position, !delayed);
        hideTipNow();
    }

    /**
     * The argument is the first unselected index; -1 means every slot is filled, in which case the
     * last tab is shown.
     */
    private void forceShow(int currentTab) {
        if (currentTab == -1) {
            showTab(comboItem.getGroups().size() - 1, true);
        } else {
            showTab(getFirstUnselectedIndex(), true);
        }
    }

    private void smoothScrollToTab(int position) {
        RecyclerView.SmoothScroller scroller = new androidx.recyclerview.widget.LinearSmoothScroller(this) {
            @Override
            protected int getHorizontalSnapPreference() {
                // -1 is LinearSmoothScroller's SNAP_TO_START, so the target tab ends at the
                // strip's left edge.
                return -1;
            }
        };
        scroller.setTargetPosition(position);
        tabRecycler.getLayoutManager().startSmoothScroll(scroller);
    }

    private void refreshTabs() {
        ((ComboTabsAdapter) tabRecycler.getAdapter()).setItems(buildTabData());
    }

    /**
     * Each group picks a title by state: selected uses its "selected" title with the chosen item's
     * name as the option. An empty current tab uses the active title, and other empty tabs use the
     * default title, both with the label text as option. Selected tabs are always enabled; the
     * rest ask isTabEnabled.
     */
    private ArrayList<AdapterItem> buildTabData() {
        ArrayList<AdapterItem> tabItems = new ArrayList<>();
        int i = 0;
        for (ZMenuGroup group : comboItem.getGroups()) {
            boolean hasSelection = selectedItems[i] != null;
            boolean isCurrent = (i == getCurrentTabIndex());
            boolean isEnabled = isTabEnabled(i);

            boolean enabled = hasSelection ? true : isEnabled;
            String title;
            String option;

            if (selectedItems[i] == null) {
                if (i == getCurrentTabIndex()) {
                    title = group.getComboSelectionDetails().getTitle().getActive();
                } else {
                    title = group.getComboSelectionDetails().getTitle().getDefault();
                }
                option = group.getComboSelectionDetails().getTitle().getLabelTxt();
            } else {
                title = group.getComboSelectionDetails().getTitle().getSelected();
                option = selectedItems[i].getName();
            }

            tabItems.add(new ComboCustomizationTabData(title, option, hasSelection, isCurrent, enabled, comboItem.getComboDetails().getGroupNavigationDetails()));
            i++;
        }
        return tabItems;
    }

    /**
     * When the current slot is filled, tabs after the first empty one are disabled. For example,
     * with slots [A, B, null, null] and current tab 1, the first empty index is 2, so tab 2 is
     * enabled and tab 3 is not. When the current slot is empty, an empty index gives false, and a
     * filled one is true only if it lies before the current tab.
     */
    private boolean isTabEnabled(int index) {
        boolean enabled = true;
        ZMenuItem currentItem = selectedItems[getCurrentTabIndex()];

        if (currentItem != null) {
            if (index > getFirstUnselectedIndex() && getFirstUnselectedIndex() != -1) {
                enabled = false;
            }
        } else if (selectedItems[index] == null) {
            enabled = false;
        } else if (index < getCurrentTabIndex()) {
            enabled = true;
        } else {
            enabled = false;
        }
        return enabled;
    }

    @Override
    public ZMenuItem showFinish() {
        return comboItem;
    }

    @Override
    public void onItemAdded(int index, ZMenuItem item) {
        if (selectedItems[index] != null) {
            hideButtons();
        }
        selectedItems[index] = null;
        item.setQuantity(0);
        item.setIsSelected(false);

        for (ZMenuItem nested : comboItem.getGroups().get(index).getItems()) {
            nested.setQuantity(0);
            clearSelectionRecursive(nested);
        }

        setItemAtTab(item, index);
        refreshTabs();
        OrderAnalyticsTracker.trackSdkRoutedAltItemEvent(resId, comboItem.getId(), item.getId(), item.getDishCategoryRank(), index, MenuSingleton.getInstance().isPickupFlow());
    }

    @Override
    public void onItemRemoved(int index, ZMenuItem item) {
        if (selectedItems[index] != null) {
            if (!selectedItems[index].getId().equals(item.getId())) {
                showMultiSelectDialog(index, item);
            } else {
                showTip(getRepeatSelectTitle(index));
            }
        } else if (ListUtils.isEmpty(item.getGroups())) {
            // The slot is filled before updateButtons and refreshTabs because both read
            // selectedItems.
            selectedItems[index] = item;
            hideTipNow();
            // With noDelay false, filling the last empty slot schedules proceedToCart after 300
            // ms.
            updateButtons(index, false);
            refreshTabs();
            item.setQuantity(1);
            item.setIsSelected(true);
            setItemAtTab(item, index);
            OrderAnalyticsTracker.trackSdkRoutedMirroredItemEvent(resId, comboItem.getId(), item.getId(), item.getDishCategoryRank(), getCurrentTabIndex(),MenuSingleton.getInstance().isPickupFlow());
            // Otherwise the pager moves on, after the 500 ms delay, to the first empty group.
            if (!isAllSelected()) {
                forceShow(getFirstUnselectedIndex());
            }
        } else {
            openCustomization(item);
        }
    }

    @Override
    public double getPrice() {
        return discountPercentage;
    }

    @Override
    public String getCurrency() {
        return this.currency;
    }

    @Override
    public boolean isShowCurrencySuffix() {
        return this.currencySuffix;
    }

    /**
     * On confirm, onItemAdded first empties the slot, so the following onItemRemoved finds it
     * empty and either selects the new item or opens its customization.
     */
    void showMultiSelectDialog(int position, ZMenuItem item) {
        new CustomDialog.Builder(this)
                .setMessage(getMultiSelectPopup(position).getTitle())
                .setPositiveText(getMultiSelectPopup(position).getBtnLabel())
                .setNegativeText(getMultiSelectPopup(position).getCancelBtnLabel())
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog dialog) {
                        onItemAdded(position, selectedItems[position]);
                        onItemRemoved(position, item);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(CustomDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * All slots filled leads to the cart (only when noDelay is false). A filled slot with a later
     * empty group shows the action button with that group's onward text, for example slots [A,
     * null, null] at position 0 point it at tab 1. An empty slot hides both buttons.
     */
    private void updateButtons(int position, boolean noDelay) {
        if (isAllSelected()) {
            if (!noDelay) {
                new Handler().postDelayed(() -> proceedToCart(), 300);
            }
        } else if (selectedItems[position] != null) {
            int next = getFirstUnselectedIndex();
            if (next == -1 || next == position) {
                actionButton.setVisibility(View.GONE);
                menuButton.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.VISIBLE);
                menuButton.setVisibility(View.GONE);
                actionButton.setButtonPrimaryText(getOnwardText2(next));
                actionButton.setOnClickListener(createOnwardClickListener(next));
            }
        } else {
            actionButton.setVisibility(View.GONE);
            menuButton.setVisibility(View.GONE);
        }
    }

    /**
     * The review button appears 500 ms after the cart is started, so returning without confirming
     * leaves a way to reopen the cart.
     */
    private void proceedToCart() {
        openCart();
        scheduleReviewAction();
    }

    private void scheduleReviewAction() {
        new Handler().postDelayed(() -> showReviewButton(), 500);
    }

    private void showReviewButton() {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setButtonPrimaryText(ResourceUtils.getString(R.string.review_your_order));
        menuButton.setVisibility(View.GONE);
        actionButton.setOnClickListener(createReviewClickListener());
    }

    private void hideButtons() {
        actionButton.setVisibility(View.GONE);
        menuButton.setVisibility(View.GONE);
    }

    /**
     * Sums getTotalPrice over filled slots only, so it is 0 when nothing is chosen.
     */
    double getSubtotal() {
        double total = 0;
        for (ZMenuItem item : selectedItems) {
            if (item != null) {
                total += item.getTotalPrice();
            }
        }
        return total;
    }

    /**
     * Sums each filled item's price minus its own discount, then adds (1 - discountPercentage)
     * times that sum when the percentage is positive. For example, net items of 200 and 100 with
     * 0.2 give 300 + 0.8 × 300 = 540.
     */
    double getPayableTotal() {
        double total = 0;
        for (ZMenuItem item : selectedItems) {
            if (item != null) {
                total += item.getTotalPrice() - item.getDiscountValue();
            }
        }
        if (discountPercentage > 0) {
            total += (1.0d - discountPercentage) * total;
        }
        return total;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1999: item customisation screen, 101: combo cart (103 means the combo was confirmed)
        if (requestCode == 1999) {
            if (resultCode == Activity.RESULT_OK) {
                onCustomizationResult();
            }
        } else if (requestCode == 101) {
            if (resultCode == ComboCartActivity.RESULT_COMBO_CONFIRMED) {
                finishWithSelections();
            }
            // The cart's callback registration is dropped whatever result the cart returned.
            MenuSingleton.getInstance().setCustomizationCallback(null);
        }
    }

    /**
     * Reads what the customization screen left in MenuSingleton and discards it when its
     * restaurant id differs from the current one. Otherwise the cloned item goes into the current
     * tab's slot, the same way onItemRemoved fills a plain item. Any exception is logged and
     * swallowed, so steps after the failing one are not applied.
     */
    private void onCustomizationResult() {
        MenuSingleton.MenuCustomizationActivityData data = MenuSingleton.getInstance().getCustomizationData();
        if (data != null) {
            try {
                if (MenuSingleton.getInstance().getMenuInfo().getRestaurant() != null) {
                    if (data != null && data.getResId() != MenuSingleton.getInstance().getResId()) {
                        MenuSingleton.getInstance().clearCustomizationData();
                        return;
                    }

                    ZMenuItem updatedItem = data.getSelectedItem();
                    if (updatedItem != null) {
                        updatedItem = (ZMenuItem) updatedItem.clone();
                    }
                    // The target slot is the page shown when customization returns, which is the
                    // tab it was opened from unless the pager moved meanwhile.
                    selectedItems[getCurrentTabIndex()] = updatedItem;
                    updateButtons(getCurrentTabIndex(), false);
                    hideTipNow();
                    refreshTabs();
                    updatedItem.setQuantity(1);
                    updatedItem.setIsSelected(true);
                    setItemAtTab(updatedItem, getCurrentTabIndex());
                    // Cleared after use so a later result is not confused with this one.
                    MenuSingleton.getInstance().clearCustomizationData();
                    OrderAnalyticsTracker.trackSdkRoutedMirroredItemEvent(resId, comboItem.getId(), updatedItem.getId(), updatedItem.getDishCategoryRank(), getCurrentTabIndex(), MenuSingleton.getInstance().isPickupFlow());
                    if (!isAllSelected()) {
                        forceShow(getFirstUnselectedIndex());
                    }
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }
    }

    public void openCustomization(ZMenuItem item) {
        // The customization screen receives this activity's own extras plus the tapped item under
        // "selectedItem".
        Bundle args = new Bundle(getIntent().getExtras());
        args.putSerializable("selectedItem", item);
        startCustomizationActivity(args);

        // The tab title for analytics is read from the adapter's current list, which refreshTabs
        // keeps in sync with selectedItems.
        ComboCustomizationTabData tabData = (ComboCustomizationTabData) ((ComboTabsAdapter) tabRecycler.getAdapter()).getItems().get(getCurrentTabIndex());
        OrderAnalyticsTracker.trackSdkRoutedItemCountEvent(resId, comboItem.getId(), item.getId(), item.getDishCategoryRank(), tabData.getTitle(),getCurrentTabIndex(), MenuSingleton.getInstance().isPickupFlow());
    }

    public void startCustomizationActivity(Bundle args) {
        Intent intent = new Intent(this, MenuCustomizationActivity.class);
        intent.putExtras(args);
        startActivityForResult(intent, 1999);
    }

    public void openCart() {
        Intent intent = new Intent(this, ComboCartActivity.class);
        // The callbacks are registered before the cart starts because the cart reads selections
        // and totals through MenuSingleton.
        MenuSingleton.getInstance().setCustomizationCallback(createCartCallbacks());
        startActivityForResult(intent, 101);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Builds a new item from menuItem and, for group i, marks the nested item whose id matches
     * selectedItems[i], copying its nested selection flags. It expects every slot to be filled and
     * the groups to line up with selectedItems; a null slot would throw on getId.
     */
    void finishWithSelections() {
        ZMenuItem resultItem = new ZMenuItem(menuItem, 1, true);
        int i = 0;

        for (ZMenuGroup group : resultItem.getGroups()) {
            for (ZMenuItem nested : group.getItems()) {
                if (nested.getId().equals(selectedItems[i].getId())) {
                    nested.setIsSelected(true);
                    syncSelection(nested, selectedItems[i]);
                }
            }
            i++;
        }

        // Both items carry the subtotal, and MenuSingleton stores them with resId for whoever
        // started this screen to read after RESULT_OK.
        menuItem.setTotalPrice(getSubtotal());
        resultItem.setTotalPrice(getSubtotal());
        MenuSingleton.getInstance().setCustomizationData(menuItem, resultItem, resId);
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Flattens both trees, clears every flag in source, then copies isSelected onto source items
     * whose id appears in target. Source items with no match stay unselected, and duplicate ids in
     * target are applied in order, so the last one wins.
     */
    public void syncSelection(ZMenuItem source, ZMenuItem target) {
        List<ZMenuItem> sourceItems = collectItems(new ArrayList<>(), source);
        List<ZMenuItem> targetItems = collectItems(new ArrayList<>(), target);

        for (ZMenuItem item : sourceItems) {
            item.setIsSelected(false);
        }

        for (ZMenuItem stored : targetItems) {
            for (ZMenuItem candidate : sourceItems) {
                if (stored.getId().equals(candidate.getId())) {
                    candidate.setIsSelected(stored.getIsSelected());
                }
            }
        }
    }

    /**
     * Walks the tree depth-first, adding a group's items before their children, appends into the
     * given list and returns it. A null group list or item list ends that branch.
     */
    List<ZMenuItem> collectItems(ArrayList<ZMenuItem> collected, ZMenuItem item) {
        ArrayList<ZMenuGroup> groups = item.getGroups();
        if (groups == null) {
            return collected;
        }
        for (ZMenuGroup group : groups) {
            ArrayList<ZMenuItem> items = group.getItems();
            if (items != null) {
                collected.addAll(items);
                for (ZMenuItem child : items) {
                    collectItems(collected, child);
                }
            }
        }
        return collected;
    }

    private boolean isAllSelected() {
        for (ZMenuItem item : selectedItems) {
            if (item == null) {
                return false;
            }
        }
        return true;
    }

    private boolean hasAnySelection() {
        for (ZMenuItem item : selectedItems) {
            if (item != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 when every slot is filled, which forceShow and updateButtons treat as "nothing
     * left".
     */
    private int getFirstUnselectedIndex() {
        for (int i = 0; i < selectedItems.length; i++) {
            if (selectedItems[i] == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each call cancels any pending hide and posts a new one 4000 ms later, so a repeated tip
     * stays the full time.
     */
    private void showTip(String message) {
        if (finishRunnable == null) {
            finishRunnable = () -> hideTip();
        }
        tooltip.setVisible(true);
        tooltip.setMessage(message, ResourceUtils.getString(R.string.small_ok));
        tooltip.getContentView().removeCallbacks(finishRunnable);
        tooltip.getContentView().postDelayed(finishRunnable, 4000);
    }

    private void hideTip() {
        tooltip.setVisible(false);
    }

    /**
     * Hides at once; a hide already posted by showTip stays scheduled and runs later.
     */
    private void hideTipNow() {
        tooltip.setVisible(false);
    }

    /**
     * These lookups read the group's selection details; index must be a valid group position.
     */
    private String getRepeatSelectTitle(int index) {
        return comboItem.getGroups().get(index).getComboSelectionDetails().getErrorPopups().getRepeatSelect().getTitle();
    }

    private String getNoSelectTitle(int index) {
        return comboItem.getGroups().get(index).getComboSelectionDetails().getErrorPopups().getNoSelect().getTitle();
    }

    private PopupObject getMultiSelectPopup(int index) {
        return comboItem.getGroups().get(index).getComboSelectionDetails().getErrorPopups().getMultiSelect();
    }

    private String getOnwardText2(int index) {
        return comboItem.getGroups().get(index).getComboSelectionDetails().getOnwardText();
    }

    /**
     * With any selection made, leaving asks first, using the current group's multi-select popup
     * texts, and confirming finishes with RESULT_CANCELED. With no selection the screen just
     * finishes.
     */
    private void confirmExit() {
        if (hasAnySelection()) {
            new CustomDialog.Builder(this)
                    .setMessage(getMultiSelectPopup(getCurrentTabIndex()).getTitle())
                    .setPositiveText(getMultiSelectPopup(getCurrentTabIndex()).getBtnLabel())
                    .setNegativeText(getMultiSelectPopup(getCurrentTabIndex()).getCancelBtnLabel())
                    .setListener(new CustomDialog.DialogListener() {
                        @Override
                        public void onPositive(CustomDialog dialog) {
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }

                        @Override
                        public void onNegative(CustomDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    private View.OnClickListener createReviewClickListener() {
        return view -> onReviewClicked(view);
    }

    private void onReviewClicked(View view) {
        OrderAnalyticsTracker.trackSdkRoutedAltLabelEvent(getCurrentTabIndex(), ResourceUtils.getString(R.string.review_your_order), MenuSingleton.getInstance().isPickupFlow());
        openCart();
    }

    private View.OnClickListener createOnwardClickListener(int position) {
        return view -> onOnwardClicked(position, view);
    }

    /**
     * Tracks the tap with the target group's onward text, then switches at once, which never
     * triggers the cart.
     */
    private void onOnwardClicked(int position, View view) {
        OrderAnalyticsTracker.trackSdkRoutedAltLabelEvent(getCurrentTabIndex(), getOnwardText2(position), MenuSingleton.getInstance().isPickupFlow());
        showTab(position, false);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    private int getCurrentTabIndex() {
        // The pager page doubles as the group index for every slot lookup.
        return viewPager.getCurrentItem();
    }

    /**
     * Pushes the item's new state to the fragment on that page; getFragmentAt must return one for
     * the index.
     */
    public void setItemAtTab(ZMenuItem item, int index) {
        ((ComboPagerAdapter) viewPager.getAdapter()).getFragmentAt(index).onItemQuantityChanged(item);
    }

    /**
     * Marks the item and all items below it unselected; quantities are left as they are.
     */
    void clearSelectionRecursive(ZMenuItem item) {
        if (item != null) {
            item.setIsSelected(false);
        }
        if (item.getGroups() != null) {
            for (ZMenuGroup group : item.getGroups()) {
                ArrayList<ZMenuItem> items = group.getItems();
                if (items != null) {
                    for (ZMenuItem child : items) {
                        clearSelectionRecursive(child);
                    }
                }
            }
        }
    }

    /**
     * Exposes activity state to the cart: getItems gives the slots, setSelectedItem removes an
     * item from the combo, getMinPrice gives discountPercentage, getMaxPrice the subtotal,
     * getCurrencySymbol the tax string, and getTaxRate the payable total.
     */
    private ComboCustomisationHost createCartCallbacks() {
        return new ComboCustomisationHost() {
            @Override
            public ZMenuItem[] getItems() {
                // Returns the live array, so removals made through setSelectedItem are visible to
                // the cart on its next read.
                return selectedItems;
            }

            @Override
            public void setSelectedItem(ZMenuItem item) {
                removeItem(item);
            }

            @Override
            public ZMenuItem getSelectedItem() {
                return comboItem;
            }

            @Override
            public double getMinPrice() {
                return discountPercentage;
            }

            @Override
            public double getMaxPrice() {
                return getSubtotal();
            }

            @Override
            public String getCurrency() {
                return currency;
            }

            @Override
            public boolean isShowCurrencySuffix() {
                return currencySuffix;
            }

            @Override
            public String getCurrencySymbol() {
                return taxString;
            }

            @Override
            public double getTaxRate() {
                return getPayableTotal();
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The anonymous callback holds a reference to this activity, so MenuSingleton is cleared
        // here to stop keeping it after destruction.
        MenuSingleton.getInstance().setCustomizationCallback(null);
    }

    /**
     * Finds the slot by reference, not by id, then empties it and shows its tab. An item that is
     * in no slot changes nothing.
     */
    public void removeItem(ZMenuItem item) {
        int index = 0;
        for (ZMenuItem item2 : selectedItems) {
            if (item2 != item) {
                index++;
            } else {
                onItemAdded(index, item2);
                showTab(index, false);
                return;
            }
        }
    }
}
