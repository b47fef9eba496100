/*
 * Adapter base whose subclasses only supply holders through createItemViewHolder. Creation and
 * binding go through the public createHolder, bindHolder and bindHolderWithPayloads, and each bind
 * passes items.get(position) to the holder.
 */
package com.zomato.ui.android.mvvm.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ListUtils;

import java.util.List;

public abstract class ItemAdapter<ITEM_T extends RvItem> extends MvvmAdapter {

    protected abstract BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast fails for holders not created by createItemViewHolder.
        bindHolder((BindingViewHolder) holder, position);
    }

    public void bindHolder(BindingViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Same cast as the plain overload, so holders must be BindingViewHolder instances.
        bindHolderWithPayloads((BindingViewHolder) holder, position, payloads);
    }

    public void bindHolderWithPayloads(BindingViewHolder holder,
                                       int position, List<Object> payloads) {
        // An empty payload list triggers a full bindHolder and then bindWithPayloads as well,
        // while non-empty payloads reach only bindWithPayloads.
        if (ListUtils.isEmpty(payloads)) {
            bindHolder(holder, position);
        }
        holder.bindWithPayloads(items.get(position), payloads);
    }
}
