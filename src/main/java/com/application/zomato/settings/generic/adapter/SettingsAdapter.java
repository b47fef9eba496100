package com.application.zomato.settings.generic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.settings.generic.callbacks.SettingsChangeListener;
import com.application.zomato.settings.generic.callbacks.SettingsDelegate;
import com.application.zomato.settings.generic.callbacks.SettingsItemListener;
import com.application.zomato.settings.generic.callbacks.SettingsRangeListener;
import com.application.zomato.settings.generic.models.SettingsCheckItem;
import com.application.zomato.settings.generic.models.SettingsOptionItem;
import com.application.zomato.settings.generic.models.SettingsRangeItem;
import com.application.zomato.settings.generic.models.SettingsTitleItem;
import com.application.zomato.settings.generic.viewholders.SettingsButtonViewHolder;
import com.application.zomato.settings.generic.viewholders.SettingsCheckViewHolder;
import com.application.zomato.settings.generic.viewholders.SettingsOptionViewHolder;
import com.application.zomato.settings.generic.viewholders.SettingsRangeViewHolder;
import com.application.zomato.settings.generic.viewholders.SettingsTextButtonViewHolder;
import com.application.zomato.settings.generic.viewholders.SettingsTextViewHolder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.payments.paymentmethods.recyclerview.viewholders.PageHeaderItemHolder;
import com.zomato.library.payments.wallets.models.SectionHeaderItem;
import com.zomato.ui.android.nitro.section.model.SectionHeaderData;
import com.zomato.ui.android.nitro.section.view.SectionHeaderViewHolder;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;
import com.zomato.ui.android.sexyadapter.SexyAdapter;

/**
 * Adapter that builds settings rows by integer view type; the types follow the order of the switch
 * below.
 */
public class SettingsAdapter extends SexyAdapter {

    LayoutInflater inflater;
    SettingsDelegate listener;

    public SettingsAdapter(Context context, SettingsDelegate listener) {
        super(context);
        this.listener = listener;
        this.inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        // Only the text row (type 12) uses this local value; headers read the same dimension
        // through addSidePadding.
        final int sidePadding = ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_side_padding);
        switch (type) {
            case 3:
                return new SettingsOptionViewHolder(inflater.inflate(R.layout.layout_list_item, parent, false));

            case 13:
                return new SettingsCheckViewHolder(inflater.inflate(R.layout.item_checklist, parent ,false));

            case 4:
                return new SettingsRangeViewHolder(inflater.inflate(R.layout.layout_zedittextfinal, parent, false));

            case 12:
                NitroTextView textView = new NitroTextView(parent.getContext());
                textView.setPadding(sidePadding, 0, sidePadding, 0);
                return new SettingsTextViewHolder(textView);

            case 5:
                return new SettingsButtonViewHolder(inflater.inflate(R.layout.layout_button, parent, false));

            case 14:
                return new SettingsTextButtonViewHolder(inflater.inflate(R.layout.layout_ztextbutton, parent , false));

            case 11:
                View sectionHeader = inflater.inflate(R.layout.item_header_layout, parent, false);
                addSidePadding(sectionHeader);
                return new SectionHeaderViewHolder(sectionHeader);

            case 10:
                return new PageHeaderItemHolder(inflater.inflate(R.layout.page_header_layout, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SettingsOptionViewHolder) {
            ((SettingsOptionViewHolder)holder).bind((SettingsOptionItem) items.get(position), this.<SettingsItemListener>castListener(listener));
        } else if (holder instanceof SettingsRangeViewHolder) {
            ((SettingsRangeViewHolder)holder).bind((SettingsRangeItem) items.get(position), this.<SettingsRangeListener>castListener(listener));
        } else if(holder instanceof SettingsButtonViewHolder) {
            ((SettingsButtonViewHolder)holder).bind((SettingsOptionItem) items.get(position), this.<SettingsItemListener>castListener(listener));
        }

        // Each cast here must match the type created above, for example type 13 must hold a
        // SettingsCheckItem.
        switch (getItemType(position)) {
            case 12:
                ((SettingsTextViewHolder)holder).bind((SettingsTitleItem)items.get(position));
                break;

            case 13:
                ((SettingsCheckViewHolder)holder).bind((SettingsCheckItem)items.get(position), this.<SettingsChangeListener>castListener(listener));
                break;

            case 14:
                ((SettingsTextButtonViewHolder)holder).bind((SettingsOptionItem)items.get(position), this.<SettingsItemListener>castListener(listener));
                break;

            case 11:
                ((SectionHeaderViewHolder)holder).bind((SectionHeaderData) items.get(position));
                break;

            case 10:
                ((PageHeaderItemHolder)holder).bindWalletHeader((SectionHeaderItem) items.get(position));
                break;
        }
    }

    private void addSidePadding(View view) {
        final int sidePadding = ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_side_padding);
        view.setPadding(sidePadding, 0, sidePadding, 0);
    }

    private int getItemType(int position) {
        return items.get(position).getType();
    }

    // The delegate is expected to implement the listener interface each view holder needs.
    private <T extends SettingsDelegate> T castListener(SettingsDelegate listener) {
        return (T)listener;
    }
}
