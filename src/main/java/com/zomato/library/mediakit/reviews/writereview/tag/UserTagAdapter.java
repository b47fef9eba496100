/*
 * Feeds the tag-suggestion list. setTags shows matching users, showStatus replaces everything with
 * one status row, and resetTags empties the list. Every change replaces the whole item list
 * through replaceItems2 rather than editing rows. Rows of view type 1 are user rows whose view
 * models carry the selection listener, and every other view type is built on the loading layout.
 */
package com.zomato.library.mediakit.reviews.writereview.tag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.R;
import com.zomato.library.mediakit.binding.ItemLoadingBinding;
import com.zomato.library.mediakit.binding.TagUserItemBinding;
import com.zomato.library.mediakit.model.UserTag;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.adapter.ItemAdapter;
import com.zomato.ui.android.mvvm.adapter.RvItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The users suggested for the "@name" being typed, or one status row while they are searched, when
 * the search failed or when nobody matched.
 */
public class UserTagAdapter extends ItemAdapter<RvItem> {

    /**
     * Handed to every user row's view model; this adapter itself never calls it.
     */
    private final TagSelectListener listener;

    public UserTagAdapter(TagSelectListener listener) {
        this.listener = listener;
    }

    public void setTags(List<RvUserTag> tags) {
        replaceItems2(tags);
    }

    public void resetTags() {
        replaceItems2(new ArrayList<RvItem>());
    }

    /**
     * Shows only the status row: 0 searching, 1 the search failed, 2 nobody matched.
     */
    public void showStatus(int status) {
        TagStatusViewModel statusItem = new TagStatusViewModel();
        // Any value other than 0 or 1, not just 2, shows the no-users text.
        switch (status) {
            case 0:
                statusItem.setLabelText(ResourceUtils.getString(R.string.searching_users));
                break;
            case 1:
                statusItem.setLabelText(ResourceUtils.getString(R.string.error_try_again));
                break;
            default:
                statusItem.setLabelText(ResourceUtils.getString(R.string.no_users_found));
                break;
        }
        // A one-item list, so the status row is the only row shown.
        ArrayList<RvItem> statusItems = new ArrayList<>(1);
        statusItems.add(statusItem);
        replaceItems2(statusItems);
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A holder and view model are made per created view, not per item, since RecyclerView
        // reuses holders across positions.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_tag_user, parent, false);
            UserTagItemViewModel viewModel = new UserTagItemViewModel(listener);
            TagUserItemBinding binding = TagUserItemBinding.bindItem(view, DataBindingUtil.getDefaultComponent());
            binding.setTagModel(viewModel);
            return new BindingViewHolder<>(binding, viewModel);
        }
        // Every type other than 1 falls through to here, so status rows use the loading layout.
        View view = inflater.inflate(R.layout.item_loading, parent, false);
        LoadingItemViewModel viewModel = new LoadingItemViewModel();
        ItemLoadingBinding binding = ItemLoadingBinding.bind(view);
        binding.setViewModel(viewModel);
        return new BindingViewHolder<>(binding, viewModel);
    }

    public interface TagSelectListener {
        void onTagSelected(UserTag tag);
    }
}
