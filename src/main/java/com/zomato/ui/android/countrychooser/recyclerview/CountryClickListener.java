/*
 * Callback that a country row uses to report which country was tapped.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

public interface CountryClickListener {
    void onCountryClick(CountryItemData countryItemData);
}
