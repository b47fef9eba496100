/*
 * Renders a promo error row. The title is always set, while the subtitle, the icon font glyph and
 * the retry button are each shown only when their string is non-empty and hidden otherwise. When
 * shown, the button forwards taps to PromoErrorListener.onTryAgainClicked.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PromoErrorData;
import com.zomato.sushilib.atoms.buttons.SushiButton;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.lib.atom.ZIconFontTextView;
import com.zomato.ui.lib.atom.ZTextView;

public class PromoErrorViewHolder extends RecyclerView.ViewHolder {
    private ZTextView title;
    private ZTextView subtitle;
    private ZIconFontTextView icon;
    private SushiButton button;
    private PromoErrorListener listener;

    public PromoErrorViewHolder(View itemView, PromoErrorListener listener) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        subtitle = itemView.findViewById(R.id.subtitle);
        button = itemView.findViewById(R.id.button);
        icon = itemView.findViewById(R.id.iconfont);
        this.listener = listener;
    }

    public void bind(PromoErrorData data) {
        title.setText(data.getTitle());
        if (TextUtils.isEmpty(data.getSubtitle())) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(data.getSubtitle());
        }

        if (!TextUtils.isEmpty(data.getLeftIconfont())) {
            icon.setVisibility(View.VISIBLE);
            // The icon string is decoded with ViewUtils.decodeHexEntity before display, as in the
            // other promo rows.
            icon.setText(ViewUtils.decodeHexEntity(data.getLeftIconfont()));
        } else {
            icon.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.getButtonTitle())) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(data.getButtonTitle());
            // Unlike the applied-promo button, this button uses its title as given, without
            // upper-casing.
            button.setOnClickListener(this::onTryAgainButtonClicked);
        }
    }

    private void onTryAgainButtonClicked(View view) {
        // Called without a null check, so the listener from the constructor must be non-null
        // whenever the button is visible.
        listener.onTryAgainClicked();
    }

    public interface PromoErrorListener {
        void onTryAgainClicked();
    }
}
