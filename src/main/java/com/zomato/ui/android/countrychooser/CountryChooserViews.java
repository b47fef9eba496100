/*
 * Looks up each widget of the country chooser layout once from the given root and keeps them in
 * fields that CountryChooserActivity reads. Each cast assumes the id belongs to that widget class,
 * so a mismatch fails with ClassCastException when the holder is built.
 */
package com.zomato.ui.android.countrychooser;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.R;
import com.zomato.ui.android.emptyStates.NoContentView;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.progressView.ZProgressView;

public class CountryChooserViews {
    private View rootView;

    public NitroTextView errorText;
    SecondarySearchEditText searchEditText;
    RecyclerView recyclerView;
    /**
     * Visible once countries have loaded; hidden while loading and on error.
     */
    LinearLayout resultContainer;
    /**
     * Shown while loading and on error, and wraps both noContentView and progressView.
     */
    FrameLayout ncvContainer;
    NoContentView noContentView;
    ZProgressView progressView;

    public CountryChooserViews(View view) {
        rootView = view;
        errorText = (NitroTextView) view.findViewById(R.id.error);
        searchEditText = (SecondarySearchEditText) view.findViewById(R.id.sset_country);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_country);
        resultContainer = (LinearLayout) view.findViewById(R.id.country_result_container);
        ncvContainer = (FrameLayout) view.findViewById(R.id.country_ncv_container);
        noContentView = (NoContentView) view.findViewById(R.id.country_ncv);
        progressView = (ZProgressView) view.findViewById(R.id.country_progress_view);
    }
}
