/*
 * A card showing a tip amount between an optional prefix and suffix, with rounded corners and a
 * small elevation. Clicks on the inflated content go to an optional listener that takes no
 * arguments. The prefix and suffix are read only when setTip runs, so they must be set before it.
 */
package com.zomato.ui.android.buttons;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.lib.atom.ZTextView;

public class NewTipToggle extends CardView {

    protected ZTextView tipTextView;
    private String charAfterTip;
    private String charBeforeTip;

    private OnTipToggleClickListener clickListener;

    public NewTipToggle(Context context) {
        super(context);
        initView(context);
    }

    public NewTipToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.tip_toggle, this, true);
        tipTextView = (ZTextView) view.findViewById(R.id.button_textview);
        applyCardStyle();
        // With attachToRoot true, inflate returns this card, so the click listener is on the card
        // itself.
        view.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View v) {
        if(clickListener != null) clickListener.onTipToggleClicked();
    }

    public void setTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            // Null affixes become empty strings. With prefix "+ " and no suffix, tip "20" shows "+
            // 20". An empty or null tip leaves the current text unchanged.
            if(charBeforeTip == null) charBeforeTip = "";
            if(charAfterTip == null) charAfterTip = "";
            tipTextView.setText(String.format("%s%s%s", charBeforeTip, tip, charAfterTip));
        }
    }

    public void setCharBeforeTip(String beforeTip) {
        this.charBeforeTip = beforeTip;
    }

    public void setCharAfterTip(String afterTip) {
        this.charAfterTip = afterTip;
    }

    /**
     * setTextColor and setTipTextColor both set the tip text colour.
     */
    public void setTextColor(int tipTextColor) {
        tipTextView.setTextColor(tipTextColor);
    }

    /**
     * Clears only the text view's background; the card's corners and elevation stay.
     */
    public void removeBackground() {
        tipTextView.setBackground(null);
    }

    public void setTipTextColor(int textColor) {
        tipTextView.setTextColor(textColor);
    }

    protected void applyCardStyle() {
        setRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius));
        setElevation(ResourceUtils.getDimensionPixelOffset(R.dimen.corner_stroke_one_half));
    }

    public void setTipToggleClickListener(OnTipToggleClickListener onTipToggleClickListener) {
        this.clickListener = onTipToggleClickListener;
    }

    public interface OnTipToggleClickListener {
        void onTipToggleClicked();
    }

}
