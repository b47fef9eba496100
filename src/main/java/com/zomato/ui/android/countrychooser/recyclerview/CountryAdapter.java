/*
 * Supplies header and country rows to the RecyclerView and passes row taps on to the chooser view.
 * Item storage comes from SexyAdapter: onBindViewHolder reads the items filled by setItems, and
 * its casts rely on type 0 always holding a SectionHeaderData and type 1 a CountryItemData. The
 * adapter is itself the CountryClickListener handed to each CountryViewHolder, so a tap goes from
 * the holder to onCountryClick and then to the view's onCountrySelected.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.countrychooser.CountryChooserContract;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViewHolder;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

public class CountryAdapter extends SexyAdapter implements CountryClickListener{

    CountryChooserContract.CountryChooserView listener;

    public CountryAdapter(CountryChooserContract.CountryChooserView listener) {
        this.listener = listener;
    }

    // View type 0 is the section header, 1 is a country row
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View headerView = inflateView(R.layout.item_header_layout, parent);
                // Only the header gets side padding added here; country rows keep the padding of
                // their layout.
                applyPadding(headerView);
                return new SectionHeaderViewHolder(headerView);
            case 1:
                View countryView = inflateView(R.layout.item_country_chooser,parent);
                return new CountryViewHolder(countryView, this);
        }
        // Any view type other than 0 or 1 gets no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AdapterItem adapterItem = items.get(position);
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                final SectionHeaderData sectionHeaderData = (SectionHeaderData) adapterItem;
                final SectionHeaderViewHolder sectionHeaderViewHolder = (SectionHeaderViewHolder) holder;
                sectionHeaderViewHolder.bind(sectionHeaderData);
                break;
            case 1:
                final CountryItemData data = (CountryItemData) adapterItem;
                final CountryViewHolder viewHolder = (CountryViewHolder) holder;
                viewHolder.bind(data);
                break;
        }
    }


    @Override
    public void onCountryClick(CountryItemData countryItemData) {
        listener.onCountrySelected(countryItemData);
    }

    protected void applyPadding(View view) {
        // Left and right use the same dimension, and top and bottom are set to zero.
        view.setPadding(getSidePadding(), 0, getSidePadding(), 0);
    }

    protected int getSidePadding() {
        return ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);
    }
}
