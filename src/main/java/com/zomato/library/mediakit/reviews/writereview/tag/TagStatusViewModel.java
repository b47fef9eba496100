package com.zomato.library.mediakit.reviews.writereview.tag;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.zomato.library.mediakit.BR;
import com.zomato.ui.android.mvvm.adapter.RvItem;

/**
 * The status row of the tag suggestions (type 2): a label saying that users are being searched,
 * that the search failed or that nobody matched.
 */
public class TagStatusViewModel extends BaseObservable implements RvItem {

    private String labelText;

    @Bindable
    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
        notifyPropertyChanged(BR.labelText);
    }

    @Override
    public int getType() {
        // Any type other than 1 makes UserTagAdapter inflate the status layout and bind a
        // LoadingItemViewModel.
        return 2;
    }
}
