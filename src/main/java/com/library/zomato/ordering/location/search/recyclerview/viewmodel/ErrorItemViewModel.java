/*
 * Item view model for an error row; it keeps the bound error and raises a change event for the
 * error property alone.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel;

import androidx.annotation.Nullable;

import com.library.zomato.ordering.location.search.recyclerview.data.ErrorItemData;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class ErrorItemViewModel extends ItemViewModel {
    private ErrorItemData error;

    @Override
    public void setItem(Object item) {
        setError((ErrorItemData) item);
    }

    public void setError(ErrorItemData error) {
        // Routes through updateError so both entry points store the error and notify in the same
        // way.
        updateError(error);
    }

    @Nullable
    public ErrorItemData getError() {
        return error;
    }

    public void updateError(ErrorItemData error) {
        this.error = error;
        // Notifies only BR.error, so bindings on other properties are not refreshed.
        notifyPropertyChanged(BR.error);
    }
}
