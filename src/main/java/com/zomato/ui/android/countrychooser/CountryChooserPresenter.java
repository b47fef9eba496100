/*
 * Loads the country list through Retrofit, keeps it in the countries field and turns it into
 * adapter rows for the view. loadCountries reports showLoading, then showFinish on a non-empty
 * success or showError otherwise. getAllCountries and filterCountries read the stored list, so
 * they belong after showFinish. Each filter call builds a new list that starts with a section
 * header.
 */
package com.zomato.ui.android.countrychooser;

import android.content.Intent;
import android.os.Bundle;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.ApiCallback;
import com.zomato.commons.network.retrofit.RetrofitServiceFactory;
import com.zomato.ui.android.R;
import com.zomato.ui.android.countrychooser.network.CountriesApi;
import com.zomato.ui.android.countrychooser.network.CountriesResponse;
import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData;
import com.zomato.ui.android.helpers.Country;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.sexyadapter.AdapterItem;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CountryChooserPresenter implements CountryChooserContract.PresenterContract {

    CountryChooserContract.CountryChooserView view;
    List<Country> countries;

    public CountryChooserPresenter(CountryChooserContract.CountryChooserView view) {
        this.view = view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        loadCountries();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onResume() {

    }

    /**
     * Every bad outcome (an HTTP error, a null body, a status other than success, or an empty
     * list) is sent to the callback's onFailure rather than straight to the view.
     */
    public void loadCountries() {

        if (view != null) {
            view.showLoading();
        }

        Call<CountriesResponse> call = RetrofitServiceFactory.createService(CountriesApi.class).getCountries();


        call.enqueue(new ApiCallback<CountriesResponse>() {
            @Override
            public void onResponseImpl(Call<CountriesResponse> call, Response<CountriesResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only the exact status string success is accepted; the list is stored before
                    // the emptiness check, so an empty success response still replaces any earlier
                    // countries.
                    if ("success".equals(response.body().getStatus())) {
                        countries = response.body().getCountries();
                        if (ListUtils.isEmpty(countries)) {
                            onFailure(call, new Throwable("Invalid API response"));
                        } else {
                            if (view != null) {
                                view.showFinish();
                            }
                        }
                    } else {
                        onFailure(call, new Throwable("Invalid API response"));
                    }
                } else {
                    onFailure(call, new Throwable("Invalid API response"));
                }
            }

            @Override
            public void onFailureImpl(Call<CountriesResponse> call, Throwable t) {
                if (view != null) {
                    view.showError();
                }
            }
        });
    }

    /**
     * A null key skips the name test, so every stored country follows the header.
     */
    public List<AdapterItem> getAllCountries() {
        return filterCountries(null);
    }

    // Builds the header followed by the countries whose name contains the key; a null key keeps all of them
    public List<AdapterItem> filterCountries(String key) {
        List<AdapterItem> items = new ArrayList<>();

        SectionHeaderData headerData = new SectionHeaderData(ResourceUtils.getString3(R.string.select_your_country), null);
        // The types 0 and 1 set on rows here are the view types that CountryAdapter switches on.
        headerData.setType(0);
        headerData.setShowSeparator(true);

        items.add(headerData);

        // Matching is a case-insensitive substring test: key "IND" matches "India" and "Indonesia"
        // because both lowercase names contain "ind"; an empty key matches every name.
        if (key != null) {

            for (Country country : countries) {
                if (country.getCountryName().toLowerCase().contains(key.toLowerCase())) {
                    CountryItemData itemData = new CountryItemData(country.getCountryId(), country.getCountryName(), country.getCountryFlagUrl(), country.getCountryIsdCode());
                    itemData.setType(1);
                    items.add(itemData);
                }
            }
        } else {
            for (Country country : countries) {
                CountryItemData itemData = new CountryItemData(country.getCountryId(), country.getCountryName(), country.getCountryFlagUrl(), country.getCountryIsdCode());
                itemData.setType(1);
                items.add(itemData);
            }
        }
            return items;
        }

    /**
     * Returns true at the first country row; a list holding only the header, which filterCountries
     * returns when nothing matches, gives false.
     */
    public boolean hasCountryItems(List<AdapterItem> items) {
        for (AdapterItem item : items) {
            if (item instanceof  CountryItemData) {
                return true;
            }
        }
        return  false;
    }

    @Override
    public boolean shouldShowToolbar() {
        return false;
    }

}
