/*
 * Abstract binding base that exposes the QR image view publicly and holds the GenerateQRViewModel
 * that a subclass binds through setViewModel.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.qrcode.activity.GenerateQRViewModel;

public abstract class QrCodeImageBinding extends ViewDataBinding {
    /**
     * Supplied by the subclass constructor from its bindings array.
     */
    public final ImageView image;
    protected GenerateQRViewModel viewModel;

    protected QrCodeImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }

    public abstract void setViewModel(GenerateQRViewModel viewModel);
}
