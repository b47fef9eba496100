/*
 * Exposes two drawable resource ids for address empty states, alongside whatever the
 * EmptyStateImages base provides.
 */
package com.library.zomato.ordering.utils;

import com.library.zomato.ordering.R;
import com.zomato.ui.android.utils.EmptyStateImages;

public class AddressMessageIds extends EmptyStateImages{

    public static int  noAddressMessage = R.drawable.zomato_no_address;
    public static int  notHereYetMessage = R.drawable.zomato_not_here_yet;

}
