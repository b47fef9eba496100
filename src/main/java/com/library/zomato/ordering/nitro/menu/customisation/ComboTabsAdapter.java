/*
 * Adapter for the row of combo group tabs. Each tab view is sized from the number of tabs, and a
 * click records the tapped position and passes it, with the tab's clickable flag and title, to the
 * listener.
 */
package com.library.zomato.ordering.nitro.menu.customisation;

import com.library.zomato.ordering.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.android.utils.ViewUtils;

import java.util.List;

public class ComboTabsAdapter extends SexyAdapter {
    /**
     * Starts at 1 and is overwritten with the clicked holder's adapter position.
     */
    int selectedPosition = 1;
    OnTabSelectedListener listener;

    public ComboTabsAdapter(List<AdapterItem> items, OnTabSelectedListener listener) {
        this.listener = listener;
        setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(R.layout.menu_customization_tab_view, parent);

        // The width is worked out when the view is created, from the item count at that moment.
        view.setLayoutParams(new RecyclerView.LayoutParams(computeTabWidth(), ViewGroup.LayoutParams.MATCH_PARENT));

        return new ComboTabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ComboTabViewHolder) holder).bind((ComboCustomizationTabData) getItem(position), (isClickable, title) -> onTabClicked(holder, isClickable, title));
    }

    private void onTabClicked(RecyclerView.ViewHolder holder, boolean isClickable, String title) {
        // The position is read when the click happens, so it reflects any moves since the bind.
        selectedPosition = holder.getAdapterPosition();
        listener.onItemClick(holder.getAdapterPosition(), isClickable, title);
    }

    /**
     * For example, on a 1080 px screen with 24 px spacing and 48 px side padding: one tab gives
     * 540, two give (1080 − 24 − 96) / 2 = 480, and three or more give 540 − 144 = 396.
     */
    private int computeTabWidth() {
        int displayWidth = ViewUtils.getScreenWidth();

        if (getItems().size() == 1) {
            return displayWidth/2;
        } else if (getItems().size() == 2) {
            int spacingBtwItems = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_8);
            int sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
            return (displayWidth - spacingBtwItems - (2*sidePadding))/2;
        } else {
            int sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
            return (displayWidth/2 - 3*sidePadding);
        }
    }

    public interface OnTabSelectedListener {
        void onItemClick(int position, boolean isClickable, String title);
    }
}
