/*
 * Holds two lists of TimingViewModel rows and an optional TextData title. It exposes presence
 * checks and null-tolerant getters so a layout can hide empty parts. Every value is set once in
 * the constructor, since there are no setters.
 */
package com.library.zomato.ordering.timings;

import android.view.View;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.lib.data.ColorData;
import com.zomato.ui.lib.data.text.TextData;

import java.util.List;

public class TimingListViewModel extends BaseViewModel {

    private List<TimingViewModel> primaryTimings;

    private List<TimingViewModel> secondaryTimings;

    private TextData titleData;

    public TimingListViewModel(List<TimingViewModel> primaryTimings, List<TimingViewModel> secondaryTimings, TextData textData) {
        this.primaryTimings = primaryTimings;
        this.secondaryTimings = secondaryTimings;
        titleData = textData;
        notifyChange();
    }

    public List<TimingViewModel> getPrimaryTimings() {
        return primaryTimings;
    }

    public List<TimingViewModel> getSecondaryTimings() {
        return secondaryTimings;
    }

    public String getTitle() {
        // Returns "" only when there is no title data; title data with null text gives null, which
        // hasTitle reports as false.
        return titleData != null ? titleData.getText() : "";
    }

    public String getPrefixIconCode() {
        return titleData != null && titleData.getPrefixIcon() != null ? titleData.getPrefixIcon().getCode() : "";
    }

    public ColorData getColor() {
        return titleData != null ? titleData.getColor() : null;
    }

    public int getPrefixIconVisibility() {
        // Applies the same test as hasPrefixIcon: the icon and its code must both be non-null, so
        // an icon with a null code yields GONE.
        return titleData != null && titleData.getPrefixIcon() != null && titleData.getPrefixIcon().getCode() != null ? View.VISIBLE : View.GONE;
    }

    public Boolean hasPrefixIcon() {
        return titleData != null && titleData.getPrefixIcon() != null && titleData.getPrefixIcon().getCode() != null;
    }

    public boolean hasPrimaryTimings() {
        return !ListUtils.isEmpty(primaryTimings);
    }

    public boolean hasSecondaryTimings() {
        return !ListUtils.isEmpty(secondaryTimings);
    }

    public boolean hasTitle() {
        return titleData != null && titleData.getText() != null;
    }

}
