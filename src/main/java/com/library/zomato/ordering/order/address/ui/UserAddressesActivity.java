/*
 * Shows the signed-in user's saved addresses and lets them add, edit or delete one. The user is
 * fetched through an AddressFetcher and passed to onUserLoaded, which stores it and draws the list
 * only while the screen is resumed, so a result arriving in the background is replayed from
 * onResume. The addresses field, the user's address list, the addressItems list and the adapter
 * rows are kept in step by hand after each change. Add and edit open the location search screen
 * for a result with request codes 111 and 112, and onActivityResult patches the local list from
 * the returned AddressResultModel. Delete confirms in a dialog, then calls
 * OrderEvents.updateLocation; a successful event 1801 delivered to onEvent removes the row, and
 * removal or edit starts FetchAddressesTask when the network is up.
 */
package com.library.zomato.ordering.order.address.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.actions.OrderEvents;
import com.library.zomato.ordering.actions.OrderListener;
import com.library.zomato.ordering.data.User;
import com.library.zomato.ordering.data.UserAddress;
import com.library.zomato.ordering.location.LocationKit;
import com.library.zomato.ordering.location.SessionManager;
import com.library.zomato.ordering.location.model.LocationMapper;
import com.library.zomato.ordering.location.search.LocationSearchActivityStarterConfig;
import com.library.zomato.ordering.location.search.LocationSearchSource;
import com.library.zomato.ordering.location.useraddress.AddressFetcher;
import com.library.zomato.ordering.location.useraddress.AddressFetcherImpl;
import com.library.zomato.ordering.order.address.fetch.FetchAddressesTask;
import com.library.zomato.ordering.order.address.ui.items.AddAddressItem;
import com.library.zomato.ordering.order.address.ui.items.HeaderItem;
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem;
import com.library.zomato.ordering.order.address.v2.AddressResultModel;
import com.library.zomato.ordering.order.address.v2.SavedLocationType;
import com.library.zomato.ordering.utils.AddressMessageIds;
import com.library.zomato.ordering.utils.OrderAnalytics;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.AppPreferences;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ZCrashLogger;
import com.zomato.commons.network.ResultCallback;
import com.zomato.commons.network.util.NetworkUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.dialogs.CustomDialog;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.helpers.LinearLayoutManager;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.lib.atom.ZTextView;

import java.util.ArrayList;
import java.util.Iterator;

public class UserAddressesActivity extends ZToolBarActivity implements OrderListener, AddressAdapter.AddressActionListener{

    int userId;
    private int screenWidth;
    private final int noAddressId = -1;
    /**
     * Null until a load succeeds or a result handler fills it; the popup lookup, the result
     * handlers and removeAddressById all read and change this list.
     */
    private ArrayList<UserAddress> addresses;
    User user;
    private boolean resumed;
    /**
     * True when a fetch result arrived while not resumed; onResume then replays it with
     * pendingSuccess and user.
     */
    private boolean pendingLoad;
    private boolean pendingSuccess;
    /**
     * Built only by buildItemList; removeAddressById removes from it at the adapter position, so
     * its indices must line up with the adapter's rows.
     */
    private ArrayList<AdapterItem> addressItems;
    /**
     * Request codes that tell add results from edit results in onActivityResult.
     */
    int addAddressRequestCode = 111;
    int editAddressRequestCode = 112;
    private AddressFetcher userAddressRepository = new AddressFetcherImpl(true);
    private RecyclerView addressRecyclerView;
    private AddressAdapter adapter;
    /**
     * Item ids used by onCreateContextMenu: edit is 0 and delete is 1.
     */
    private int editMenuId = 0;
    private int deleteMenuId = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ordering_user_addresses_activity);

        userId = AppPreferences.getInt("uid",0);


        Display display = getWindowManager().getDefaultDisplay();
        // Used only to size the empty-state image in showEmptyAddresses.
        screenWidth = display.getWidth();


        setToolbarTitleWithIndent("",true,0);


        // loadUser runs before showFinish creates the adapter; this works because resumed is still
        // false here, so any result is only stored and drawn in onResume once the adapter exists.
        loadUser();
        showFinish();
        // Paired with removeListener in onDestroy; this is how delete results reach onEvent.
        OrderEvents.addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, fetch results are held as pending instead of being drawn.
        resumed = false;
    }

    private void showFinish() {
        ((ZTextView)findViewById(R.id.ntv_page_header)).setText(ResourceUtils.getString(R.string.my_addresses));
        ((NoContentView) findViewById(R.id.orders_no_data_view)).setOnRefreshClickListener(this::onRetryClicked);
        findViewById(R.id.add_address_button1).setOnClickListener(this::onAddAddressClicked);

        addressRecyclerView= findViewById(R.id.recycleView);
        adapter = new AddressAdapter(this);
        addressRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        addressRecyclerView.setAdapter(adapter);
        // Long presses on the list then call onCreateContextMenu.
        registerForContextMenu(addressRecyclerView);

    }

    private void onRetryClicked(View view) {
        reloadAddresses();
    }


    private void onAddAddressClicked(View view) {
        startAddAddress();
    }

    private void reloadAddresses() {
        // Shows progress and hides the error view before refetching; loadUser also resets the
        // other containers through showLoadingState.
        findViewById(R.id.progress_container).setVisibility(View.VISIBLE);
        findViewById(R.id.orders_no_data_container).setVisibility(View.GONE);
        loadUser();
    }

    private void loadUser() {
        showLoadingState();
        userAddressRepository.fetchUser(new ResultCallback<User>() {
            @Override
            public void onSuccess(User data) {
                // Success needs a non-null user whose address list ListUtils does not report as
                // empty; an empty list goes down the failure path, where showErrorState shows the
                // empty-addresses view when the network is up.
                onUserLoaded(data != null && !ListUtils.isEmpty(data.getAddresses()), data);
            }

            @Override
            public void onFailure(Throwable exception) {
                // A failed fetch clears user to null, so later error handling cannot see an old
                // address list.
                onUserLoaded(false, null);
            }
        });
    }

    private void confirmDeleteAddress(final UserAddress address){
        new CustomDialog.Builder(this)
                .setMessage(ResourceUtils.getString(R.string.address_delete_ask))
                .setPositiveText(ResourceUtils.getString(R.string.yes))
                .setNegativeText(ResourceUtils.getString(R.string.no))
                .setListener(new CustomDialog.DialogListener() {
                    @Override
                    public void onPositive(CustomDialog d) {
                        d.dismiss();
                        // Records the delete analytics before the request is sent.
                        selectAddress(address);
                        // The progress view is shown half transparent over the list while the
                        // request runs; onEvent hides it again.
                        findViewById(R.id.progress_container).setAlpha((float) 0.5);
                        findViewById(R.id.progress_container).setVisibility(View.VISIBLE);
                        // The outcome comes back as an event to onEvent rather than through a
                        // callback here.
                        OrderEvents.updateLocation(address.getId(), "");
                    }

                    @Override
                    public void onNegative(CustomDialog d) {
                        d.cancel();
                    }
                }).show().setCancelable(true);
    }
    private void selectAddress(UserAddress address){
        // The session id is regenerated before it is read, so both tracked events share the new
        // id.
        SessionManager.Companion.regenerateSessionId();
        String sessionId = SessionManager.Companion.getHashedSessionId();
        OrderAnalytics.trackAddressBookSession(LocationSearchSource.ADDRESS_BOOK, sessionId);
        OrderAnalytics.trackSavedAddressDelete(LocationMapper.Companion.fromUserAddress(address), sessionId);
    }

    private void saveAddressLocation(UserAddress address){
        // Same session steps as selectAddress, but tracks an edit instead of a delete.
        SessionManager.Companion.regenerateSessionId();
        String sessionId = SessionManager.Companion.getHashedSessionId();
        OrderAnalytics.trackAddressBookSession(LocationSearchSource.ADDRESS_BOOK, sessionId);
        OrderAnalytics.trackSavedAddressEdit(LocationMapper.Companion.fromUserAddress(address), sessionId);
    }

    private void startAddAddress() {
        // The result returns to onActivityResult with addAddressRequestCode.
        LocationKit.Companion.getInstance().startForResult(
                this,
                new LocationSearchActivityStarterConfig(
                        0,
                        LocationSearchSource.ADDRESS_BOOK
                ),
                addAddressRequestCode
        );
    }

    private void startEditAddress(UserAddress address) {
        // The address being edited goes into the config; the result returns with
        // editAddressRequestCode.
        LocationKit.Companion.getInstance().startForResult(
                this,
                new LocationSearchActivityStarterConfig(
                        address,
                        null,
                        LocationSearchSource.ADDRESS_BOOK,
                        null,
                        false
                ),
                editAddressRequestCode
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Replays a result that arrived while paused; onUserLoaded clears pendingLoad now that
        // resumed is true.
        if (pendingLoad) {
            onUserLoaded(pendingSuccess, user);
        }
    }

    @Override
    public void onMoreClicked(View anchor, UserAddressItem item) {

        // Looks the row's address up by id in the current list; if it has already been removed, no
        // menu is shown.
        int addressId = item.getAddressId();
        UserAddress found = null;
        for (UserAddress candidate : addresses) {
            if (candidate != null && candidate.getId() == addressId) {
                found = candidate;
                break;
            }
        }
        final UserAddress address = found;
        if (address == null) {
            return;
        }

        PopupMenu popup = new PopupMenu(this, anchor, Gravity.END);
        popup.inflate(R.menu.account_page_address_options);

        // The lambda captures the address found above, so the chosen action applies to that entry
        // even if the list changes before the tap.
        popup.setOnMenuItemClickListener(menuItem -> onMenuItemClicked(address, menuItem));

        popup.show();
    }

    private boolean onMenuItemClicked(final UserAddress selectedAddress, MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == R.id.action_edit) {
            saveAddressLocation(selectedAddress);
            startEditAddress(selectedAddress);
        } else if (id == R.id.action_delete) {
            confirmDeleteAddress(selectedAddress);
        }
        return false;
    }

    @Override
    public void onAddClicked() {
       startAddAddress();
    }

    /**
     * Hides the list, error and empty views and shows only progress.
     */
    private void showLoadingState() {
        findViewById(R.id.recycleView).setVisibility(View.GONE);
        findViewById(R.id.progress_container).setVisibility(View.VISIBLE);
        findViewById(R.id.orders_no_data_container).setVisibility(View.GONE);
        findViewById(R.id.empty_results_container).setVisibility(View.GONE);
    }

    /**
     * The user is stored even while paused, but the list is only drawn when the screen is resumed;
     * a result that arrives in the background is drawn on the next resume.
     */
    private void onUserLoaded(boolean success, User user) {
        // Stored even when null or when not resumed, so onResume and showErrorState read the
        // latest result.
        this.user = user;
        pendingSuccess = success;
        pendingLoad = !resumed;
        if (resumed) {
            findViewById(R.id.progress_container).setVisibility(View.GONE);
            // Passing 2 makes showAddressList rebuild the items and give them to the adapter.
            showAddressList(success, 2);
        }
    }

    /**
     * Shown only when the user loaded but has no addresses; the network-error view is hidden.
     */
    private void showEmptyAddresses() {
        findViewById(R.id.recycleView).setVisibility(View.GONE);
        findViewById(R.id.progress_container).setVisibility(View.GONE);
        findViewById(R.id.orders_no_data_container).setVisibility(View.GONE);
        findViewById(R.id.empty_results_container).setVisibility(View.VISIBLE);
        findViewById(R.id.empty_image).setVisibility(View.VISIBLE);
        ImageView image = (ImageView) findViewById(R.id.empty_image);
        try {
            // Decode image size

            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, this decode reads only the image size into options and
            // returns no bitmap.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), AddressMessageIds.notHereYetMessage, options);

            // The target is four fifths by two fifths of the screen width; for a 1080-pixel screen
            // that is 864 by 432.
            options.inSampleSize = OrderUtils.calculateInSampleSize(options, screenWidth * 4 / 5, screenWidth * 4 / 10);
            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving the bitmap's
            // memory.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            image.setImageBitmap(BitmapFactory.decodeResource(getResources(), AddressMessageIds.noAddressMessage, options));

        } catch (OutOfMemoryError e) {
            // On out-of-memory the image is hidden but the message text below is still set.
            ZCrashLogger.logException(e);
            findViewById(R.id.empty_image).setVisibility(View.GONE);
        }

        TextView text = (TextView) findViewById(R.id.empty_image_text);
        text.setText(ResourceUtils.getString(R.string.no_addresses_message));

    }

    /**
     * On success the addresses come from user and the list is shown; values other than 2 only
     * change visibility and leave the adapter items as they are.
     */
    private void showAddressList(boolean success, int delayTime) {

        if (success) {

            addresses = user.getAddresses();
            if (delayTime == 2) {
                buildItemList();
                adapter.setItems(addressItems);
            }
            findViewById(R.id.recycleView).setVisibility(View.VISIBLE);
            findViewById(R.id.orders_no_data_container).setVisibility(View.GONE);
        } else {
            // The item list is still rebuilt from the current addresses, then the error or empty
            // state replaces the list.
            buildItemList();
            showErrorState();
        }
    }

    private void showErrorState() {

        NoContentView noContentView = (NoContentView) findViewById(R.id.orders_no_data_view);
        // Offline shows the no-content view with type 0; online with a loaded user whose address
        // list is empty shows the empty-addresses view; any other case shows type 1.
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            findViewById(R.id.orders_no_data_container).setVisibility(View.VISIBLE);
            noContentView.setNoContentViewType(0);
            findViewById(R.id.empty_results_container).setVisibility(View.GONE);
        } else {
            if(user!=null && user.getAddresses()!=null && user.getAddresses().size() == 0)
                showEmptyAddresses();
            else {
                findViewById(R.id.orders_no_data_container).setVisibility(View.VISIBLE);
                findViewById(R.id.empty_results_container).setVisibility(View.GONE);
                noContentView.setNoContentViewType(1);
            }
        }
        // The list is hidden in every branch.
        findViewById(R.id.recycleView).setVisibility(View.GONE);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if(v.getId() == R.id.recycleView) {
            // Both items are added only for the list view, with edit ordered before delete.
            menu.add(0, editMenuId, 0, ResourceUtils.getString(R.string.edit_text));
            menu.add(0, deleteMenuId, 1, ResourceUtils.getString(R.string.delete_text));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only a new address is handled: the extra must hold an AddressResultModel with an address
        // and no old state.
        if(requestCode == addAddressRequestCode && resultCode == RESULT_OK){
            Bundle extras = data.getExtras();
            if(extras!=null && extras.containsKey("extra_user_address") && extras.getSerializable("extra_user_address") instanceof AddressResultModel) {
                AddressResultModel addressResultModel = (AddressResultModel) data.getSerializableExtra("extra_user_address");
                if(addressResultModel.getUserAddress() != null && addressResultModel.getOldState() == null) {
                    final UserAddress newAddress = ((AddressResultModel) data.getSerializableExtra("extra_user_address")).getUserAddress();
                    if (adapter != null && newAddress != null) {
                        boolean fetchAddressFromServer = false;
                        if (addresses != null) {
                            // New addresses go to the front, matching the position
                            // findAddressItemPosition returns below.
                            addresses.add(0, newAddress);
                        } else if (user != null) {
                            fetchAddressFromServer = true;
                            addresses = user.getAddresses();
                            addresses.add(0, newAddress);
                        } else {
                            return;
                        }
                        if (user != null) {
                            user.setAddresses(addresses);
                        }

                        // addressItems is rebuilt so it stays in step with the adapter whichever
                        // branch runs next.
                        buildItemList();
                        if (!fetchAddressFromServer) {
                            // Inserting one row, rather than resetting the list, leaves the other
                            // rows in place.
                            int pos = findAddressItemPosition();
                            adapter.insertItem(pos, new UserAddressItem(newAddress));
                        } else {
                            adapter.setItems(addressItems);
                        }

                        // Reveals the list if an error, empty or progress state was showing, for
                        // example after adding the first address.
                        if (findViewById(R.id.recycleView).getVisibility() != View.VISIBLE) {
                            findViewById(R.id.recycleView).setVisibility(View.VISIBLE);
                            findViewById(R.id.progress_container).setVisibility(View.GONE);
                            findViewById(R.id.orders_no_data_container).setVisibility(View.GONE);
                            findViewById(R.id.empty_results_container).setVisibility(View.GONE);
                        }

                    }
                }
            }

        }
        else if (requestCode == editAddressRequestCode && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            int oldId;
            if(extras!=null && extras.containsKey("extra_user_address") && extras.getSerializable("extra_user_address") instanceof AddressResultModel) {
                AddressResultModel addressResultModel = (AddressResultModel) data.getSerializableExtra("extra_user_address");
                // An edit result carries the old state TYPE_ADDRESS; with a new address it
                // replaces the old entry, without one it is treated as a deletion.
                if (addressResultModel.getUserAddress() != null && addressResultModel.getOldState() == SavedLocationType.TYPE_ADDRESS) {
                    // A missing old id becomes 0, and the removal below then runs only for ids
                    // above 0.
                    oldId = addressResultModel.getOldId() != null ? addressResultModel.getOldId() : 0;
                    final UserAddress editedAddress = addressResultModel.getUserAddress();
                    if (adapter != null && addresses != null) {
                        // The edited address goes to the front before the loop removes the first
                        // entry whose id equals oldId.
                        addresses.add(0, editedAddress);
                        if (oldId > 0) {
                            Iterator<UserAddress> iterator = addresses.iterator();
                            while (iterator.hasNext()) {
                                UserAddress address = iterator.next();
                                if (address != null && address.getId() == oldId) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }

                        if (user != null) {
                            user.setAddresses(addresses);
                        }
                        buildItemList();
                        // The whole adapter list is replaced, since the edited entry moves to the
                        // front.
                        adapter.setItems(addressItems);
                        if (NetworkUtils.isNetworkConnected(getApplicationContext()))
                            new FetchAddressesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }else if(addressResultModel.getUserAddress() == null && addressResultModel.getOldState() == SavedLocationType.TYPE_ADDRESS && addressResultModel.getOldId()!=null){
                    removeAddressById(addressResultModel.getOldId());
                }
            }
        }
        // Runs for every request code, handled or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the index of the first saved-address row, or the item count if there is none; for
     * header, add row, A, B it returns 2, so a new address lands above A.
     */
    private int findAddressItemPosition(){

        for (int i = 0; i < adapter.getItemCount() ; i++) {
            if(adapter.getItem(i) instanceof UserAddressItem){
                return i;
            }
        }
        return adapter.getItemCount();
    }

    @Override
    public void onDestroy() {
        // Matches the addListener call in onCreate so events stop reaching this screen.
        OrderEvents.removeListener(this);
        if(addressRecyclerView!=null)
            unregisterForContextMenu(addressRecyclerView);
        super.onDestroy();
    }

    @Override
    public void onEvent(int eventType, int eventSubType,final int addressId, Object object, int data, boolean success, String message, String orderId) {
        // Events arriving once the screen is finishing or destroyed are ignored.
        if(!(isFinishing() || isDestroyed()))
        {
            // Any exception while updating views is logged instead of being thrown out of the
            // event call.
            try {
                // Hidden for every event, which clears the overlay shown during a delete.
                findViewById(R.id.progress_container).setVisibility(View.GONE);
                // 1801: address deleted
                if (success && eventType == 1801) {
                    removeAddressById(addressId);
                }
            } catch (Exception e) {
                ZCrashLogger.logException(e);
            }
        }
    }

    private void removeAddressById(int addressId) {
        // Removes every entry with this id from addresses, while the adapter loop below removes
        // only the first matching row.
        Iterator<UserAddress> iterator = addresses.iterator();
        while (iterator.hasNext()){
            UserAddress address = iterator.next();
            if (address != null && address.getId() == addressId) {
                iterator.remove();
            }
        }
        if (user != null) {
            user.setAddresses(addresses);
        }

        // Refreshes addresses in the background only when the network is up.
        if (NetworkUtils.isNetworkConnected(getApplicationContext()))
            new FetchAddressesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        int item_count = adapter.getItemCount();
        for (int i = 0; i < item_count; i++) {
            if (adapter.getItem(i) instanceof UserAddressItem) {
                if (((UserAddressItem) adapter.getItem(i)).getAddressId() == addressId) {
                    // The same index is removed from addressItems and the adapter, which relies on
                    // the two lists matching row for row.
                    addressItems.remove(i);
                    adapter.removeItemAt(i);
                    break;
                }
            }
        }

        // Removing the last address leads to showErrorState, which shows the empty view when
        // online.
        if(ListUtils.isEmpty(addresses)) {
            showErrorState();
        }

    }

    @Override
    public void onSimpleEvent(int eventType, int eventSubType, String data, Object action) {

    }

    /**
     * Builds the header, then the add-address row, then one row per address in list order; two
     * addresses give four items, with the first address at index 2.
     */
    private void buildItemList(){
        ArrayList<AdapterItem> items = new ArrayList<>();

        items.add(new HeaderItem(ResourceUtils.getString(R.string.my_addresses_label)));

        //add the add address item
        items.add(new AddAddressItem());

        if(addresses!=null && addresses.size()>0) {
            //add list of all addresses
            for (UserAddress address : addresses) {
                items.add(new UserAddressItem(address));
            }
        }
        addressItems = items;
    }

}
