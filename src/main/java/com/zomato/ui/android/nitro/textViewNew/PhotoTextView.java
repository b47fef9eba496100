/*
 * Horizontal LinearLayout that inflates a data-bound layout into itself and holds a TextViewModel;
 * setData passes a TextData2 item to that model.
 */
package com.zomato.ui.android.nitro.textViewNew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zomato.ui.android.binding.PhotoTextViewBinding;

public class PhotoTextView extends LinearLayout {
    private PhotoTextViewBinding binding;

    public PhotoTextView(Context context) {
        super(context);
        initBinding(context);
    }

    public PhotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
    }

    private void initBinding(Context context) {

        binding = PhotoTextViewBinding.inflate(LayoutInflater.from(context), this, true);

        binding.setData(new TextViewModel());

    }


    public void setData(TextData2 data) {

        // The model is set in initBinding, so this check only returns early if it was later
        // cleared.
        if (binding.getData() == null) {
            return;
        }

        binding.getData().setItem(data);
    }


}
