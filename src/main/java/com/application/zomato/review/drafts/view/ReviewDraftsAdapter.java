/*
 * Feeds a RecyclerView with a page header and draft rows, building each row's view holder by view
 * type and giving the listener to every draft row so its actions reach the screen. It also edits
 * the item list in place, finding an item by equals and telling the RecyclerView which single
 * position changed so only that row is rebound or animated.
 */
package com.application.zomato.review.drafts.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.R;
import com.application.zomato.review.drafts.ui.DraftItemViewModel;
import com.application.zomato.review.drafts.viewholder.DraftItemViewHolder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.binding.PageHeaderBinding;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemListener;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

public class ReviewDraftsAdapter extends ItemAdapter {

    /**
     * Handed to each draft view holder at creation; the adapter itself only passes it on.
     */
    ItemListener dataProvider;

    public ReviewDraftsAdapter(ItemListener dataProvider) {
        this.dataProvider = dataProvider;
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // 0 is the page header, 2 a draft item
        switch (viewType) {
            case 0:
                return createHeaderViewHolder(parent);
            case 2:
                return DraftItemViewHolder.create(parent, dataProvider);
            default:
                return null;
        }
    }

    private BindingViewHolder createHeaderViewHolder(ViewGroup parent) {
        View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_header_layout, parent, false);
        // The bottom padding spaces the header from the first draft row; the header's view model
        // starts empty.
        headerView.setPadding(0, 0, 0, ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding));

        PageHeaderViewModel headerVideoModel = new PageHeaderViewModel();
        PageHeaderBinding binding = PageHeaderBinding.bindToView(headerView);
        binding.setData(headerVideoModel);
        return new BindingViewHolder<>(headerView, binding, headerVideoModel);
    }

    /**
     * Removes only the first element equal to the given item, so later duplicates stay; a null
     * item, a null list or an item with no match leaves everything unchanged.
     */
    public void removeItem(RvItem item) {

        if (item != null && getItems() != null) {
            for (int i = 0; i < getItems().size(); i++) {
                if (item.equals(getItems().get(i))) {
                    getItems().remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }
    }

    /**
     * Replaces the first element equal to the given item with that item itself, then rebinds just
     * that row; if no element matches, nothing changes.
     */
    public void updateItem(RvItem item) {
        if (item != null && getItems() != null) {
            for (int i = 0; i < getItems().size(); i++) {
                if (item.equals(getItems().get(i))) {
                    getItems().set(i, item);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public interface DraftsListener extends DraftItemViewModel.ItemActionListener, ItemListener {
    }

    /**
     * Takes any object, but a non-null argument must be an RvItem or the cast throws
     * ClassCastException; a null passes the cast and updateItem ignores it.
     */
    public void bindItem(Object item) {
        RvItem returnItem = (RvItem)item;
        updateItem(returnItem);
    }
}
