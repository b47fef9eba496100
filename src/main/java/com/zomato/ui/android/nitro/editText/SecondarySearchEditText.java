/*
 * A single-line search field with a visible left icon, an optional right text button and a Done
 * keyboard action. Every constructor ends in the four-argument one, which reads the hint, right
 * action text and nitro flag and then lays out the views. The nitro flag selects narrower side
 * padding and removes the top padding. The right button is visible only while rightActionText is
 * non-empty, and both right-action setters store the text first and then recompute its visibility.
 */
package com.zomato.ui.android.nitro.editText;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
public class SecondarySearchEditText extends ZEditTextFinal {

    /**
     * Defaults to false when attributes are absent; it is read only once, during construction.
     */
    private boolean useNitro;
    private String hint;
    private String rightActionText;
    /**
     * Stored alongside the button's own listener. PromoEditText writes it too when it attaches the
     * listener to the container instead.
     */
    protected OnClickListener rightActionClickListener;

    /**
     * Passes null attributes, so readAttributes returns early and everything keeps its default: no
     * hint, the right button hidden and non-nitro padding.
     */
    private SecondarySearchEditText(Context context) {
        this(context, null, 0, 0);
    }

    public SecondarySearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public SecondarySearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SecondarySearchEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        inflateLayout();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes, hint and rightActionText stay null and useNitro stays false.
        if (attrs == null) return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SecondarySearchEditText);

        try {
            hint = a.getString(R.styleable.SecondarySearchEditText_sset_hint);
            rightActionText = a.getString(R.styleable.SecondarySearchEditText_sset_right_action_text);
            useNitro = a.getBoolean(R.styleable.SecondarySearchEditText_sset_nitro, false);
        } finally {
            a.recycle();
        }
    }

    private void inflateLayout() {
        views.textInputLayout.setHintEnabled(false);
        if (hint != null) {
            setHint(hint);
        }
        initViews();
        views.leftContainer.setVisibility(VISIBLE);
        views.leftIconFont.setVisibility(VISIBLE);
        views.editText.setFontFace(1);
        views.editText.setSingleLine();
        views.editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The cast assumes the icon's parent is a FrameLayout. Clearing its margins must be
        // followed by setLayoutParams for the change to take effect.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) views.iconFont.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        views.iconFont.setLayoutParams(params);

        // In nitro mode the side padding is nitro_padding_8 and the top padding is 0. Otherwise
        // the side padding is nitro_side_padding and the top padding is nitro_between_padding. The
        // bottom padding is nitro_between_padding in both cases.
        int sidePadding = ResourceUtils.getDimensionPixelOffset(
                useNitro ? R.dimen.nitro_padding_8 : R.dimen.nitro_side_padding);
        int topPadding = 0;
        if (!useNitro) {
            topPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding);
        }

        setPadding(sidePadding, topPadding, sidePadding,
                ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding));
    }

    private void initViews() {
        if (TextUtils.isEmpty(rightActionText)) {
            views.rightButton.setVisibility(GONE);
        } else {
            views.rightButton.setVisibility(VISIBLE);
            views.rightButton.setText(rightActionText);
        }
    }

    /**
     * Follows the same visibility rule as initViews, but the colour is applied only when there is
     * text to show.
     */
    private void setRightActionText(int color) {
        if (TextUtils.isEmpty(rightActionText)) {
            views.rightButton.setVisibility(GONE);
        } else {
            views.rightButton.setVisibility(VISIBLE);
            views.rightButton.setText(rightActionText);
            views.rightButton.setColor(color);
        }
    }

    @Override
    public void setHint(String hint) {
        views.editText.setHint(hint);
    }

    /**
     * A null or empty value hides the button; any other value shows it with the stored text and
     * leaves its colour unchanged.
     */
    @Override
    public void setRightActionText(String rightActionText) {
        this.rightActionText = rightActionText;
        initViews();
    }

    public void setRightActionTextAndColor(String rightActionText, int color) {
        this.rightActionText = rightActionText;
        setRightActionText(color);
    }

    public void setOnRightActionClickListener(OnClickListener onClickListener) {
        rightActionClickListener = onClickListener;
        views.rightButton.setOnClickListener(onClickListener);
    }

    /**
     * Any IME action passes straight through and replaces the Done action set in inflateLayout.
     */
    public void setImeOptions(int imeActionGo) {
        views.editText.setImeOptions(imeActionGo);
    }
}
