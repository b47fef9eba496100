/*
 * Abstract base for a QR-code binding with no exposed views; it holds a ScanQRViewModel and
 * requires subclasses to implement setQrCode.
 */
package com.library.tonguestun.faworderingsdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.library.tonguestun.faworderingsdk.qrcode.ScanQRViewModel;

public abstract class QrCodeBinding extends ViewDataBinding {

    protected ScanQRViewModel qrCode;

    protected QrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the view model and schedule a rebind.
     */
    public abstract void setQrCode(ScanQRViewModel viewModel);

}
