/*
 * Wraps one TimingObject for binding, giving its days and timing text, with "" when the object is
 * absent.
 */
package com.library.zomato.ordering.timings;

import android.text.TextUtils;

import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.zdatakit.restaurantModals.TimingObject;

public class TimingViewModel extends BaseViewModel {

    TimingObject timingObject;

    public TimingViewModel(TimingObject timingObject) {
        this.timingObject = timingObject;
        notifyChange();
    }

    public String getDays() {
        return timingObject != null ? timingObject.getDays() : "";
    }

    public String getTiming() {
        return timingObject != null ? timingObject.getTiming() : "";
    }

    public boolean hasDays() {
        // False both for a missing object and for days text that is null or empty, the cases
        // TextUtils.isEmpty treats as empty.
        return timingObject != null && !TextUtils.isEmpty(timingObject.getDays());
    }

    public boolean hasTiming() {
        return timingObject != null && !TextUtils.isEmpty(timingObject.getTiming());
    }

}
