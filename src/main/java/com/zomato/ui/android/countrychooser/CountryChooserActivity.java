/*
 * Shows a searchable list of countries and returns the one the user taps to the caller as an
 * activity result. onCreate binds the views and hands control to CountryChooserPresenter, which
 * calls back showLoading, then showFinish or showError. showFinish builds the adapter from the
 * full list and wires the search box, whose text the presenter filters into the same adapter. A
 * tap on a row goes from CountryViewHolder through CountryAdapter to onCountrySelected, which sets
 * RESULT_OK with the id and ISD code and finishes.
 */
package com.zomato.ui.android.countrychooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.KeyboardPadder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.baseClasses.ZToolBarActivity;
import com.zomato.ui.android.R;
import com.zomato.ui.android.countrychooser.recyclerview.CountryAdapter;
import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.helpers.LinearLayoutManager;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.utils.ViewUtils;

import java.util.List;

public class CountryChooserActivity extends ZToolBarActivity implements CountryChooserContract.CountryChooserView{

    CountryChooserViews views;
    CountryChooserPresenter presenter;
    CountryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_country_chooser);

        setToolbarTitleWithIndent("", true, 0);

        // The views holder must exist before the presenter is created, because presenter.onCreate
        // loads at once and the first callback, showLoading, reads these views.
        views = new CountryChooserViews(findViewById(R.id.root));
        ViewUtils.setRoundedBackground(views.searchEditText, ResourceUtils.getColor2(R.color.color_background_new), ResourceUtils.getDimensionPixelSize2(R.dimen.corner_radius));

        // Retry reruns the whole load, which goes back through showLoading and ends in showFinish
        // or showError; presenter is assigned below and is only read when the button is clicked.
        views.noContentView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadCountries();
            }
        });

        presenter = new CountryChooserPresenter(this);
        // The extras are passed on, but the presenter does not read the bundle and simply starts
        // loading.
        presenter.onCreate(getIntent().getExtras());
    }

    /**
     * Called by the presenter only after a non-empty country list has been stored, so
     * getAllCountries has data to read; each call builds a fresh adapter holding the header plus
     * every country.
     */
    @Override
    public void showFinish() {
        showResultContainer();

        adapter = new CountryAdapter(this);

        views.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setItems(presenter.getAllCountries());
        views.recyclerView.setAdapter(adapter);

        views.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hide the keyboard as soon as the user starts dragging the list
                if (newState == 1) {
                    KeyboardPadder.hideKeyboard(CountryChooserActivity.this);
                }
            }
        });

        // Filtering runs in afterTextChanged; the other two callbacks are left empty.
        views.searchEditText.setTextWatcherWithDebounce(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
             List<AdapterItem> result = presenter.filterCountries(editable.toString());
             // A filtered list always starts with the header, so emptiness is judged by whether
             // any country row remains; typing "zz" with no match gives only the header, and the
             // list is replaced by the no-match message.
             if (!presenter.hasCountryItems(result)) {
                 showNoMatchingResults(editable.toString());
             } else {
                 views.recyclerView.setVisibility(View.VISIBLE);
                 views.errorText.setVisibility(View.GONE);
             }
             // The adapter gets the filtered items in both branches, so after a search with no
             // match it holds only the header while the list is hidden.
             adapter.setItems( presenter.filterCountries(editable.toString()));
             adapter.notifyDataSetChanged();
            }
        }, true);

    }

    /**
     * The caller reads the chosen country from the result Intent under the keys country_id and
     * country_isd_code.
     */
    @Override
    public void onCountrySelected(CountryItemData countryItemData) {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("country_id", countryItemData.getmCountryId());
        dataIntent.putExtra("country_isd_code", countryItemData.getCountryCode());

        setResult(Activity.RESULT_OK, dataIntent);
        KeyboardPadder.hideKeyboard(this);
        finish();
    }


    @Override
    public void showError() {
        showEmptyState();
    }

    @Override
    public void showLoading() {
        showProgressView();
    }

    /**
     * Loading, error and results switch between the same two containers; inside the no-content
     * frame, only one of the progress view and the NoContentView is shown at a time.
     */
    private void showProgressView() {
        views.resultContainer.setVisibility(View.GONE);
        views.ncvContainer.setVisibility(View.VISIBLE);
        NoContentView.setContentVisible(views.noContentView, false);
        views.progressView.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        views.resultContainer.setVisibility(View.GONE);
        views.ncvContainer.setVisibility(View.VISIBLE);
        NoContentView.setContentVisible(views.noContentView, true);
        views.progressView.setVisibility(View.GONE);
    }

    /**
     * The progress view and the empty state are left as they are, since hiding their frame hides
     * both.
     */
    private void showResultContainer() {
        views.resultContainer.setVisibility(View.VISIBLE);
        views.ncvContainer.setVisibility(View.GONE);
    }

    /**
     * The no-match string is used as a format pattern with the typed key as its argument.
     */
    public void showNoMatchingResults(String key) {
        views.errorText.setVisibility(View.VISIBLE);
        views.errorText.setText(String.format(ResourceUtils.getString3(R.string.order_no_matching_results), key));
        views.recyclerView.setVisibility(View.GONE);
    }
}
