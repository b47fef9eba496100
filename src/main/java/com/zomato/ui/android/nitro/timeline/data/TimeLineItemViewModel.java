/*
 * Wraps a TimeLineItemData for data binding: setItem or bindTimeLineItem stores the row and
 * notifies the timeLineItem property, and getTextColor maps the row's item type to a title colour.
 * A click listener is stored and notified the same way.
 */
package com.zomato.ui.android.nitro.timeline.data;

import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class TimeLineItemViewModel extends ItemViewModel {

    private TimeLineItemData timeLineItem;
    private View.OnClickListener actionListener;

    public TimeLineItemViewModel() {
    }

    @Override
    public void setItem(Object item) {
        // The cast throws ClassCastException for anything but a TimeLineItemData; null passes
        // through and is stored.
        bindTimeLineItem((TimeLineItemData) item);
    }

    public void bindTimeLineItem(TimeLineItemData item) {
        setTimeLineItem(item);
    }

    public TimeLineItemData getTimeLineItem() {
        return timeLineItem;
    }


    public void setTimeLineItem(TimeLineItemData timeLineItem) {
        this.timeLineItem = timeLineItem;
        notifyPropertyChanged(BR.timeLineItem);
    }

    public int getTextColor() {
        // Throws NullPointerException when no item has been set. Types 0 to 4 give the same title
        // colours as BaseTimeLineItem.updateStyle; other types give 0, a fully transparent colour.
        switch (timeLineItem.getItemType()) {
            case 0:
                return ResourceUtils.getColor2(R.color.z_color_grey);
            case 1:
                return ResourceUtils.getColor2(R.color.z_text_color);
            case 2:
                return ResourceUtils.getColor2(R.color.z_text_color);
            case 3:
                return ResourceUtils.getColor2(R.color.z_text_color);
            case 4:
                return ResourceUtils.getColor2(R.color.z_color_primary_red);
            default:
                return 0;
        }
    }

    public View.OnClickListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(View.OnClickListener actionListener) {
        this.actionListener = actionListener;
        notifyPropertyChanged(BR.actionListener);
    }

}
