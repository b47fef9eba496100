/*
 * Binds page header rows either through data binding with PaymentPageHeaderViewData or directly
 * onto the title, subtitle and image views inherited from PageHeaderViewHolder2. The two direct
 * binders share one rule: an empty text hides its view, and any image is hidden.
 */
package com.zomato.library.payments.paymentmethods.recyclerview.viewholders;

import android.text.TextUtils;
import android.view.View;

import com.zomato.library.payments.paymentmethods.recyclerview.items2.PaymentPageHeaderViewData;
import com.zomato.library.payments.wallets.models.SectionHeaderItem;
import com.zomato.ui.android.binding.PageHeaderUikitBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder2;

public class PageHeaderItemHolder extends PageHeaderViewHolder2
{
    public PageHeaderItemHolder(PageHeaderUikitBinding binding)
    {
        super(binding);
    }

    public PageHeaderItemHolder(View layout)
    {
        super(layout);
    }

    public void bindHeaderItem(PaymentPageHeaderViewData item)
    {
        // executePendingBindings applies the new data immediately rather than on the next frame,
        // so a recycled row does not draw stale header text.
        binding.setData(item);
        binding.executePendingBindings();
    }

    public void bindWalletHeader(SectionHeaderItem item)
    {
        // TextUtils.isEmpty counts null as empty, so a missing title hides the view rather than
        // failing.
        if (TextUtils.isEmpty(item.getTitle()))
        {
            titleView.setVisibility(View.GONE);
        }
        else
        {
            titleView.setText(item.getTitle());
            titleView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getSubtitle()))
        {
            subtitleView.setVisibility(View.GONE);
        }
        else
        {
            subtitleView.setText(item.getSubtitle());
            subtitleView.setVisibility(View.VISIBLE);
        }

        // imageView is null-checked and hidden when present, while the title and subtitle views
        // are used without a check.
        if (imageView != null) imageView.setVisibility(View.GONE);
    }

    @Override
    public void bind(PageHeaderItem item)
    {
        // Same rule as bindWalletHeader, reading the page title and subtitle instead.
        if (TextUtils.isEmpty(item.getPageTitle()))
        {
            titleView.setVisibility(View.GONE);
        }
        else
        {
            titleView.setText(item.getPageTitle());
            titleView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getPageSubtitle()))
        {
            subtitleView.setVisibility(View.GONE);
        }
        else
        {
            subtitleView.setText(item.getPageSubtitle());
            subtitleView.setVisibility(View.VISIBLE);
        }

        if (imageView != null) imageView.setVisibility(View.GONE);
    }
}
