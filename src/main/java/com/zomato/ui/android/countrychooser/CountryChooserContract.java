/*
 * Pairs the view callbacks that the presenter drives (loading, finish, error, selection) with a
 * presenter type that adds nothing to BasePresenter.
 */
package com.zomato.ui.android.countrychooser;

import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData;
import com.zomato.ui.android.mvp.BasePresenter;

public interface CountryChooserContract {

    interface CountryChooserView {

        void showFinish();

        void onCountrySelected(CountryItemData datum);

        void showError();

        void showLoading();
    }

    interface PresenterContract extends BasePresenter {

    }
}
