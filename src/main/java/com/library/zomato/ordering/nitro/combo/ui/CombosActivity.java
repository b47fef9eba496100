/*
 * Hosts the combo page: a two-column recycler view fed by ComboAdapter, a header with title, sub
 * title and images, and a menu button showing the cart summary. It is both the presenter's view
 * (ComboView) and the rows' listener (ComboItemListener), so row actions go through it to
 * ComboPresenter, and the presenter calls back to fill, append to or clear the list. Paging is
 * driven by the scroll listener and by a type-8 spacer row that is added while more items load.
 * Customisation, cart and location search are started for results, and all of those results are
 * forwarded to the presenter.
 */
package com.library.zomato.ordering.nitro.combo.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.common.OrderPreferences;
import com.library.zomato.ordering.data.NonAvailableOrderItem;
import com.library.zomato.ordering.data.OrderItem;
import com.library.zomato.ordering.data.ZMenu;
import com.library.zomato.ordering.data.ZMenuInfo;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig;
import com.library.zomato.ordering.nitro.cart.BMDCartActivity;
import com.library.zomato.ordering.nitro.combo.ComboPresenter;
import com.library.zomato.ordering.nitro.combo.ComboView;
import com.library.zomato.ordering.nitro.combo.api.data.Favourite;
import com.library.zomato.ordering.nitro.combo.recyclerview.ComboAdapter;
import com.library.zomato.ordering.nitro.combo.recyclerview.data.ComboMenuItemVHData;
import com.library.zomato.ordering.nitro.combo.recyclerview.listener.ComboItemListener;
import com.library.zomato.ordering.nitro.home.cart.CartRestorer;
import com.library.zomato.ordering.nitro.home.recyclerview.viewholderdata.restaurant.ImageProperties;
import com.library.zomato.ordering.nitro.menu.MenuSingleton;
import com.library.zomato.ordering.nitro.menu.customisation.ComboCustomisationActivity;
import com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewmodel.MenuPageHeaderVHData;
import com.library.zomato.ordering.order.menucustomization.MenuCustomizationActivity;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.fab.MenuFab;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.toolbar.ZToolBar;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.data.video.NetworkVideoData;
import com.zomato.zdatakit.restaurantModals.FakeReviewsHeaderBanner;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CombosActivity extends ZToolBarActivity implements ComboView, ComboItemListener {


    private ComboViews views;
    private ComboAdapter adapter;
    /**
     * Set in onCreate; several callbacks check it for null before using it.
     */
    private ComboPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combos);

        // ComboViews must be built right after setContentView, since its constructor looks up
        // views in the layout just set.
        views = new ComboViews(findViewById(R.id.root));
        // The adapter starts empty; presenter callbacks such as showContent and showMessage fill
        // it later.
        adapter = new ComboAdapter(new ArrayList<>(), this);

        views.recyclerView.setLayoutManager(createGridLayoutManager());
        views.recyclerView.setAdapter(adapter);
        // The presenter is created only after the list is wired, so any view callback it makes
        // from onCreate with the intent extras finds the adapter in place.
        presenter = new ComboPresenter(this);

        presenter.onCreate(getIntent().getExtras());

        // The menu button records a cart view and then opens the cart screen through
        // setFabVisible, which starts BMDCartActivity with request 121.
        views.menuButton.setOnClickListener(v -> {
                    presenter.trackCartViewed();
                    setFabVisible(false);
                }
        );

        setupToolbar();
        attachScrollListener();


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void attachScrollListener() {
        views.recyclerView.addOnScrollListener(createScrollListener());

    }

    private void setupToolbar() {
        // Full-screen layout and a transparent status bar are best-effort: any exception is only
        // logged, and the toolbar setup below still runs.
        try {
            ViewUtils.setFullScreenLayout(getWindow());
            ViewUtils.setStatusBarColorRes(this, R.color.color_transparent);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
        // The toolbar starts with an empty title, the observable toolbar at alpha ratio 0, shadows
        // on, and white title text at full alpha, with the title switcher hidden.
        setToolbarWithTitle(views.toolbar, "", false, 0);
        setupObservableToolbar(0f);
        setToolbarVisible(true);
        getToolbar().setTitleAlpha(1);
        getToolbar().setToolbarTextColor(ResourceUtils.getColor2(R.color.color_white));
        getToolbar().hideTitleSwitcher();
    }

    /**
     * With visible true, the left icon and both actions get shadows and elevation is turned off;
     * false does the reverse. Nothing happens if the activity has no toolbar.
     */
    private void setToolbarVisible(boolean visible) {
        ZToolBar toolbar = getToolbar();
        if(toolbar != null) {
            toolbar.setLeftIconShadow(visible);
            toolbar.setSecondActionShadow(visible);
            toolbar.setFirstActionShadow(visible);
            setToolbarElevation(!visible);
        }
    }

    private void setupObservableToolbar(float alphaRatio) {
        ZToolBar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setUpNewObservableToolbar(alphaRatio);
        }
    }

    private RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Calls hasMenus each time onScrolled runs while the last adapter position is visible,
            // so it can run many times for one page end. For example, 20 items with last visible
            // position 19 gives 19 == 19. With no items, findLastVisibleItemPosition returns
            // NO_POSITION (-1), which equals 0 - 1, so the call also happens on an empty list.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because onCreate installs the GridLayoutManager from
                // createGridLayoutManager on this recycler view.
                GridLayoutManager manager =
                        ((GridLayoutManager) recyclerView.getLayoutManager());
                int totalCount = manager.getItemCount();
                int lastChild = manager.findLastVisibleItemPosition();
                // tell the presenter once the last item is reached
                if (totalCount - 1 == lastChild) {
                    if (presenter != null) {
                        presenter.hasMenus();
                    }
                }
            }
        };
    }

    // 8 is the footer spacer item type
    private void ensureFooterItem() {
        AdapterItem searchItem = new AdapterItem();
        searchItem.setType(8);

        // Scans every item for an existing spacer, so repeated showLoadingMore calls never add a
        // second one; a new spacer is appended only when none is found.
        boolean containsSpace = false;
        for (AdapterItem item : adapter.getItems()) {
            if (item.getType() == 8) {
                containsSpace = true;
            }
            item.getType();

        }
        if (!containsSpace) {
            AdapterItem spaceAdapterItem = new AdapterItem();
            spaceAdapterItem.setType(8);
            adapter.addItem(spaceAdapterItem);
        }
    }

    /**
     * Finds the index of the last type-8 item and removes only that one; for items header, card,
     * card, spacer the index is 3. removeIdx starts at the list size but is used only when a
     * spacer was found.
     */
    private void removeFooterItem() {
        boolean containsSpace = false;
        int i = 0;
        int removeIdx = adapter.getItems().size();
        for (AdapterItem item : adapter.getItems()) {
            if (item.getType() == 8) {
                containsSpace = true;
                removeIdx = i;
            }
            i++;
        }
        if (containsSpace) {
            adapter.removeItemAt(removeIdx);
        }
    }

    private GridLayoutManager createGridLayoutManager() {
        // Two spans per row; the adapter's per-position span size lets a row take 2 spans (full
        // width) or 1 (half width).
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });
        return layoutManager;
    }

    /**
     * Each resume re-registers the presenter's location listener and locks the shared cart in
     * MenuSingleton.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.registerLocationListener();
            MenuSingleton menuSingleton = MenuSingleton.getInstance();
            menuSingleton.setCartLocked(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    /**
     * Every activity result, including requests 121, 977 and 9999 started here, goes to the
     * presenter unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces the whole list with the presenter's items, redraws everything, then records the
     * page-load analytics event; showAppendedItems is the add-to-end variant.
     */
    @Override
    public void showContent() {
        List<AdapterItem> items = presenter.fetchDeliveryTime();
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        OrderAnalytics.trackQuickMealsPageLoaded();
    }

    /**
     * With clear true, the list is reset to the header rows (when hasMenus is true) or emptied;
     * with clear false, the items stay. In both cases the adapter receives clear and the message
     * through showNoContent.
     */
    @Override
    public void showMessage(boolean clear, String message, boolean hasMenus) {
        if (clear) {
            List<AdapterItem> items = hasMenus ? presenter.buildHeaderData() : new ArrayList<AdapterItem>();
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
        adapter.showNoContent(clear, message);
    }

    /**
     * The overlay and its progress view always switch together, both VISIBLE while loading and
     * both GONE otherwise.
     */
    @Override
    public void setLoading(boolean loading) {
        views.emptyStateView.view.setVisibility(loading ? View.VISIBLE : View.GONE);
        views.emptyStateView.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * A null favourite leaves the header unchanged; otherwise both texts are set, and the
     * background and icon images are loaded from their URLs.
     */
    @Override
    public void showFavourite(Favourite favourite) {
        if (favourite != null) {
            views.titleText.setText(favourite.getPageTopTitle());
            views.subTitleText.setText(favourite.getPageTopSubTitle());
            ZImageLoader.load(views.headerImage, null, favourite.getPageTopBackgroundImage(), 5, null);
            ZImageLoader.load(views.iconImage, null, favourite.getPageTopRightImage(), 5, null);
        }
    }

    /**
     * The spacer from showLoadingMore is removed before the new page is added, so it does not end
     * up between old and new rows when addItems appends; a full redraw follows.
     */
    @Override
    public void showAppendedItems() {
        List<AdapterItem> items = presenter.fetchDeliveryTime();
        removeFooterItem();
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only adds the bottom spacer; showAppendedItems takes it away once the next page arrives.
     */
    @Override
    public void showLoadingMore() {
        ensureFooterItem();
    }

    @Override
    public void openWithArgs(Bundle arguments) {
        // The customisation's result (request 9999) reaches the presenter through onActivityResult.
        Intent intent = new Intent(this, MenuCustomizationActivity.class);
        intent.putExtras(arguments);
        startActivityForResult(intent, 9999);
    }

    /**
     * Adding an item opens the cart screen through setFabVisible(true).
     */
    @Override
    public void addItem(ZMenuItem zMenuItem) {
        setFabVisible(true);
    }

    /**
     * Starts BMDCartActivity for request 121 and passes this activity's extras on. When
     * MenuSingleton holds a restaurant image whose view has a transition name, that name and the
     * image URL go into the intent, the transitionPerformed preference is reset to false, and a
     * shared-element transition on that view is used; otherwise the cart opens without a
     * transition.
     */
    @Override
    public void setFabVisible(boolean visible) {
        ImageProperties imageProperties = MenuSingleton.getInstance().getRestaurantImage();
        Intent intent = new Intent(this, BMDCartActivity.class);
        ActivityOptionsCompat options = null;
        if (imageProperties != null && ViewCompat.getTransitionName(imageProperties.getImageView()) != null) {
            ImageView view = imageProperties.getImageView();
            intent.putExtra("transitionName", ViewCompat.getTransitionName(view));
            intent.putExtra("imageUrl", imageProperties.getImageUrl());
            OrderPreferences.setBoolean("transitionPerformed", false);
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, ViewCompat.getTransitionName(view));
        }

        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        if (options != null) {
            startActivityForResult(intent, 121, options.toBundle());
        } else {
            startActivityForResult(intent, 121);
        }
    }


    /**
     * A null config starts nothing; a result comes back as request 977 through onActivityResult.
     */
    @Override
    public void openLocationSearch(LocationSearchActivityStarterConfig config) {
        if (config != null) {
            LocationKit.Companion.getInstance().startForResult(this, config, 977);
        }
    }

    /**
     * Returns RESULT_OK with killParent true, and with is_pre_order true only when MenuSingleton's
     * event id is above 0 (an id of 0 gives false), then closes this screen.
     */
    @Override
    public void showFinish() {
        Intent intent = new Intent();
        intent.putExtra("killParent", true);
        intent.putExtra("is_pre_order", MenuSingleton.getInstance().getEventId() > 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Does not close the activity: it discards the saved cart and resets the quantities of the
     * rows currently in the adapter. onAddMeal calls it before switching to another restaurant's
     * menu.
     */
    @Override
    public void finishScreen() {
        presenter.discardSavedCart();
        presenter.resetQuantities(adapter.getItems());
    }

    /**
     * With a cart count of 0 or less, the button keeps whatever it showed before. With a shipping
     * message, that message takes the price slot and the price moves to the old-price slot;
     * without one, the price shows normally and any old price is cleared. messageText goes to the
     * tax slot either way.
     */
    @Override
    public void setPriceSummary(int cartCount, String priceWithCurrency, String messageText, String shippingMessage) {
        if (cartCount > 0) {
            if (!TextUtils.isEmpty(shippingMessage)) {
                views.menuButton.setItemCount(cartCount);
                views.menuButton.setPrice(shippingMessage);
                views.menuButton.setTax(messageText);
                views.menuButton.setOldItemPrice(priceWithCurrency);

            } else {
                views.menuButton.setItemCount(cartCount);
                views.menuButton.setPrice(priceWithCurrency);
                views.menuButton.setTax(messageText);
                views.menuButton.clearOldItemPrice();
            }

        }
    }

    @Override
    public void showMinOrderMessage(String message, int duration) {
        views.menuButton.setTopMessage(message, false);
    }

    @Override
    public void showNonAvailableItem(NonAvailableOrderItem orderItem) {

    }

    @Override
    public void updateOrderItemQuantity(OrderItem orderItem, int quantity) {

    }
    /**
     * Locks the cart, then works on a clone of menuInfo. If cloning throws, the trace is printed
     * and currentInfo stays null, which skips the delivering check and passes null to
     * selectMenuInfo. A restaurant that is not delivering now only gets a toast. Otherwise the
     * presenter selects the menu: onProceed adds one of the item, and onConflict, given the cart's
     * current menu info, asks whether to replace the cart.
     */
    @Override
    public void onMenuItemSelected(ZMenuItem menuItem, ZMenuInfo menuInfo) {
        MenuSingleton menuSingleton = MenuSingleton.getInstance();
        menuSingleton.setCartLocked(true);
        ZMenuInfo currentInfo = null;
        try {
            currentInfo = (ZMenuInfo) menuInfo.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        if (currentInfo != null && !currentInfo.getRestaurant().isDeliveringNow()) {
            Toast.makeText(this, ResourceUtils.getString3(R.string.currently_not_accepting_orders_online), Toast.LENGTH_SHORT).show();
            return;
        } else {

            final ZMenuInfo menuInfo2 = currentInfo;
            presenter.selectMenuInfo(currentInfo, false, new CartRestorer.RestoreListener() {
                @Override
                public void onProceed() {
                    presenter.incrementItem(menuItem);
                }

                @Override
                public void onConflict(final ZMenuInfo currentMenuInfo) {
                    // Sums cart quantities, skipping free treats dishes: 2 of one dish, 1 of
                    // another and 1 free dish gives 3, so the plural title and a message naming
                    // the count are used; 0 or 1 uses the singular text. The analytics call passes
                    // 0 for the popup being shown; the handlers below pass 1 for add and 2 for
                    // cancel.
                    int itemCount = 0;
                    for (OrderItem orderItem : MenuSingleton.getInstance().getCart().getDishes()) {
                        if (!orderItem.isTreatsFreeDish()) itemCount += orderItem.getQuantity();
                    }
                    OrderAnalytics.trackQuickMealsDifferentRestaurantPopup(currentMenuInfo.getRestaurant().getId(), menuInfo2.getRestaurant().getId(), itemCount, 0);
                    String title;
                    final String message;
                    final int itemCountFinal = itemCount;
                    if (itemCount > 1) {
                        title = ResourceUtils.getString3((R.string.replace_meals));
                        message = ResourceUtils.getFormattedString(R.string.replace_meals_desc, itemCount, currentMenuInfo.getRestaurant().getName(), menuInfo2.getRestaurant().getName());
                    } else {
                        title = ResourceUtils.getString3((R.string.replace_meal));
                        message = ResourceUtils.getFormattedString(R.string.replace_meal_desc, currentMenuInfo.getRestaurant().getName(), menuInfo2.getRestaurant().getName());
                    }
                    // The positive button carries the cancel label and leaves the cart as it is;
                    // the negative button carries the add meal label and replaces the cart.
                    AlertDialog alertDialog = new AlertDialog.Builder(CombosActivity.this)
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(ResourceUtils.getString3(R.string.cancel), (dialog1, which) -> onCancelReplace(currentMenuInfo, menuInfo2, itemCountFinal, dialog1, which))
                            .setNegativeButton(ResourceUtils.getString3(R.string.add_meal), (dialog1, which) -> onAddMeal(currentMenuInfo, menuInfo2, itemCountFinal, menuItem, dialog1, which)).create();
                    alertDialog.show();
                }

                // Clears the current cart through finishScreen, then selects the new restaurant's
                // menu. Once that proceeds, the item is added after a 500 ms delay on a Handler
                // bound to the thread running this click, which is the main thread.
                private void onAddMeal(ZMenuInfo currentMenuInfo, ZMenuInfo menuInfo2, int itemCount, ZMenuItem menuItem, DialogInterface dialog1, int which) {
                    OrderAnalytics.trackQuickMealsDifferentRestaurantPopup(currentMenuInfo.getRestaurant().getId(), menuInfo2.getRestaurant().getId(), itemCount, 1);
                    CombosActivity.this.finishScreen();
                    presenter.selectMenuInfo(menuInfo2, false, new CartRestorer.RestoreListener() {
                        @Override
                        public void onProceed() {
                            new Handler().postDelayed(() -> addMenuItem(menuItem), 500);
                        }

                        private void addMenuItem(ZMenuItem menuItem) {
                            presenter.incrementItem(menuItem);
                        }

                        @Override
                        public void onConflict(ZMenuInfo menuInfo) {
                        }
                    });
                    dialog1.dismiss();
                }

                // Only records the cancel (code 2) and closes the dialog, leaving the cart
                // untouched.
                private static void onCancelReplace(ZMenuInfo currentMenuInfo, ZMenuInfo menuInfo2, int itemCount, DialogInterface dialog1, int which) {
                    OrderAnalytics.trackQuickMealsDifferentRestaurantPopup(currentMenuInfo.getRestaurant().getId(), menuInfo2.getRestaurant().getId(), itemCount, 2);
                    dialog1.dismiss();
                }
            });
        }


    }

    /**
     * Checks the row's own delivering flag: delivering restaurants reach the presenter, while the
     * others get the same toast as onMenuItemSelected.
     */
    @Override
    public void onComboItemClicked(ComboMenuItemVHData data, ImageProperties imageProperties) {
        if (data.isDeliveringNow()) {
            presenter.onComboItemClicked(data, imageProperties);
        } else {
            Toast.makeText(this, ResourceUtils.getString3(R.string.currently_not_accepting_orders_online), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void removeItem(ZMenuItem zMenuItem) {
    }

    @Override
    public void repeatItem(ZMenuItem zMenuItem) {

    }

    /**
     * Locks the cart, then acts on how many of this item it holds. More than one (say 2) shows a
     * dialog pointing to the cart; exactly one is removed and the cart refreshed; zero does
     * nothing further.
     */
    @Override
    public void onMenuItemRemoved(ZMenuItem menuItem, ZMenuInfo menuInfo) {
        MenuSingleton menuSingleton = MenuSingleton.getInstance();
        menuSingleton.setCartLocked(true);
        int count = menuSingleton.countItemInCart(menuItem);
        if (count > 1) {
            showRemoveCustomizationsDialog();
        } else if (count == 1) {
            presenter.removeFromCart(menuItem);
            presenter.refreshCart();
        }
    }

    @Override
    public void refreshMenu() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void hideEmptyState() {

    }

    @Override
    public void setEmptyStateVisible(boolean responseUnavailable) {
    }

    @Override
    public void showSnackbar(String message) {

    }

    @Override
    public void saveState(Bundle outState) {
        // The presenter hands a combo's customisation here (showComboCustomisation); its result
        // (request 9999) reaches the presenter through onActivityResult, as openWithArgs' does.
        Intent intent = new Intent(this, ComboCustomisationActivity.class);
        intent.putExtras(outState);
        startActivityForResult(intent, 9999);
    }

    @Override
    public void showTitle(String name) {

    }

    @Override
    public void setMenus(ArrayList<ZMenu> zMenus, MenuPageHeaderVHData headerVHData, int[] mallList, boolean hasDrinks, boolean hasOfferItems, boolean openMenuOnCreate, boolean showTREATSPill, String fabUri) {

    }

    @Override
    public void setFabItems(List<MenuFab.FabListData> fabItems) {

    }

    @Override
    public void setCartVisible(boolean visible, int itemCount) {

    }

    @Override
    public void showLoginPrompt(boolean connectErrorOccurred, String pretextText, String title, String signInText, boolean freeItems) {

    }

    @Override
    public void setHeaderVisible(boolean visible) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void playVideo(NetworkVideoData data) {

    }

    @Override
    public void stopVideo(NetworkVideoData data) {

    }

    @Override
    public void showReviewsBanner(FakeReviewsHeaderBanner fakeViewItem) {

    }

    @Override
    public void setSearchEnabled(boolean searchEnabled) {

    }

    @Override
    public void showError(String locationChooseErrorLocation) {

    }

    @Override
    public void setTipVisible(boolean enabled) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    /**
     * isFinishing keeps the dialog off a closing activity, and any exception while building or
     * showing it is logged instead of thrown. Positive opens the cart and then dismisses; negative
     * only dismisses. The dialog is made cancelable after it is shown.
     */
    private void showRemoveCustomizationsDialog() {
        try {
            // The dialog appears for any user while the page is open.
            if (!isFinishing()) {
                CustomDialog dialog = new CustomDialog.Builder(this)
                        .setMessageRes(R.string.remove_customizations_message)
                        .setPositiveTextRes(R.string.view_cart)
                        .setNegativeTextRes(R.string.cancel)
                        .setListener(new CustomDialog.DialogListener() {
                            @Override
                            public void onPositive(CustomDialog dialog) {
                                openCart();
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(CustomDialog dialog) {
                                dialog.dismiss();
                            }
                        }).show();
                dialog.setCancelable(true);
            }
        } catch (Exception ex) {
            ZCrashLogger.logException(ex);
        }
    }

    /**
     * Pull-to-refresh reloads the combos through the presenter; nothing happens while the
     * presenter is null.
     */
    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.loadCombos();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more asks the presenter for the next page, which it fetches only when the server
        // says more exist and no request is in flight.
        presenter.hasMenus();
    }

    /**
     * Uses plain startActivity with no request code, so unlike setFabVisible it sends no result
     * back to onActivityResult and passes no extras or transition.
     */
    private void openCart() {
        Intent return_intent = new Intent(this, BMDCartActivity.class);
        startActivity(return_intent);
    }

    @Override
    public void showConfirmDialog(String title, String fabMessage, String positiveBtnText, CustomDialog.DialogListener clearCartDialogListener) {

    }

    @Override
    public void showSelectionPopup(String title, String okText, int position, boolean canChange) {

    }
}
