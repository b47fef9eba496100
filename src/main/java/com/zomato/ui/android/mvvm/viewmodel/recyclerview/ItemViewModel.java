package com.zomato.ui.android.mvvm.viewmodel.recyclerview;

import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;

import java.lang.ref.WeakReference;

/**
 * <p>
 * ItemViewModel is meant to be used as base class for all your item in {@link androidx.recyclerview.widget.RecyclerView},
 * it exposes few very specific callback that makes it easy to work with {@link BindingViewHolder} and
 * {@link androidx.recyclerview.widget.RecyclerView.Adapter} out of the both.
 * </p>
 *
 * @param <ITEM_T> Generic type which defines the underlying item which will be binded
 */
public abstract class ItemViewModel<ITEM_T> extends BaseViewModel implements ItemBindable<ITEM_T>, ViewModelListener {
    /**
     * Holds a reference to the underlying view holder which is bound to this view model
     */
    private WeakReference<BindingViewHolder> adapterRef;

    /**
     * Holds the current position of this view model
     */
    private int position = -1;

    public ItemViewModel() {
        super(null);
    }

    @Override
    public void onBind(BindingViewHolder holder) {
        // Captures the holder reference, which can be used to get the current position of the holder
        this.adapterRef = new WeakReference<BindingViewHolder>(holder);
    }

    public int getAdapterPosition() {
        if (adapterRef != null && adapterRef.get() != null) {
            return adapterRef.get().getAdapterPosition();
        }

        return position;
    }

    @Override
    public void onPositionChanged(int position) {
        this.position = position;
    }
}
