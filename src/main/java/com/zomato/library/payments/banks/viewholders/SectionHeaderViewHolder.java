/*
 * Holds the section header layout, showing only its title view and hiding that title when the text
 * is empty.
 */
package com.zomato.library.payments.banks.viewholders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.payments.R;
import com.zomato.ui.lib.atom.ZTextView;

public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    ZTextView titleView;

    public SectionHeaderViewHolder(View itemView) {
        super(itemView);

        titleView =  (ZTextView) itemView.findViewById(R.id.section_title);
        // The subtitle is hidden once at creation because bindTitle never fills it.
        itemView.findViewById(R.id.section_subtitle).setVisibility(View.GONE);
    }

    public void bindTitle(String title) {
        // Null or empty titles hide the view instead of leaving blank space.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }
}
