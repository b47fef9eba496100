/*
 * A LinearLayout that inflates the RoundedIconText data-binding layout into itself and shows an
 * IconFontData bound to it. Every constructor runs initView, which binds an empty IconFontData
 * until setData supplies real data.
 */
package com.zomato.ui.android.iconFonts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zomato.ui.android.binding.RoundedIconTextBinding;

public class RoundedTextIconFont extends LinearLayout {
    RoundedIconTextBinding binding;

    IconFontData viewModel;

    public RoundedTextIconFont(Context context) {
        super(context);
        initView(context);
    }

    public RoundedTextIconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RoundedTextIconFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public RoundedTextIconFont(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        viewModel = new IconFontData();

        LayoutInflater inflator = LayoutInflater.from(context);
        // Passing true attaches the inflated layout to this view as its child.
        binding = RoundedIconTextBinding.inflate(inflator, this, true);
        binding.setIconFont(viewModel);

    }

    /**
     * executePendingBindings applies the new data to the views at once instead of on the next
     * frame.
     */
    public void setData(IconFontData data) {
        binding.setIconFont(data);
        binding.executePendingBindings();
    }
}
