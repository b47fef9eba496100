/*
 * Merges the callback interfaces of the location search activity, the search fragment and the
 * confirm-location, map and save-address fragments into one type, so a single implementer can
 * serve the whole search flow.
 */
package com.library.zomato.ordering.location.search.ui;

import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment;
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment;
import com.library.zomato.ordering.order.address.v2.views.SaveAddressFragment;

public interface LocationSearchCallbacks
        extends LocationSearchActivity.Callback,
        LocationSearchFragment.SearchCallbacks,
        ConfirmLocationFragment.ConfirmLocationCallbacks,
        LocationMapFragment.MapViewModel,
        SaveAddressFragment.SaveAddressCallbacks {
}
