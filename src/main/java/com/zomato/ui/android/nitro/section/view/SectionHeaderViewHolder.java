/*
 * Fills a header row from a SectionHeaderData without data binding. The constructor looks up the
 * title, subtitle, action and separator views once, and bind sets their texts and hides the parts
 * that are empty.
 */
package com.zomato.ui.android.nitro.section.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.R;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;
    private TextView subtitleView;
    private TextView actionView;
    private final View separatorView;

    public SectionHeaderViewHolder(View itemView) {
        this(itemView, null);
    }

    public SectionHeaderViewHolder(View itemView, View.OnClickListener actionListener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.section_title);
        subtitleView = itemView.findViewById(R.id.section_subtitle);
        actionView = itemView.findViewById(R.id.header_action);
        separatorView = itemView.findViewById(R.id.section_subtitle_separator);

        // With no listener, the action view keeps whatever click behavior the layout gave it.
        if (actionListener != null) {
            actionView.setOnClickListener(actionListener);
        }
    }

    public void bind(SectionHeaderData data) {
        // A null item changes nothing, so a recycled row keeps the texts from its previous bind.
        if (data != null) {
            // The title is set even when empty and is never hidden, unlike the subtitle and the
            // action.
            titleView.setText(data.getTitle());

            if (TextUtils.isEmpty(data.getSubTitle())) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(data.getSubTitle());
            }

            if (TextUtils.isEmpty(data.getActionText())) {
                actionView.setVisibility(View.GONE);
            } else {
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(data.getActionText());
            }
            // The color is applied whether or not the action is visible, so a later non-empty
            // action text appears in this color.
            actionView.setTextColor(data.getTextColor());

            separatorView.setVisibility(data.isShowSeparator() ? View.VISIBLE : View.GONE);
        }
    }


}
