/*
 * A promo-code field built on SecondarySearchEditText. After the parent's setup, it strips the
 * outer padding, limits the field to one line and pads the right button. showApplyAction and
 * showRemoveAction swap the right label, both in the theme accent colour, with line limits of 1
 * and 3. setOnClickListenerOnEditText turns the field into a tap target by routing the edit text,
 * input layout and outer view to one listener. clearOnClickListenerOnEditText clears those
 * listeners and restores focus on touch.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
public class PromoEditText extends SecondarySearchEditText {

    public PromoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyText();
    }

    public PromoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyText();
    }

    public PromoEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyText();
    }

    private void applyText() {
        // This runs after the parent constructor, so it replaces the side and bottom padding that
        // the parent's inflateLayout set.
        setPadding(0,0,0,0);
        setMaxLines(1);
        // The button is padded by nitro_padding_8 on the left, top and bottom but not on the
        // right.
        views.rightButton.setPadding(getPadding(), getPadding(), 0, getPadding());
    }

    int getPadding() {
        return ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_8);
    }

    /**
     * The listener is attached to rightContainer, not to rightButton as in the parent, so taps
     * anywhere in the container trigger it.
     */
    @Override
    public void setOnRightActionClickListener(OnClickListener onClickListener) {
        rightActionClickListener = onClickListener;
        views.rightContainer.setOnClickListener(onClickListener);
    }

    /**
     * The colour is set after setText and applies to the edit text itself.
     */
    public void setTextWithColor(String text, int textColor) {
        setText(text);
        views.editText.setTextColor(textColor);
    }

    /**
     * The text and colour are set on leftIconFont, and the icon is made visible even if it was
     * hidden.
     */
    public void setLeftText(String icon, int textColor) {
        views.leftIconFont.setText(icon);
        views.leftIconFont.setVisibility(View.VISIBLE);
        views.leftIconFont.setTextColor(textColor);
    }

    public void showApplyAction() {
        setMaxLines(1);
        setRightActionTextAndColor(ResourceUtils.getString(R.string.uikit_apply), ResourceUtils.getThemeColor(android.R.attr.colorAccent));
    }

    public void showRemoveAction() {
        setMaxLines(3);
        setRightActionTextAndColor(ResourceUtils.getString(R.string.uikit_remove), ResourceUtils.getThemeColor(android.R.attr.colorAccent));
    }

    public void hideRightAction() {
        views.rightButton.setVisibility(GONE);
    }

    public void setLeftIconVisibilty(boolean visibilty) {
        views.leftIconFont.setVisibility(visibilty ? VISIBLE : GONE);
    }

    /**
     * Turning off focus on touch makes the first tap fire the click listener instead of focusing
     * the field and opening the keyboard.
     */
    public void setOnClickListenerOnEditText(OnClickListener onClickListener) {
        views.editText.setFocusableInTouchMode(false);
        views.editText.setOnClickListener(onClickListener);
        views.textInputLayout.setOnClickListener(onClickListener);
        setOnClickListener(onClickListener);
    }

    /**
     * The listeners are cleared before focus on touch is turned back on, so the field becomes
     * editable again.
     */
    public void clearOnClickListenerOnEditText() {
        views.textInputLayout.setOnClickListener(null);
        views.editText.setOnClickListener(null);
        setOnClickListener(null);
        views.editText.setFocusableInTouchMode(true);
    }
}
