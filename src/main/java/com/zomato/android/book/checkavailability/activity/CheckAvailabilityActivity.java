/*
 * Hosts the table-reservation availability screen. readIntentExtras turns the launching extras
 * into booking fields, buildFragmentArguments packs them into a bundle, and showFragment picks one
 * availability fragment by restaurant id, Medio support or provider string. That fragment goes
 * into the container under fragmentTag, so both must run in that order after readIntentExtras. The
 * hosted fragments call back through the implemented view interfaces to set results, finish or
 * drive the custom toolbar. A no-slots tap shows a call fragment over the container, and back
 * presses, permission results for request code 6 and a 3456 activity result are routed around it.
 */
package com.zomato.android.book.checkavailability.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.zomato.jumbo2.JumboTracker;
import com.library.zomato.jumbo2.event.EventRequest;
import com.zomato.android.book.R;
import com.zomato.android.book.activities.ZBaseBackActivity;
import com.zomato.android.book.checkavailability.fragments.BookATableCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.DimmiCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.MedioCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.ShawmanCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.TableFinderFragment;
import com.zomato.android.book.checkavailability.fragments.ZBookCheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.contract.ActivityResultView;
import com.zomato.android.book.checkavailability.fragments.contract.BaseFragmentView;
import com.zomato.android.book.checkavailability.fragments.contract.CheckAvailabilityView;
import com.zomato.android.book.checkavailability.fragments.contract.ProgressView;
import com.zomato.android.book.checkavailability.fragments.contract.ToolbarHost;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.data.BookingSlotManager;
import com.zomato.android.book.fragments.BookRestaurantCallFragment;
import com.zomato.android.book.utils.AnalyticsTracker;
import com.zomato.android.book.utils.BookPreferences;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.TableFinderData;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.ui.android.baseClasses.BackPressAware;
import com.zomato.ui.android.baseClasses.BackPressParent;
import com.zomato.ui.android.dialogs.PermissionDialogs;
import com.zomato.ui.android.iconFonts.IconFont;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zdatakit.permission.PermissionHelper;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

public class CheckAvailabilityActivity extends ZBaseBackActivity implements ActivityCompat.OnRequestPermissionsResultCallback, CheckAvailabilityFragment.NoSlotsClickListener, BaseFragmentView, ActivityResultView,
        CheckAvailabilityView, ToolbarHost, ProgressView, BackPressParent {

    private CheckAvailabilityFragment fragment = null;

    private BookingItemModelData bookingItem;

    /**
     * Static, so one label is shared by every instance; onBackPressed passes it to
     * AnalyticsTracker as the screen name.
     */
    public static String screenName = "Add Booking V2- First View";

    /**
     * Static and written only when the "flowName" extra is present, so without that extra it keeps
     * whatever an earlier launch stored.
     */
    public static String flowName;

    /**
     * Set only when the "source" extra is "tr_change"; buildFragmentArguments uses it to choose
     * the fragment's "source" between "Home" and "tr_change".
     */
    private boolean isTrChange = false;

    private boolean isModify;

    private boolean isTableFinderFlow = false;

    private boolean isReserveAgain;

    /**
     * Written by setProgressVisible from the "triggerIntent" extra and read back by hasChanges;
     * both interface methods share this one flag.
     */
    private boolean triggeredFromHome = false;

    private BookingDetails bookingDetails;

    private TableFinderData tableFinderData;

    /**
     * The same tag is used when showFragment commits the fragment and when getBackPressParent
     * looks it up, so changing one without the other breaks back-press delegation.
     */
    private String fragmentTag = "check_availability_fragment";

    /**
     * Starts empty, so the fragment gets "" rather than null when the extra is absent.
     */
    private String previousSearchId = "";

    /**
     * Builds the launch intent for the table-finder flow. The placeholder restaurant has id 0, and
     * showFragment checks id 0 before anything else, so this intent always leads to
     * TableFinderFragment even though the provider is "DIMMI". A caller's bundle is written into
     * directly, and these keys overwrite any values it already held.
     */
    public static Intent getTableFinderIntent(Context context, Bundle bundle) {
        RestaurantCompact restaurantCompact = new RestaurantCompact();
        restaurantCompact.setId(0);
        restaurantCompact.setMezzoProvider("DIMMI");

        // Lets callers pass no bundle at all.
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putSerializable("res", restaurantCompact);
        bundle.putSerializable(
                "table_finder_data",
                BookingSlotManager.getInstance().createTableFinderData());
        bundle.putString("source","Home");
        bundle.putBoolean("table_finder_flow", true);
        bundle.putString("flowName", "tableFinderFlow");
        Intent intent = new Intent(context, CheckAvailabilityActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_availability);
        setUpToolbar("", false, 0);
        // Must run before buildFragmentArguments and showFragment, which read only the fields this
        // call fills.
        readIntentExtras();
        // finish only schedules the close and does not stop onCreate, so the return is what keeps
        // showFragment from reading a null bookingItem.
        if (bookingItem == null) {
            finish();
            return;
        }
        Bundle args = buildFragmentArguments();
        showFragment(args);
    }

    /**
     * Copies the parsed fields under the keys the availability fragments read. Modify and
     * reserve-again travel as their own booleans rather than through "source".
     */
    private Bundle buildFragmentArguments() {
        Bundle args = new Bundle();
        args.putSerializable("res", bookingItem);
        args.putBoolean("modify", isModify);
        args.putBoolean("reserve_again", isReserveAgain);
        args.putSerializable("booking_details", bookingDetails);
        args.putBoolean("table_finder_flow", isTableFinderFlow);
        args.putString("previous_search_id", previousSearchId);
        Bundle bundle = getIntent().getExtras();
        // getBoolean returns false for a missing key, so a launch without the extra runs in normal
        // (non-bottom-sheet) mode.
        if(bundle!=null){
            args.putBoolean("IS_BOTTOM_SHEET_MODE",bundle.getBoolean("IS_BOTTOM_SHEET_MODE"));
        }
        // Only "tr_change" is forwarded as its own source value. A launch with source "modify" or
        // "reserve_again" still sends "Home" here and relies on the separate flags.
        if (!isTrChange) {
            args.putString("source", "Home");
        }
        else {
            args.putString("source", "tr_change");
        }

        // The key is left out rather than set to null when no finder data was passed.
        if (tableFinderData != null) {
            args.putSerializable("table_finder_data", tableFinderData);
        }

        return args;
    }

    @Override
    public void onOverlayShown(float x, float y, boolean animate, boolean fullScreen, boolean dimBackground) {
        super.onOverlayShown(x, y, animate, fullScreen, dimBackground);
        // The isAdded check covers the moment before the replace transaction has attached the
        // fragment, when there is no toolbar to hide yet.
        if (fragment != null && fragment.isAdded())
        fragment.setCollapsingToolbarVisibility(View.INVISIBLE);
    }

    @Override
    public void onOverlayVisibilityChanged(boolean visible) {
        super.onOverlayVisibilityChanged(visible);
        // The toolbar is restored only when the overlay goes away; a true value leaves it as it
        // is.
        if (!visible) {
            if (fragment != null && fragment.isAdded())
            fragment.setCollapsingToolbarVisibility(View.VISIBLE);
        }
    }

    /**
     * The checks run in a fixed order: id 0 first, then Medio support, then the provider string.
     * For example, a restaurant with id 0 and provider "ZOMATO_BOOK" still gets
     * TableFinderFragment.
     */
    private void showFragment(Bundle args) {
        if(bookingItem.getId()==0){
            fragment = new TableFinderFragment();
        }else if (bookingItem.isMedioSupport()) {
            fragment = new MedioCheckAvailabilityFragment();
        } else {
            // A null provider from getMezzoProvider is switched on as "null". It and unknown
            // providers fall back to the Shawman fragment.
            switch (String.valueOf(bookingItem.getMezzoProvider())) {
                case "ZOMATO_BOOK":
                    fragment = new ZBookCheckAvailabilityFragment();
                    break;
                case "SHAWMAN":
                    fragment = new ShawmanCheckAvailabilityFragment();
                    break;
                case "DIMMI":
                    fragment = new DimmiCheckAvailabilityFragment();
                    break;
                case "BOOKATABLE":
                    fragment = new BookATableCheckAvailabilityFragment();
                    break;
                default:
                    fragment = new ShawmanCheckAvailabilityFragment();
            }
        }

        fragment.setArguments(args);
        // replace drops any fragment already in the container. commitAllowingStateLoss avoids the
        // exception a plain commit throws after the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, fragmentTag).commitAllowingStateLoss();
    }

    private void readIntentExtras() {
        final Bundle intentExtras = getIntent().getExtras();
        // With no extras at all, every field keeps its default and bookingItem stays null, so
        // onCreate finishes.
        if (intentExtras != null) {

            // A missing or null "res" calls finish but does not return. Parsing goes on, and
            // onCreate then returns before showFragment because bookingItem is null.
            if (intentExtras.containsKey("res")
                    && intentExtras.getSerializable("res") != null) {
                bookingItem = (BookingItemModelData) intentExtras
                        .getSerializable("res");
                if (bookingItem == null)
                    finish();
            }
            else {
                finish();
            }
            if(intentExtras.containsKey("flowName")){
                flowName = intentExtras.getString("flowName");
            }
            // True only when "triggerIntent" is exactly "Home"; setProgressVisible stores it into
            // triggeredFromHome.
            boolean isFromHome = intentExtras.containsKey("triggerIntent")
                    && intentExtras.getString("triggerIntent").equals("Home") ? true : false;

            setProgressVisible(isFromHome);

            // The source values are tested as an if/else chain, so at most one of isModify,
            // isReserveAgain and isTrChange becomes true per launch. Any other source value sets
            // none of them.
            if (intentExtras.containsKey("source")
                    && intentExtras.getString("source") != null ) {
                String source = intentExtras.getString("source");
                if ("modify".equals(source)) {
                    isModify = true;
                    // booking_details is read only in the modify case, so other sources forward a
                    // null bookingDetails to the fragment.
                    bookingDetails = (BookingDetails) intentExtras
                            .getSerializable("booking_details");
                }

                else if (source.equals("reserve_again"))
                    isReserveAgain = true;
                else if (source.equals("tr_change")) {
                    isTrChange = true;
                }
            }
            if(intentExtras.containsKey("previous_search_id"))
                previousSearchId = intentExtras.getString("previous_search_id");
            if (intentExtras.containsKey("table_finder_data") &&
                    intentExtras.getSerializable("table_finder_data") != null) {
                tableFinderData = (TableFinderData) intentExtras.getSerializable("table_finder_data");
            }
            // A missing key reads as false.
            isTableFinderFlow =  intentExtras.getBoolean("table_finder_flow");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a RESULT_OK for request 3456 is handled here. It clears the stored booking
        // preferences and the pending request, marks "mezzo_exist", and notifies local
        // "BookingReceiver" listeners and account listeners. It then passes RESULT_OK to the
        // caller and closes. Any other code or result gets only the super handling.
        if (requestCode == 3456 && resultCode == Activity.RESULT_OK) {
            BookPreferences.reset();
            addBookingRequest = null;
            BookPreferences.putBoolean("mezzo_exist", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("BookingReceiver"));
            TextSpanUtils.sendAccountUpdateBroadcast(this, null);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // When the call fragment is visible, back removes only that fragment with a slide
        // animation and keeps the activity open. A hidden call fragment does not intercept back.
        Fragment resCallFragment = getSupportFragmentManager().findFragmentByTag(BookRestaurantCallFragment.class.getSimpleName());
        if (resCallFragment != null && resCallFragment.isVisible()) {
            trackButtonTap("res_call_page_dismiss", "Call_TableReservation");
            // Commit failures are logged instead of thrown, which leaves the call fragment in
            // place.
            try {
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .remove(resCallFragment)
                        .commit();
            } catch (IllegalStateException e) {
                ZCrashLogger.logException(e);
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        } else {
            // Clears the pending request and preferences and sets RESULT_CANCELED before
            // super.onBackPressed, so the caller receives the cancellation when the activity
            // closes.
            addBookingRequest = null;
            BookPreferences.reset();
            AnalyticsTracker.trackEvent(bookingItem, "backButton", screenName);
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop runs whenever the screen leaves the foreground, not only when it closes, so
        // backgrounding in bottom-sheet mode also sends the close event.
        trackBottomSheetClose();
    }

    private void trackBottomSheetClose() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null && bundle.getBoolean("IS_BOTTOM_SHEET_MODE")){
            // The label is the restaurant id as a decimal string, for example "0" in the
            // table-finder flow.
            EventRequest.builder().setEventName("ResFeaturesClosed").setLabel(Integer.toString(bookingItem.getId())).setCategory("RES_TABLE_RESERVATION").send();
        }
    }

    /**
     * Reuses an existing call fragment by showing it. Otherwise it adds a new one only when the
     * restaurant has at least one phone number, and with no numbers nothing happens. add, not
     * replace, keeps the availability fragment underneath in the same container. The tag is the
     * class's simple name, the same one onBackPressed and onRequestPermissionsResult search for.
     */
    private void toggleCallFragment() {
        try {
            Fragment resCallFragment = getSupportFragmentManager().findFragmentByTag(BookRestaurantCallFragment.class.getSimpleName());
            if (resCallFragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .show(resCallFragment)
                        .commit();
            } else if (bookingItem != null
                    && bookingItem.getPhoneList() != null
                    && bookingItem.getPhoneList().size() >= 1) {
                // only show the call fragment if the phone array is not nil
                resCallFragment = new BookRestaurantCallFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("restaurant", bookingItem);
                resCallFragment.setArguments(bundle);

                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                        .add(R.id.container, resCallFragment, BookRestaurantCallFragment.class.getSimpleName())
                        .commit();
            }
        } catch (IllegalStateException e) {
            ZCrashLogger.logException(e);
        } catch (Exception e) {
            ZCrashLogger.logException(e);
        }
    }

    private void trackButtonTap(String eventNamConstant, String action) {
        // Every tap event goes out with the fixed page name "check_availability_page", an empty
        // fourth argument and the type "button_tap".
        JumboTracker.logEventWithRouter(eventNamConstant ,"check_availability_page", action, "", "button_tap");
    }

    @Override
    public void onNoSlotsClick() {
        toggleCallFragment();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 6 is handled, and only while the call fragment is attached. Otherwise
        // the result goes no further than super.
        if (requestCode == 6) {
            Fragment callFragment = getSupportFragmentManager().findFragmentByTag(BookRestaurantCallFragment.class.getSimpleName());
            if (callFragment != null && callFragment instanceof BookRestaurantCallFragment && callFragment.isAdded()) {
                BookRestaurantCallFragment bookRestaurantCallFragment = (BookRestaurantCallFragment) callFragment;
                // An empty grantResults array counts as a denial, the same as an explicit refusal.
                if ((grantResults.length > 0) && (grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED)) {
                    if (bookRestaurantCallFragment != null && bookRestaurantCallFragment.isAdded()) {
                        trackButtonTap("allow_call_permission", "");
                        bookRestaurantCallFragment.callRestaurant();
                    }
                }
                else {
                    // With no permission names there is nothing to re-request, so the denial ends
                    // silently.
                    if (permissions.length > 0) {
                        trackButtonTap("deny_call_permission", "");
                        // Re-requests the first permission under the same request code 6, so the
                        // outcome of the retry comes back into this method.
                        PermissionDialogs.requestPermission (
                                new PermissionHelper.PermissionInfo(permissions[0], this),
                                this,
                                requestCode,
                                true,
                                new PermissionDialogs.PermissionCallback() {
                                    @Override
                                    public void onAlreadyGranted() {
                                    }

                                    @Override
                                    public void onPermissionRequested() {
                                        // Each callback checks that the call fragment is still
                                        // attached before tracking, because the dialog can outlive
                                        // it.
                                        if (bookRestaurantCallFragment != null && bookRestaurantCallFragment.isAdded()) {
                                            trackButtonTap("tapped_retry", "call_permission");
                                        }
                                    }

                                    @Override
                                    public void onRationaleDenied() {
                                        if (bookRestaurantCallFragment != null && bookRestaurantCallFragment.isAdded()) {
                                            trackButtonTap("tapped_sure", "call_permission");
                                        }
                                    }

                                    @Override
                                    public void onSettingsDismissed() {
                                    }

                                    @Override
                                    public void onSettingsOpened() {
                                        if (bookRestaurantCallFragment != null && bookRestaurantCallFragment.isAdded()) {
                                            trackButtonTap("tapped_go_to_settings", "call_permission");
                                        }
                                    }
                                });
                    }
                }

            }
        }
    }

    @Override
    public void clearSelection() {
        // Both clearSelection and navigateBack close the screen without setting a result
        // themselves, so the caller sees whatever result was set last, or the default canceled
        // result if none was set.
        finish();
    }

    @Override
    public void navigateBack() {
        finish();
    }

    @Override
    public void showMessage(int resultCode) {
        // Only records the result code; the screen stays open until something calls finish.
        setResult(resultCode);
    }

    @Override
    public void handleActivityResult(int resultCode, Intent data) {
        // Forwards the fragment's result and data unchanged to whoever launched this activity.
        setResult(resultCode, data);
    }

    @Override
    public ActionBar getToolbarActionBar() {
        return getSupportActionBar();
    }

    @Override
    public void setTitle(String title) {
        ((IconFont) findViewById(R.id.icon_back)).setText(title);
    }

    @Override
    public void setMenuRes(int visibility) {
        // visibility is a View constant such as View.VISIBLE or View.GONE, applied to the whole
        // back-button container.
        findViewById(R.id.icon_back_container).setVisibility(visibility);
    }

    @Override
    public void setNavigationClickListener(View.OnClickListener clickListener) {
        findViewById(R.id.icon_back_container)
                .setOnClickListener(clickListener);
    }

    @Override
    public void hideToolbar() {
        onBackPressed();
    }

    @Override
    public void showLoading() {
        finish();
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public boolean hasChanges() {
        // Returns the flag that setProgressVisible writes, which is true only when the
        // "triggerIntent" extra was "Home".
        return triggeredFromHome;
    }

    @Override
    public void setProgressVisible(boolean visible) {
        triggeredFromHome = visible;
    }

    @Override
    public BackPressAware getBackPressParent() {
        // Looks up the fragment by fragmentTag, so it returns null until showFragment's
        // transaction has been applied.
        return (BackPressAware) getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    @Override
    public boolean isBackPressHandled() {
        // Returns false when no fragment is found under the tag. Otherwise it defers entirely to
        // that fragment's own answer.
        return getBackPressParent() != null && getBackPressParent().isBackPressHandled();
    }
}
