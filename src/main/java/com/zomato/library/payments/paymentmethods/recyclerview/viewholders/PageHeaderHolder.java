/*
 * Builds a binding-backed page header holder from the uikit page header layout, with a view model
 * over an empty payment header item.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zomato.library.payments.R;
import com.zomato.library.payments.paymentmethods.recyclerview.items.PaymentPageHeaderItem;
import com.zomato.ui.android.binding.PageHeaderUikitBinding;
import com.zomato.ui.android.mvvm.adapter.BindingViewHolder;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;

public class PageHeaderHolder extends BindingViewHolder
{
    public PageHeaderHolder(ViewDataBinding binding, PageHeaderViewModel viewModel)
    {
        super(binding, viewModel);
    }

    /**
     * Only bottom padding is set, replacing any padding the layout declared on the other sides
     * with zero. The binding is attached to the already inflated view and given the view model
     * before the holder takes both.
     */
    public static PageHeaderHolder create(ViewGroup parent, int bottomPadding)
    {
        View layout = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.page_header_layout_uikit, parent, false);
        layout.setPadding(0, 0, 0, bottomPadding);

        PageHeaderViewModel viewModel = new PageHeaderViewModel(new PaymentPageHeaderItem());
        PageHeaderUikitBinding binding = PageHeaderUikitBinding.bindToView(layout);
        binding.setData(viewModel);
        return new PageHeaderHolder(binding, viewModel);
    }
}
