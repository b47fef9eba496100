/*
 * RecyclerView adapter for the generic settings lists. It creates a view holder for each item type
 * code and binds each item to its holder, handing the single SettingsDelegate to the holder as
 * whatever listener interface that holder takes. Type codes map as follows: 3 list option, 13
 * check item, 4 edit-text range, 12 title text, 5 and 14 buttons, 11 section header, 10 page
 * header. Binding runs in two passes: a holder-class check for list, edit-text and UK button
 * holders, then a switch on item type for the rest. The delegate must implement each listener
 * interface its items use.
 */
package com.application.zomato.settings.generic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.settings.generic.callbacks.SettingsChangeListener;
import com.application.zomato.settings.generic.callbacks.SettingsDelegate;
import com.application.zomato.settings.generic.callbacks.SettingsOptionListener;
import com.application.zomato.settings.generic.callbacks.SettingsTextChangeListener;
import com.application.zomato.settings.generic.models.SettingsCheckItem;
import com.application.zomato.settings.generic.models.SettingsOptionItem;
import com.application.zomato.settings.generic.models.SettingsRangeItem;
import com.application.zomato.settings.generic.models.SettingsTitleItem;
import com.application.zomato.settings.generic.viewholders.UKButtonViewHolder;
import com.application.zomato.settings.generic.viewholders.CheckViewHolder;
import com.application.zomato.settings.generic.viewholders.ListItemViewHolder;
import com.application.zomato.settings.generic.viewholders.EditTextViewHolder;
import com.application.zomato.settings.generic.viewholders.ButtonViewHolder;
import com.application.zomato.settings.generic.viewholders.TextViewHolder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderItemHolder;
import com.zomato.library.payments.wallets.models.SectionHeaderItem;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViewHolder;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

public class SettingsAdapter extends SexyAdapter {

    LayoutInflater inflater;
    /**
     * A single delegate shared by every holder, cast at bind time to SettingsOptionListener,
     * SettingsTextChangeListener or SettingsChangeListener as each holder needs.
     */
    SettingsDelegate listener;

    public SettingsAdapter(Context context, SettingsDelegate listener) {
        super(context);
        this.listener = listener;
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // Computed on every call but used only by type 12; type 11 gets its padding from
        // addSidePadding instead.
        final int sidePadding = ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_side_padding);
        switch (type) {
            case 3:
                return new ListItemViewHolder(inflater.inflate(R.layout.layout_list_item, parent, false));

            case 13:
                return new CheckViewHolder(inflater.inflate(R.layout.item_checklist, parent ,false));

            case 4:
                return new EditTextViewHolder(inflater.inflate(R.layout.layout_zedittextfinal, parent, false));

            case 12:
                // Type 12 has no layout file: the text view is built in code and padded only at
                // the sides.
                NitroTextView textView = new NitroTextView(parent.getContext());
                textView.setPadding(sidePadding, 0, sidePadding, 0);
                return new TextViewHolder(textView);

            case 5:
                return new UKButtonViewHolder(inflater.inflate(R.layout.layout_button, parent, false));

            case 14:
                return new ButtonViewHolder(inflater.inflate(R.layout.layout_ztextbutton, parent , false));

            case 11:
                View sectionHeader = inflater.inflate(R.layout.item_header_layout, parent, false);
                addSidePadding(sectionHeader);
                return new SectionHeaderViewHolder(sectionHeader);

            case 10:
                return new PageHeaderItemHolder(inflater.inflate(R.layout.page_header_layout, parent, false));
        }
        // RecyclerView needs a holder for each type it asks for, so every type code the items
        // report must have a case in this switch.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Covers types 3, 4 and 5; the item at such a position must be a SettingsOptionItem,
        // SettingsRangeItem or SettingsOptionItem respectively, or the cast throws.
        if (holder instanceof ListItemViewHolder) {
            ((ListItemViewHolder)holder).bind((SettingsOptionItem) items.get(position), this.<SettingsOptionListener>castListener(listener));
        } else if (holder instanceof EditTextViewHolder) {
            ((EditTextViewHolder)holder).bind((SettingsRangeItem) items.get(position), this.<SettingsTextChangeListener>castListener(listener));
        } else if(holder instanceof UKButtonViewHolder) {
            ((UKButtonViewHolder)holder).bind((SettingsOptionItem) items.get(position), this.<SettingsOptionListener>castListener(listener));
        }

        // Types 3, 4 and 5 have no case here, so no holder is bound twice; e.g. an item of type 13
        // matches nothing in the chain above and is bound only here, with the delegate as a
        // SettingsChangeListener.
        switch (getItemType(position)) {
            case 12:
                ((TextViewHolder)holder).bind((SettingsTitleItem)items.get(position));
                break;

            case 13:
                ((CheckViewHolder)holder).bind((SettingsCheckItem)items.get(position), this.<SettingsChangeListener>castListener(listener));
                break;

            case 14:
                ((ButtonViewHolder)holder).bind((SettingsOptionItem)items.get(position), this.<SettingsOptionListener>castListener(listener));
                break;

            case 11:
                ((SectionHeaderViewHolder)holder).bind((SectionHeaderData) items.get(position));
                break;

            case 10:
                ((PageHeaderItemHolder)holder).bindWalletHeader((SectionHeaderItem) items.get(position));
                break;
        }
    }

    /**
     * Replaces the layout's own padding: top and bottom become zero, and left and right become the
     * side padding.
     */
    private void addSidePadding(View view) {
        final int sidePadding = ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_side_padding);
        view.setPadding(sidePadding, 0, sidePadding, 0);
    }

    /**
     * Reads the type code straight from the item at the position, so the switch in
     * onBindViewHolder follows the item's own getType().
     */
    private int getItemType(int position) {
        return items.get(position).getType();
    }

    // The delegate is expected to implement the listener interface each view holder needs.
    private <T extends SettingsDelegate> T castListener(SettingsDelegate listener) {
        // Because of erasure, nothing is checked here; a delegate that lacks the interface fails
        // with ClassCastException at the bind call that uses the result.
        return (T)listener;
    }
}
