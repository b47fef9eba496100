/*
 * Feeds the brand page list as a SexyAdapter whose items carry integer type codes. Each code maps
 * to a holder built in createItemViewHolder and filled in onBindViewHolder: 1 is the brand header
 * card, 3 a restaurant row, 5 an inline loader, 6 a progress footer, 7 a padded footer and 8 a
 * spacer header. Callers add and remove loader and restaurant items through helper methods that
 * edit the shared items list in place. The adapter also reports each restaurant row to the
 * listener the first time that row is attached to the window.
 */
package com.application.zomato.activities.brandpage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.activities.brandpage.interfaces.listener.BrandRestaurantListener;
import com.application.zomato.activities.brandpage.viewholders.BrandHeaderHolder;
import com.application.zomato.activities.brandpage.viewholders.DummyHeaderHolder;
import com.application.zomato.activities.brandpage.viewholders.LoaderHolder;
import com.application.zomato.activities.brandpage.viewholders.RestaurantSnippetHolder;
import com.application.zomato.activities.brandpage.data.card.BrandRestaurantCard;
import com.application.zomato.activities.brandpage.data.row.BrandRestaurantRow;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.binding.HomeFooterBinding;
import com.zomato.ui.android.blurtext.viewmodel.BlurTextViewModel;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

import java.util.Iterator;

public class BrandPageAdapter extends SexyAdapter {
    /**
     * Passed into every restaurant snippet holder, and told when a row is first seen on screen.
     */
    private BrandRestaurantListener listener;
    private String brandName;
    /**
     * Height in pixels applied to the spacer header; 0 means unset, and the spacer then keeps its
     * inflated height.
     */
    private int dummyHeight;
    private boolean compactMode = false;
    /**
     * Number of trailing non-content items that getVisibleItemCount subtracts: 2 by default, and 3
     * once setCompactMode has run.
     */
    private int footerCount = 2;
    private int topOffset;

    /**
     * True from addMidLoader until removeMidLoader; it is only set while the items list exists.
     */
    public boolean loaderShown;

    public BrandPageAdapter(Context context, BrandRestaurantListener listener, boolean compactMode, String brandName) {
        super(context);
        this.listener = listener;
        // A null brand name becomes empty, so every snippet holder receives a non-null string.
        this.brandName = brandName == null? "" : brandName;
        if (compactMode)
            setCompactMode(compactMode);
    }

    /**
     * Any call, whichever flag is passed, sets footerCount to 3; the constructor calls this only
     * when compact mode is requested.
     */
    public void setCompactMode (boolean compactMode) {
        this.compactMode = compactMode;
        footerCount = 3;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Unknown type codes yield null, so every item put in the list must use one of these six
        // codes.
        switch (viewType) {
            case 3:
                return createRestaurantSnippet(parent);

            case 1:
                return new BrandHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.brand_page_header, parent, false));

            case 8:
                return createDummyHeader(parent);

            case 7:
                return createPaddedView(parent);

            case 5:
                return createMidLoader(parent);

            case 6:
                return createProgressFooter(parent);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types 6 and 7 are static footers with nothing to bind, and the loader's bind step does
        // nothing.
        switch (getItemViewType(position)) {
            case 5 :
                bindLoader(holder, position);
                break;

            case 1 :
                ((BrandHeaderHolder) holder).bind((BrandRestaurantCard) items.get(position));
                break;

            case 8 :
                bindDummyHeader(holder, position);
                break;

            case 3 :
                bindRestaurantSnippet(holder, position);
                break;
        }
    }

    private void bindDummyHeader(RecyclerView.ViewHolder holder, int position) {
        DummyHeaderHolder dummyHeaderHolder = (DummyHeaderHolder) holder;
        // A height of 0 is skipped, so the spacer keeps the height from its layout.
        if (dummyHeight != 0)
            dummyHeaderHolder.setHeight(dummyHeight);
    }

    private void bindLoader(RecyclerView.ViewHolder holder, int position) {

    }

    private void bindRestaurantSnippet(RecyclerView.ViewHolder holder, int position) {
        RestaurantSnippetHolder restaurantHolder = (RestaurantSnippetHolder) holder;
        // An item with type 3 must be a BrandRestaurantRow; the position is passed along so click
        // callbacks can report it.
        restaurantHolder.bind(position, (BrandRestaurantRow)items.get(position));
    }

    private RecyclerView.ViewHolder createDummyHeader(ViewGroup parent) {
        View dummyView = LayoutInflater.from(getContext()).inflate(R.layout.dummy_header_view, parent, false);
        return new DummyHeaderHolder(dummyView);
    }

    private RecyclerView.ViewHolder createRestaurantSnippet(ViewGroup parent) {
        View snippetView = LayoutInflater.from(getContext()).inflate(R.layout.brand_restaurant_snippet, parent, false);
        return new RestaurantSnippetHolder(getContext(), snippetView, listener, brandName);
    }

    private RecyclerView.ViewHolder createMidLoader(ViewGroup parent) {
        View loaderView = LayoutInflater.from(getContext()).inflate(R.layout.mid_loader, parent, false);
        return new LoaderHolder(loaderView);
    }

    private RecyclerView.ViewHolder createProgressFooter(ViewGroup parent) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated footer, which
        // needs no fields.
        return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.progress_footer, parent, false)) {};
    }

    private RecyclerView.ViewHolder createPaddedView(ViewGroup parent) {
        HomeFooterBinding footerBinding = HomeFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Only the left and right padding are replaced with nitro_side_padding; top and bottom
        // keep their inflated values.
        footerBinding.setData(new BlurTextViewModel(null));
        footerBinding.getRoot().setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), footerBinding.getRoot().getPaddingTop(), ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), footerBinding.getRoot().getPaddingBottom());
        return new RecyclerView.ViewHolder(footerBinding.getRoot()) {};
    }

    /* Item count without the footerCount extra entries */
    public int getVisibleItemCount() {
        // Example: 10 items with footerCount 2 gives 8. A null list gives 0, and a list shorter
        // than footerCount gives a negative count.
        if (items == null)
            return 0;
        return items.size() - footerCount;
    }

    public void removeRestaurantItems() {
        if (items != null) {
            // An explicit Iterator allows removal during the walk without a
            // ConcurrentModificationException; every type 3 item is dropped.
            Iterator<AdapterItem> itr = items.iterator();
            while (itr.hasNext()) {
                if (itr.next().getType() == 3)
                    itr.remove();
            }
            // One notification is sent after all removals, rather than one per removed row.
            notifyDataSetChanged();
        }
    }

    public void removeMidLoader() {
        if (items != null) {
            Iterator<AdapterItem> itr = items.iterator();
            while (itr.hasNext()) {
                // Every type 5 item is removed, not only the newest. No change notification is
                // sent here, so the view refreshes only when something else notifies.
                if (itr.next().getType() == 5)
                    itr.remove();
            }
            loaderShown = false;
        }
    }

    public void addMidLoader() {
        if (items != null) {
            loaderShown = true;
            // The loader item is appended at the end of the list.
            AdapterItem item = new AdapterItem(5);
            items.add(item);
            notifyDataSetChanged();
        }
    }

    public int getTopOffset() {
        return topOffset;
    }

    /**
     * The offset is only stored here and read back through getTopOffset.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // -1 is RecyclerView.NO_POSITION, returned while the holder's position is pending. The
        // size check keeps the lookup inside a list that may have shrunk since binding.
        if (holder.getAdapterPosition() < items.size() && holder.getAdapterPosition() != -1) {
            AdapterItem adapterItem = items.get(holder.getAdapterPosition());
            if (adapterItem instanceof  BrandRestaurantRow) {
                BrandRestaurantRow row = (BrandRestaurantRow) adapterItem;
                // The row's selected flag serves as a seen marker. It is set before the listener
                // call, so each row object is reported once, even if it scrolls out and back in.
                if (!row.isSelected()) {
                    row.setSelected(true);
                    listener.onRestaurantViewed(row.getRestaurant(), holder.getAdapterPosition());
                }
            }
        }
    }
}
