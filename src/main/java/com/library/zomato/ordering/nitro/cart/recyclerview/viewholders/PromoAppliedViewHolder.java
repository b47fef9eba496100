/*
 * Shows an applied promo row with a title, a subtitle, a right-side title, an optional icon font
 * glyph and an optional remove button. bind sets the three texts every time. It shows the icon
 * only when an icon string is present, decoding it with ViewUtils.decodeHexEntity. It shows the
 * button, upper-cased, only when a button title exists, and wires it to the PromoRemoveListener.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PromoAppliedRvData;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZButton;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class PromoAppliedViewHolder extends RecyclerView.ViewHolder {

    private ZTextView title;
    private ZTextView subtitle;
    private ZTextView rightTitle;
    private ZButton button;
    private ZIconFontTextView iconFont;
    private PromoRemoveListener listener;

    public PromoAppliedViewHolder(View itemView, PromoRemoveListener listener) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        rightTitle = itemView.findViewById(R.id.right_title);
        button = itemView.findViewById(R.id.button);
        iconFont = itemView.findViewById(R.id.iconfont);
        this.listener = listener;
    }

    public void bind(PromoAppliedRvData data) {
        title.setText(data.getTitle());
        subtitle.setText(data.getSubtitle());
        rightTitle.setText(data.getRightTitle());

        if (!TextUtils.isEmpty(data.getLeftIconfont())) {
            iconFont.setVisibility(View.VISIBLE);
            iconFont.setText(ViewUtils.decodeHexEntity(data.getLeftIconfont()));
        } else {
            iconFont.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.getButtonTitle())) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            // toUpperCase() without a Locale uses the device's default locale.
            button.setText(data.getButtonTitle().toUpperCase());
            button.setOnClickListener(this::onRemoveButtonClicked);
        }
    }

    private void onRemoveButtonClicked(View view) {
        // The listener passed at construction must be non-null for button taps, since it is called
        // without a check.
        listener.onRemoveClicked();
    }

    public interface PromoRemoveListener {
        void onRemoveClicked();
    }



}
