/*
 * Holds the title and subtitle views of a promo list header and fills them from PromoHeaderData.
 * bind writes the same text whether or not the header is enabled; only the text colours differ
 * between the two states.
 */
package com.library.zomato.ordering.newpromos;

import com.library.zomato.ordering.R;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class PromoHeaderViewHolder extends RecyclerView.ViewHolder {
    NitroTextView titleView;
    NitroTextView subtitleView;
    public PromoHeaderViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.title);

        subtitleView = itemView.findViewById(R.id.subtitle);

    }

    public void bind(final PromoHeaderData data) {
        if (data.isEnabled()) {
            titleView.setTextOrHide(data.getTitle());

            // An empty or null subtitle hides the view; the VISIBLE branch is needed because a
            // recycled holder may still be hidden from an earlier header.
            if (TextUtils.isEmpty(data.getSubtitle())) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(data.getSubtitle());
            }

            titleView.setTextColor(NitroTextView.resolveColorType(0));
            subtitleView.setTextColor(NitroTextView.resolveColorType(1));
        } else {
            titleView.setTextOrHide(data.getTitle());

            if (TextUtils.isEmpty(data.getSubtitle())) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(data.getSubtitle());
            }

            // A disabled header uses one colour type for both lines, while an enabled one passes 0
            // for the title and 1 for the subtitle.
            titleView.setTextColor(NitroTextView.resolveColorType(4));
            subtitleView.setTextColor(NitroTextView.resolveColorType(4));
        }
    }
}
