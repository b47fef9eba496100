/*
 * Pairs the merchant photo screen's two view callbacks with its presenter type, which adds no
 * members to BasePresenter.
 */
package com.zomato.library.mediakit.photos.photo;

public interface MerchantPhotosContract {
    public interface MerchantPhotosView {
        void showFinish();

        void onValidArgs();
    }

    public interface MerchantPresenterContract extends com.zomato.ui.android.mvp.BasePresenter {
    }
}
