/*
 * Binds a tipping card: a title, an optional subtitle, up to four tip toggles, and a running total
 * with a reset button. Tapping a toggle adds its amount to the TipData total, redraws the total
 * and reports the new figure to the TipListener. The reset button reports onReset. updateTotal
 * decides whether the total and the reset button are visible, which keeps bindData and the tip
 * handler in step.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.TipData;
import com.library.zomato.ordering.utils.OrderUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.TipToggle;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.lib.atom.ZTextView;

import java.util.ArrayList;

public class TipViewHolder extends RecyclerView.ViewHolder {
    private final ZTextView titleText;
    private final ZTextView subtitleText;

    private final ZTextView totalText;
    /**
     * Fixed at four slots, so the tip amount list must hold no more than four entries, because
     * bindData indexes this array by list position.
     */
    private final TipToggle tipToggles[] = new TipToggle[4];
    private final ZTextButton resetButton;
    private final TipsViewHolder.TipListener listener;

    public TipViewHolder(View itemView, TipsViewHolder.TipListener listener) {
        super(itemView);
        titleText = itemView.findViewById(R.id.title);
        subtitleText = itemView.findViewById(R.id.subtitle);
        totalText = itemView.findViewById(R.id.total);
        itemView.findViewById(R.id.image_container);
        tipToggles[0] = itemView.findViewById(R.id.tip1);
        tipToggles[1] = itemView.findViewById(R.id.tip2);
        tipToggles[2] = itemView.findViewById(R.id.tip3);
        tipToggles[3] = itemView.findViewById(R.id.tip4);
        resetButton = itemView.findViewById(R.id.reset_button);
        resetButton.setColor(ResourceUtils.getColor(R.color.sushi_red_500));
        this.listener = listener;
    }

    public void bind(TipData data) {
        bindData(data);
    }

    public void bindData(TipData data) {
        titleText.setText(data.getTitle());
        if (!TextUtils.isEmpty(data.getSubtitle())) {
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setText(data.getSubtitle());
        }
        updateTotal(data);
        // All four toggles are hidden first, then one is shown for each amount in order. For three
        // amounts, toggles 0 to 2 are shown and toggle 3 stays hidden.
        tipToggles[0].setVisibility(View.GONE);
        tipToggles[1].setVisibility(View.GONE);
        tipToggles[2].setVisibility(View.GONE);
        tipToggles[3].setVisibility(View.GONE);

        // getTotal() is checked for null here, as updateTotal does, so a missing total hides the
        // reset button.
        if (data.getTotal() != null && data.getTotal().getAmount() > 0) {
            resetButton.setVisibility(View.VISIBLE);
            resetButton.setOnClickListener(this::onResetClicked);
        } else {
            // onClearClicked calls onReset just as onResetClicked does, so the two branches differ
            // only in whether the button is visible.
            resetButton.setOnClickListener(this::onClearClicked);
            resetButton.setVisibility(View.GONE);
        }

        ArrayList<TipData.TipAmount> tipAmounts = data.getTipAmounts();
        if (tipAmounts != null) {
            for (int i = 0; i < tipAmounts.size(); ++i) {
                TipData.TipAmount amount = tipAmounts.get(i);
                tipToggles[i].setVisibility(View.VISIBLE);
                tipToggles[i].setTip(OrderUtils.formatPrice(amount.getLabel(), Double.valueOf(amount.getAmount()), amount.isEnabled()));
                // Each toggle's click closure captures this bind's data and amount. A later bind
                // replaces it by setting a new listener.
                tipToggles[i].setTipToggleClickListener(() -> onTipSelected(data, amount));
            }
        }
    }

    private void onResetClicked(View v) {
        if (listener != null) {
            listener.onReset();
        }
    }

    private void onClearClicked(View v) {
        if (listener != null) {
            listener.onReset();
        }
    }

    /**
     * The tapped amount is added to the current total rather than replacing it. A total of 20 and
     * a tap on 10 give 30, and tapping the same toggle again gives 40.
     */
    private void onTipSelected(TipData data, TipData.TipAmount amount) {
        if (data.getTotal() != null) {
            data.setTotalAmount(data.getTotal().getAmount() + amount.getAmount());
        }
        updateTotal(data);
        // listener is not null-checked here, unlike the reset handlers. Without a total the
        // tapped amount alone is reported.
        listener.onTipSelected(data.getTotal() != null ? data.getTotal().getAmount() : amount.getAmount());
    }

    /**
     * Both views show only for a positive total, so a total of 0 or a missing total hides them.
     */
    void updateTotal(TipData data) {
        if (data.getTotal() != null && data.getTotal().getAmount() > 0) {
            totalText.setText(OrderUtils.formatPrice(data.getTotal().getLabel(), Double.valueOf(data.getTotal().getAmount()), data.getTotal().isEnabled()));
            totalText.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.VISIBLE);
        } else {
            totalText.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
        }
    }
}
