/*
 * Binds one cart row made of a link button and a cross icon, forwarding taps on either to the
 * listener passed at construction. The link shows the prompt title while no instruction is entered
 * and the instruction text once one is. The cart variant also moves the link between centred and
 * start-aligned.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart;

import com.library.zomato.ordering.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.menucart.rv.data.cart.CartSpecialInstructionsData;
import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.SpecialInstructionRvData;
import com.zomato.ui.android.buttons.ZLinkButton;

public class SpecialInstructionViewHolder extends RecyclerView.ViewHolder {

    public interface SpecialInstructionListener {
        void onLinkClick();
        void onCrossClick();
    }

    private ZLinkButton linkButton;
    private View crossIcon;
    /**
     * The layout must contain both ids. The listener is called without a null check, so it must
     * not be null.
     */
    public SpecialInstructionViewHolder(View itemView, final SpecialInstructionListener listener) {
        super(itemView);
        linkButton = (ZLinkButton) itemView.findViewById(R.id.tv_header_special_instruction);
        crossIcon =  itemView.findViewById(R.id.cross_icon);

        linkButton.setOnClickListener(v -> {
            listener.onLinkClick();
        });

        crossIcon.setOnClickListener(v -> {
            listener.onCrossClick();
        });
    }


    /**
     * TextUtils.isEmpty treats null as empty. A null or blank instruction shows the title and
     * hides the cross with GONE, so the cross takes no space.
     */
    public void bindSpecialInstructionData(SpecialInstructionRvData data) {

        // if user has not filled in any instructions
        if(TextUtils.isEmpty(data.getSpecialIntruction())) {
            linkButton.setLinkText(data.getTitle());
            crossIcon.setVisibility(View.GONE);
        } else {
            linkButton.setLinkText(data.getSpecialIntruction());
            crossIcon.setVisibility(View.VISIBLE);
        }
    }

    public void bindCartSpecialInstructionsData(CartSpecialInstructionsData data) {

        // if user has not filled in any instructions
        if(TextUtils.isEmpty(data.getSpecialIntruction())) {
            linkButton.setLinkText(data.getTitle());
            crossIcon.setVisibility(View.GONE);
            // The cast needs the button's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) linkButton.getLayoutParams();
            // A recycled row keeps its LayoutParams between binds, so the opposite rule is removed
            // first. Otherwise a row that was start-aligned would end up with both rules.
            params.removeRule(RelativeLayout.ALIGN_PARENT_START);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Reassigning the params makes the button lay out again with the changed rules.
            linkButton.setLayoutParams(params);
        } else {
            linkButton.setLinkText(data.getSpecialIntruction());
            crossIcon.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) linkButton.getLayoutParams();
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            linkButton.setLayoutParams(params);
        }
    }
}
