/*
 * Binds an ActionTextModel and a click listener to a list row. Each setter raises a binding
 * property change, so the layout redraws the text or rewires the click.
 */
package com.zomato.ui.android.nitro.action;

import android.view.View;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class ActionViewModel extends ItemViewModel {
    private ActionTextModel actionItem;
    private View.OnClickListener clickListener;

    @Override
    public void setItem(Object item) {
        // The cast throws ClassCastException if the adapter passes anything other than an
        // ActionTextModel.
        setActionItem((ActionTextModel) item);
    }

    public ActionViewModel(View.OnClickListener listener) {
        setClickListener(listener);
    }


    public void setActionItem(ActionTextModel actionItem) {
        updateActionItem(actionItem);
    }

    public ActionTextModel getActionItem() {
        return actionItem;
    }

    public void updateActionItem(ActionTextModel actionItem) {
        this.actionItem = actionItem;
        notifyPropertyChanged(BR.actionItem);
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        notifyPropertyChanged(BR.clickListener);
    }

    public String getText() {
        // Falls back to an empty string, so the bound text never gets null when no item is set.
        return actionItem != null ? actionItem.getText() : "";
    }
}
