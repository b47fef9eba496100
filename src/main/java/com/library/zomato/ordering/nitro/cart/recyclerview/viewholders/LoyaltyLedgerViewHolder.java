/*
 * Shows a loyalty ledger row: a title and a subtitle, then two horizontal rows of text cells
 * rebuilt from the data's title and subtitle lists on every bind. Each cell takes its text and
 * color from a TextAndColorObject, and the first cell of each row is wider and start-aligned while
 * the rest are centered.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.LoyaltyLedgerData;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.utils.TextSpanUtils;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

public class LoyaltyLedgerViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;
    NitroTextView titleView;
    NitroTextView subTitleView;
    LinearLayout titleLayout;
    LinearLayout subTitleLayout;

    public LoyaltyLedgerViewHolder(View itemView) {
        super(itemView);
        // Kept so addTextItem has a Context for the text views it creates.
        this.rootView = itemView;
        titleView = itemView.findViewById(R.id.title);
        subTitleView = itemView.findViewById(R.id.sub_title);
        titleLayout = itemView.findViewById(R.id.title_layout);
        subTitleLayout = itemView.findViewById(R.id.sub_title_layout);
    }

    public void bind(LoyaltyLedgerData data) {

        applyText(titleView, data.getTitleText(), data.getTitleColor());
        // The subtitle's color also comes from getTitleColor.
        applyText(subTitleView, data.getSubTitleText(), data.getTitleColor());

        // Removing the previous cells first keeps a recycled holder from stacking a new set of
        // cells onto an old one.
        titleLayout.removeAllViews();
        subTitleLayout.removeAllViews();


        // The index only marks the first cell of each list, which gets the larger weight.
        int index = 0;
        for (TextAndColorObject titleItem: data.getTitleTextList()) {
            addTextItem(titleItem, titleLayout, index == 0);
            ++index;
        }

        index = 0;
        for (TextAndColorObject subTitleItem: data.getSubTitleTextList()) {
            addTextItem(subTitleItem, subTitleLayout, index == 0);
            ++index;
        }
    }

    private void addTextItem(TextAndColorObject item, LinearLayout layout, boolean isFirstItem) {
        NitroTextView textView = new NitroTextView(rootView.getContext());
        // A width of 0 with a weight shares the row by weight, 3 for the first cell and 1 for each
        // other, so with three cells the first takes 3/5 of the width and the others 1/5 each.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, isFirstItem ? 3.0f : 1.0f);
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);
        textView.setNitroTextViewType(3);
        textView.setGravity(isFirstItem ? Gravity.START : Gravity.CENTER);
        applyText(textView, item.getText(), item.getColor());
        layout.addView(textView);
    }

    /**
     * Makes the view visible, then sets text and color for a NitroTextView or a ZTextButton; any
     * other view type is only made visible.
     */
    private void applyText(View view, String text, String color) {
        view.setVisibility(View.VISIBLE);
        if (view instanceof NitroTextView) {
            NitroTextView titleView = (NitroTextView) view;
            titleView.setText(text);
            titleView.setTextColor(TextSpanUtils.parseColorOrZero(color));
        } else if (view instanceof ZTextButton) {
            ZTextButton titleButton = (ZTextButton) view;
            titleButton.setText(text);
            titleButton.setColor(TextSpanUtils.parseColorOrZero(color));
        }
    }

}
