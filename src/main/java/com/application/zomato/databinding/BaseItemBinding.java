/*
 * Base binding for the item_status_card_res_suggestion layout. It holds title, icon, subtitle and
 * description views and a bindable ResSuggestionViewModel that a subclass renders. The static
 * inflate methods create the layout through the data-binding runtime, which builds the concrete
 * subclass; setViewModel is left to that subclass.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.viewmodel.ResSuggestionViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public abstract class BaseItemBinding extends ViewDataBinding {
    @NonNull
    public final NitroTextView descriptionView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final NitroTextView subtitleView;
    @NonNull
    public final NitroTextView titleView;
    @Nullable
    @Bindable
    protected ResSuggestionViewModel viewModel;

    /**
     * localFieldCount sets how many observable registration slots the subclass may use.
     */
    protected BaseItemBinding(final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final NitroTextView titleView, @NonNull final AppCompatImageView iconView, @NonNull final NitroTextView subtitleView, @NonNull final NitroTextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }

    @Nullable
    public ResSuggestionViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    public static BaseItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        // Inflated with a null parent and attachToParent false, so the caller must add the
        // returned root to a container itself.
        return (BaseItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_status_card_res_suggestion, null, false, bindingComponent);
    }

    public abstract void setViewModel(@Nullable final ResSuggestionViewModel p0);
}
