/*
 * Deprecated row showing a personal details title, a subtitle formatted from the delivery alias
 * and phone, and a change or add button. A click anywhere on the row goes to
 * PersonalDetailsClickListener, if one was supplied. bind chooses a format string and the button
 * label from the data's emptiness and verification flags.
 */
package com.library.zomato.ordering.nitro.menu.orderingmenu.recyclerview.viewholders;

import com.library.zomato.ordering.R;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.library.zomato.ordering.nitro.cart.recyclerview.viewHolderData.PersonalDetailsRvData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttons.ZTextButton;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

@Deprecated
public class PersonalDetailsViewHolder extends RecyclerView.ViewHolder {

    /**
     * Static so the lambda captures only the listener. The clicked view is unused.
     */
    private static void onRootClicked(PersonalDetailsClickListener listener, View view) {
        listener.onPersonalDetailsClicked();
    }

    public interface PersonalDetailsClickListener {

        void onPersonalDetailsClicked();
    }

    NitroTextView titleText;
    NitroTextView subtitleText;
    ZTextButton changeButton;
    View rootView;

    public PersonalDetailsViewHolder(View itemView, PersonalDetailsClickListener clickListener) {
        super(itemView);
        rootView = itemView;
        titleText = (NitroTextView) itemView.findViewById(R.id.title);
        subtitleText = (NitroTextView) itemView.findViewById(R.id.subtitle);
        changeButton = (ZTextButton) itemView.findViewById(R.id.change);
        // With a null listener the row gets no click handler from this holder.
        if (clickListener != null) {
            rootView.setOnClickListener(v -> onRootClicked(clickListener, v));
        }
    }

    /**
     * data must be non-null. Title, subtitle and button are all rewritten on each bind.
     */
    public void bind(PersonalDetailsRvData data) {
        titleText.setText(ResourceUtils.getString(R.string.personal_details));

        // The separator format is used only when both alias and phone are non-empty. For example,
        // alias "Home" with a null phone takes the no-separator format with "Home" and "". The
        // null checks matter only in that second branch.
        if (!TextUtils.isEmpty(data.getDeliveryAlias()) && !TextUtils.isEmpty(data.getPhone())) {
            subtitleText.setText(String.format(

                    ResourceUtils.getString(R.string.order_personal_details),
                    data.getDeliveryAlias() == null ? "" : data.getDeliveryAlias(),
                    data.getPhone() == null ? "" : data.getPhone()));
        } else {
            subtitleText.setText(String.format(
                    ResourceUtils.getString(R.string.order_personal_details_no_separator),
                    data.getDeliveryAlias() == null ? "" : data.getDeliveryAlias(),
                    data.getPhone() == null ? "" : data.getPhone()));
        }

        // Both branches set the same background and button colour; only the button label differs,
        // "change" when both fields are verified and "add" otherwise.
        if (data.isDeliveryAliasVerified() && data.isPhoneVerfied()) {
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));
            changeButton.setColor(ResourceUtils.getColor(R.color.z_color_green));
            changeButton.setText(ResourceUtils.getString(R.string.change_caps));
        } else {
            itemView.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));
            changeButton.setText(ResourceUtils.getString(R.string.add));
            changeButton.setColor(ResourceUtils.getColor(R.color.z_color_green));
        }
    }
}
