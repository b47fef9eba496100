/*
 * Item view model that exposes one NitroTextViewRvData to a bound row, with a fallback for every
 * data getter while no data is set. setItem casts the incoming item, stores it and calls
 * notifyChange so bound views read every property again. The optional deeplink listener is fixed
 * at construction.
 */
package com.zomato.ui.android.nitro.item_nitrotextview;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.nitro.textViewNew.NitroTextView;

import java.util.HashMap;

public class NitroTextViewViewModel extends ItemViewModel {

    private NitroTextViewRvData data;
    private NitroTextView.DeeplinkListener listener;

    @Override
    public void setItem(Object data) {
        // Throws ClassCastException if given any other item type.
        setData((NitroTextViewRvData) data);
    }

    public NitroTextViewViewModel() {}

    public NitroTextViewViewModel(NitroTextView.DeeplinkListener clickListener) {
        listener = clickListener;
    }

    public void setData(NitroTextViewRvData data) {
        this.data = data;
        notifyChange();
    }

    public String getText() {
        return data != null ? data.getText() : "";
    }

    public int getNitroTextViewType() {
        // With no data the getters return empty text, type 4, an empty map, color type 0 with its
        // resolved value, zero spacing and a transparent background.
        return data != null ? data.getNitroTextViewType() : 4;
    }

    public HashMap<String, String> getTextToDeeplinkMap() {
        return data != null ? data.getTextToDeeplinkMap() : new HashMap<>(0);
    }

    public int getTextViewColor() {
        return data != null ? data.getTextViewColor() : 0;
    }

    public int getTextColorValue() {
        return data != null ? data.getTextColorValue() : NitroTextView.resolveColorType(0);
    }

    public int getLineSpacing() {
        return data != null ? data.getLineSpacing() : 0;
    }

    public NitroTextView.DeeplinkListener getListener() {
        return listener;
    }

    public int getBackgroundColor() {
        // The data holds a resource id, so it is turned into a color here on every call.
        return ResourceUtils.getColor(data != null ? data.getItemBackgroundColor() : R.color.color_transparent);
    }
}
