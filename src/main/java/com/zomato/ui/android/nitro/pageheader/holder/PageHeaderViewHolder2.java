/*
 * Shows a PageHeaderItem's title and subtitle in a RecyclerView row. The row can come from a
 * generated data binding or from a plain view whose children are looked up by id. bind writes each
 * text only when it is non-empty and otherwise hides that view, and it hides the image every time.
 */
package com.zomato.ui.android.nitro.pageheader.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.R;
import com.zomato.ui.android.binding.PageHeaderUikitBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.lib.atom.ZTextView;

/**
 * Works with either a data binding or a plain view; bind() relies on the views found by either
 * constructor.
 */
public class PageHeaderViewHolder2 extends RecyclerView.ViewHolder {

    protected ZTextView titleView;
    protected ZTextView subtitleView;
    protected ImageView imageView;
    protected PageHeaderUikitBinding binding;

    public PageHeaderViewHolder2(PageHeaderUikitBinding itemBinding) {
        super(itemBinding.getRoot());
        // This path takes the same views from the binding's fields.
        binding = itemBinding;
        titleView = itemBinding.title;
        subtitleView = itemBinding.subtitle;
        imageView = itemBinding.image;
    }

    public PageHeaderViewHolder2(View itemView) {
        super(itemView);
        // findViewById yields null for a missing id, and bind uses titleView and subtitleView
        // unchecked, so the layout must contain both; imageView is allowed to be absent.
        titleView = (ZTextView) itemView.findViewById(R.id.page_header_title);
        subtitleView = (ZTextView) itemView.findViewById(R.id.page_header_subtitle);
        imageView = (ImageView) itemView.findViewById(R.id.image);
    }

    public void bind(PageHeaderItem item) {
        // A null item leaves the views as the previous bind left them.
        if (item != null) {
            if (TextUtils.isEmpty(item.getPageTitle())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(item.getPageTitle());
                // VISIBLE is set explicitly because a recycled holder may have been hidden by an
                // earlier item with no title.
                titleView.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(item.getPageSubtitle())) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setText(item.getPageSubtitle());
                subtitleView.setVisibility(View.VISIBLE);
            }

            // Null only on the plain-view path when the layout has no image view.
            if (imageView != null) {
                // The image is hidden whatever imageUrl holds.
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
