/*
 * Bindable state for a yes/no prompt: a message, a listener for each answer and optional button
 * labels. Each setter stores its value and then notifies its own BR id, so bound views refresh.
 * The label getters fall back to the ui_kit_yes and ui_kit_no strings when no custom text is set.
 */
package com.zomato.ui.android.nitro.viewmodel;

import android.text.TextUtils;
import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;

public class YesNoViewModel extends BaseViewModel {
    private String message;
    private String yesText;
    private String noText;
    private View.OnClickListener positiveClickListener;
    private View.OnClickListener negativeClickListener;

    /**
     * Going through the setters fires a notification for each value. The yes and no texts start
     * null, so the default labels are used until they are set.
     */
    public YesNoViewModel(String message, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener) {
        setMessage(message);
        setPositiveClickListener(positiveClickListener);
        setNegativeClickListener(negativeClickListener);
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(BR.message);
    }

    public View.OnClickListener getPositiveClickListener() {
        return this.positiveClickListener;
    }

    public void setPositiveClickListener(View.OnClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
        notifyPropertyChanged(BR.positiveClickListener);
    }

    public View.OnClickListener getNegativeClickListener() {
        return this.negativeClickListener;
    }

    public void setNegativeClickListener(View.OnClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
        notifyPropertyChanged(BR.negativeClickListener);
    }

    public void setNoText(String noText) {
        this.noText = noText;
        notifyPropertyChanged(BR.noText);
    }

    public void setYesText(String yesText) {
        this.yesText = yesText;
        notifyPropertyChanged(BR.yesText);
    }

    /**
     * A null or empty noText returns the ui_kit_no resource string; any other value is returned
     * unchanged.
     */
    public String getNoLabel() {
        if (TextUtils.isEmpty(this.noText)) {
            return ResourceUtils.getString(R.string.ui_kit_no);
        }
        return this.noText;
    }

    /**
     * A null or empty yesText returns the ui_kit_yes resource string; any other value is returned
     * unchanged.
     */
    public String getYesLabel() {
        if (TextUtils.isEmpty(this.yesText)) {
            return ResourceUtils.getString(R.string.ui_kit_yes);
        }
        return this.yesText;
    }
}
