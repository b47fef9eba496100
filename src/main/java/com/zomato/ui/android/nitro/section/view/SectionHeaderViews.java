/*
 * Holds the title, subtitle, action button and separator of a header layout for direct use outside
 * a view holder. The constructor finds the views and hides the separator. setAllTexts shows each
 * text view only when its text is non-empty.
 */
package com.zomato.ui.android.nitro.section.view;

import android.text.TextUtils;
import android.view.View;

import com.zomato.ui.android.R;
import com.zomato.ui.android.separatorNew.NitroZSeparator;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZTextView;

public class SectionHeaderViews {
    public View rootView;
    public ZTextView titleView;
    public ZTextView subtitleView;
    public ZButton actionButton;
    public NitroZSeparator separator;

    public SectionHeaderViews(View itemView) {
        this(itemView, null);
    }

    public SectionHeaderViews(View itemView, View.OnClickListener actionListener) {
        rootView = itemView;
        titleView = itemView.findViewById(R.id.section_title);
        subtitleView = itemView.findViewById(R.id.section_subtitle);
        actionButton = itemView.findViewById(R.id.header_action);
        separator = itemView.findViewById(R.id.section_subtitle_separator);
        // The separator starts hidden on every instance; callers must call
        // setSeparatorVisible(true) to show it.
        setSeparatorVisible(false);

        if (actionListener != null) {
            actionButton.setOnClickListener(actionListener);
        }
    }

    public void setTexts(String title, String subTitle) {
        // Passing an empty action text hides the action button, which leaves only the title and
        // subtitle visible.
        setAllTexts(title, subTitle, "");
    }

    public void setAllTexts(String title, String subTitle, String actionText) {
        // Unlike SectionHeaderViewHolder, this hides the title when it is null or empty. For
        // example, setTexts("", "Sub") shows only the subtitle.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(subTitle)) {
            subtitleView.setVisibility(View.GONE);
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(subTitle);
        }

        if (TextUtils.isEmpty(actionText)) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(actionText);
        }
    }

    public void setSeparatorVisible(boolean isVisible) {
        separator.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
