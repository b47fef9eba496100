/*
 * Looks up the views of a tip-selection row: a title, subtitle, total, image area, four toggle
 * buttons and a reset button. It tints the reset button red and keeps the listener given at
 * construction. The listener interface separates choosing an amount from resetting the choice.
 */
package com.library.zomato.ordering.nitro.cart.recyclerview.viewholders;

import com.library.zomato.ordering.R;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.BaseZUKToggleButton;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

public class TipsViewHolder extends RecyclerView.ViewHolder {
    /**
     * Indexed 0 to 3 and filled in order from tip1 to tip4; a fifth button in the layout would
     * need both a larger array and another lookup.
     */
    private final BaseZUKToggleButton[] tipButtons;
    private final NitroTextView titleView;
    private final NitroTextView subtitleView;
    private final NitroTextView totalView;
    private final View imageContainer;
    private final ZTextButton resetButton;
    /**
     * Stored as given and final, with no null check.
     */
    private final TipListener listener;

    public TipsViewHolder(View itemView, TipListener tipListener) {
        super(itemView);
        tipButtons = new BaseZUKToggleButton[4];
        titleView = (NitroTextView) itemView.findViewById(R.id.title);
        subtitleView = (NitroTextView) itemView.findViewById(R.id.subtitle);
        totalView = (NitroTextView) itemView.findViewById(R.id.total);
        imageContainer = itemView.findViewById(R.id.image_container);
        tipButtons[0] = (BaseZUKToggleButton) itemView.findViewById(R.id.tip1);
        tipButtons[1] = (BaseZUKToggleButton) itemView.findViewById(R.id.tip2);
        tipButtons[2] = (BaseZUKToggleButton) itemView.findViewById(R.id.tip3);
        tipButtons[3] = (BaseZUKToggleButton) itemView.findViewById(R.id.tip4);
        resetButton = (ZTextButton) itemView.findViewById(R.id.reset_button);
        resetButton.setColor(ResourceUtils.getColor(R.color.color_red));
        listener = tipListener;
    }

    public interface TipListener{
        /**
         * Receives the amount as a double in the unit its parameter name states.
         */
        void onTipSelected(double amountInPaise);
        void onReset();
    }
}
